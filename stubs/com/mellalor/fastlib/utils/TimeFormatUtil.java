// Replacement for the maker's fastlib TimeFormatUtil: reads the server's time strings.
package com.mellalor.fastlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtil {

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" (the form the app itself sends), or a bare "yyyy-MM-dd";
     * null when the text is null or neither.
     */
    public static Date string2Date(String time) {
        if (time == null) {
            return null;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }
}

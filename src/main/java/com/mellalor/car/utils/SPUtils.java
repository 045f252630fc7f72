/*
 * Reads and writes text and boolean values in one private preferences file, opened through the
 * application context on each call. Writes use apply, so a read right after already sees the new
 * value.
 */
package com.mellalor.car.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mellalor.car.base.AppApplication;

/**
 * The app's stored settings and signed-in user's data, all in one preferences file.
 */
public class SPUtils {
    /**
     * Renaming this starts an empty file, and values saved under the old name are no longer read.
     */
    private static final String PREF_NAME = "car_config";

    public static SharedPreferences getSharedPreferences() {
        return AppApplication.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getPrefString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public static void setPrefString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }
}

// Replacement for the maker's fastlib SpanUtils: builds a text from plain and coloured pieces.
package com.mellalor.fastlib.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    public SpanUtils common(CharSequence text) {
        mBuilder.append(text);
        return this;
    }

    public SpanUtils color(CharSequence text, int color) {
        int start = mBuilder.length();
        mBuilder.append(text);
        mBuilder.setSpan(new ForegroundColorSpan(color), start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableString builder() {
        return new SpannableString(mBuilder);
    }
}

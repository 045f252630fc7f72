// Replacement for the maker's fastlib RuleUtils: dp to pixels at the screen's density.
package com.mellalor.fastlib.utils;

import android.content.Context;
import android.util.TypedValue;

public class RuleUtils {

    public static float convertDp2Px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}

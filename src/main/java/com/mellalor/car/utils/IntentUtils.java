package com.mellalor.car.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Builds intents for other apps: the dialer, the home screen and the browser. Each returns null
 * when it has nothing to open.
 */
public class IntentUtils {

    /**
     * Opens the dialer with the number filled in; null for an empty number.
     */
    public static Intent call(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent home() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Opens the URL in the browser; null for an empty URL.
     */
    public static Intent web(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}

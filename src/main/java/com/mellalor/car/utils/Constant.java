/*
 * Holds app-wide log tags, server addresses and a debug flag. It also has a helper that turns a
 * relative image path into a full URL, and a hook that decides whether a request gets a token.
 */
package com.mellalor.car.utils;

import android.text.TextUtils;

import okhttp3.Request;

public class Constant {
    public static final String TAG_NET = "log_ss";
    public static final String TAG_COMMON = "log_ss";

    // The server's address; a run points the app elsewhere with -Dcar.server.url=...
    public static final String SERVER_URL = System.getProperty("car.server.url", "http://server.example");
    /**
     * Computed once at class load, so a property set after this class loads does not change
     * BASE_URL.
     */
    public static final String BASE_URL = SERVER_URL + "/API/";

    public static final String LOGO_URL = "http://server.example/file/logo.png";

    public static final boolean APP_DEBUG = false;

    /**
     * No separator is inserted, so a relative path must begin with "/". For example, "/img/a.png"
     * becomes SERVER_URL + "/img/a.png", an http or https URL is returned unchanged, and null or
     * "" becomes null.
     */
    public static String fillThumbPath(String thumbPath) {
        if (!TextUtils.isEmpty(thumbPath)) {
            if (!thumbPath.startsWith("http://") && !thumbPath.startsWith("https://")) {
                thumbPath = SERVER_URL + thumbPath;
            }
        } else {
            thumbPath = null;
        }
        return thumbPath;
    }

    public static boolean needAddToken(Request request) {
        // Returns true for every request; the argument is not inspected.
        return true;
    }
}

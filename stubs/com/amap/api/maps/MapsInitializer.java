// Stand-in for the AMap map SDK (renderer): records the privacy consent the app reports.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    private static boolean sPrivacyShown;
    private static boolean sPrivacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        sPrivacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        sPrivacyAgreed = isAgree;
    }

    public static boolean isPrivacyShown() {
        return sPrivacyShown;
    }

    public static boolean isPrivacyAgreed() {
        return sPrivacyAgreed;
    }
}

// Stand-in for the JPush push service (its servers and native parts can't be had here): records what
// the app tells it; the broadcasts it would send are the actions/extras below, which MyReceiver reads.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static boolean sInitialized;
    private static boolean sDebugMode;
    private static boolean sStopped;
    private static String sAlias;

    public static void init(Context context) {
        sInitialized = true;
    }

    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    /** The sequence only tags the request; the alias replaces the previous one. */
    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static boolean isDebugMode() {
        return sDebugMode;
    }

    public static boolean isPushStopped() {
        return sStopped;
    }

    public static String getAlias() {
        return sAlias;
    }
}

// Stand-in for the national freight-tracking SDK, whose server can't be reached here: records what it
// is sent (a test reads getSentActions/getSentNotes) and answers each call on the main thread through
// the listener's onSuccess.
package com.hdgq.locationlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocationOpenApi {
    private static final List<String> sActions = new ArrayList<>();
    private static final List<ShippingNoteInfo> sNotes = new ArrayList<>();
    private static String sAppId;

    public static void init(Context context) {
    }

    /** Answers with the waybills already reported. */
    public static void auth(Context context, String packageName, String signKey, String appId,
                            String environment, OnResultListener listener) {
        sAppId = appId;
        answer(listener, new ArrayList<>(sNotes));
    }

    public static void start(Context context, ShippingNoteInfo[] notes, OnResultListener listener) {
        record("start", notes, listener);
    }

    public static void send(Context context, ShippingNoteInfo[] notes, OnResultListener listener) {
        record("send", notes, listener);
    }

    public static void pause(Context context, ShippingNoteInfo[] notes, OnResultListener listener) {
        record("pause", notes, listener);
    }

    public static void restart(Context context, ShippingNoteInfo[] notes, OnResultListener listener) {
        record("restart", notes, listener);
    }

    public static void stop(Context context, ShippingNoteInfo[] notes, OnResultListener listener) {
        record("stop", notes, listener);
    }

    /** One action per note, in the order sent; same indices as getSentNotes. */
    public static List<String> getSentActions() {
        return sActions;
    }

    public static List<ShippingNoteInfo> getSentNotes() {
        return sNotes;
    }

    public static String getAppId() {
        return sAppId;
    }

    private static void record(String action, ShippingNoteInfo[] notes, OnResultListener listener) {
        for (ShippingNoteInfo note : notes) {
            sActions.add(action);
            sNotes.add(note);
        }
        answer(listener, Arrays.asList(notes));
    }

    private static void answer(final OnResultListener listener, final List<ShippingNoteInfo> list) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess(list);
                }
            }
        });
    }
}

/*
 * Shows short toasts with the application context. Both overloads end in the string one, which
 * drops empty text and creates the toast on the main thread.
 */
package com.mellalor.car.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.mellalor.car.base.AppApplication;

/**
 * Shows short toasts through the application context; callable from any thread.
 */
public class ToastUtils {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showToast(int resId) {
        showToast(AppApplication.getContext().getString(resId));
    }

    /**
     * An empty text shows nothing.
     */
    public static void showToast(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Off the main thread the toast is posted to the main-looper handler, because a toast made
        // on a thread without a looper fails.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppApplication.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppApplication.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}

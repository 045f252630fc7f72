package com.mellalor.car.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells an activity when the soft keyboard opens or closes, judged from how much of the window
 * the keyboard covers.
 */
public class KeyboardUtil {
    private final View mRoot;
    private KeyboardChangeListener mListener;
    private boolean mShowing;

    public KeyboardUtil(Activity activity) {
        mRoot = activity.getWindow().getDecorView();
        mRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                mRoot.getWindowVisibleDisplayFrame(visible);
                int height = mRoot.getHeight();
                int covered = height - visible.bottom;
                // More than a quarter of the window hidden counts as the keyboard; less is
                // the navigation bar or nothing.
                boolean showing = height > 0 && covered > height / 4;
                if (showing == mShowing) {
                    return;
                }
                mShowing = showing;
                if (mListener == null) {
                    return;
                }
                if (showing) {
                    mListener.onKeyboardShow(covered);
                } else {
                    mListener.onKeyboardHide();
                }
            }
        });
    }

    public void setOnKeyboardChangeListener(KeyboardChangeListener listener) {
        mListener = listener;
    }

    public interface KeyboardChangeListener {
        /**
         * @param keyboardHeight the height in px the keyboard covers
         */
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();
    }
}

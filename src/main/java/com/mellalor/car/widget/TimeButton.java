package com.mellalor.car.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * The send-code button: a tap asks the listener to send the code and, if it did, the button counts
 * down 60 seconds ("59秒后重新获取", ...) and can't be tapped until then.
 */
public class TimeButton extends AppCompatTextView implements View.OnClickListener {
    private static final int SECONDS = 60;
    private OnGetCodeListener mListener;
    private CharSequence mText;
    private int mLeft;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mLeft--;
            if (mLeft <= 0) {
                setText(mText);
                setEnabled(true);
            } else {
                setText(mLeft + "秒后重新获取");
                postDelayed(this, 1000);
            }
        }
    };

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText("获取验证码");
        }
        setOnClickListener(this);
    }

    public void setListener(OnGetCodeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null || !mListener.onGet()) {
            return;
        }
        mText = getText();
        mLeft = SECONDS;
        setEnabled(false);
        setText(mLeft + "秒后重新获取");
        postDelayed(mTick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    public interface OnGetCodeListener {
        /**
         * Sends the code; returns false when it could not (e.g. no phone number), which leaves
         * the button as it is.
         */
        boolean onGet();
    }
}

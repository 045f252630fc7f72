/*
 * Builds a centred dialog around a PasswordEditText, with a title, optional description, money and
 * fee lines, and a close icon. builder() must run first, since every setter and show() use the
 * views and Dialog it creates. setDesc, setMoney and setFee only mark their line for display.
 * show() then makes the marked lines visible and opens the dialog with the keyboard forced up.
 */
package com.mellalor.car.window;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellalor.car.R;
import com.mellalor.car.widget.PasswordEditText;

public class InputCodeDialog {
    private Context mContext;
    private Dialog mDialog;
    private TextView mTvTitle, mTvDesc, mTvMoney, mTvFee;
    private ImageView mIvClose;
    private PasswordEditText mEditText;
    /**
     * Set by setDesc, setMoney and setFee and applied only in setLayout(), so a marked line stays
     * hidden until show().
     */
    private boolean mIsShowDesc, mIsShowMoney, mIsShowFee;

    public InputCodeDialog(Context context) {
        mContext = context;
    }

    /**
     * Call once, before any other method except the constructor.
     */
    public InputCodeDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_pwd, null);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvDesc = view.findViewById(R.id.tv_desc);
        mTvMoney = view.findViewById(R.id.tv_money);
        mTvFee = view.findViewById(R.id.tv_fee);
        mIvClose = view.findViewById(R.id.iv_close);
        mEditText = view.findViewById(R.id.et_put_password);
        mTvDesc.setVisibility(View.GONE);
        mTvFee.setVisibility(View.GONE);
        mTvMoney.setVisibility(View.GONE);

        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // The dialog width is 80% of the display width; for example, 1080 px gives 864 px.
        int width = windowManager.getDefaultDisplay().getWidth();

        mDialog = new Dialog(mContext, R.style.TipsDialog);
        mDialog.setContentView(view);
        mDialog.getWindow().setLayout((int) (width * 0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        // The back key cancels the dialog, but a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        return this;
    }

    public InputCodeDialog setTitle(String str) {
        // A null or empty title keeps the text from the layout.
        if (!TextUtils.isEmpty(str)) {
            mTvTitle.setText(str);
        }
        return this;
    }

    public InputCodeDialog setDesc(String desc) {
        // The flag is set even for an empty string, so the line is shown with whatever text it
        // already holds.
        mIsShowDesc = true;
        if (!TextUtils.isEmpty(desc)) {
            mTvDesc.setText(desc);
        }
        return this;
    }

    /**
     * Does nothing before builder().
     */
    public void dissmiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public InputCodeDialog setMoney(String money) {
        mIsShowMoney = true;
        if (!TextUtils.isEmpty(money)) {
            mTvMoney.setText(money);
        }
        return this;
    }

    public InputCodeDialog setFee(String fee) {
        mIsShowFee = true;
        if (!TextUtils.isEmpty(fee)) {
            mTvFee.setText(fee);
        }
        return this;
    }

    public InputCodeDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public InputCodeDialog setCanceledOnTouchOutside(boolean cancelable) {
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public InputCodeDialog setCloseListener(OnCloseListener listener) {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, and a null listener still
                // leaves a working close icon.
                mDialog.dismiss();
                if (listener != null) {
                    listener.onClose(view);
                }
            }
        });
        return this;
    }

    public void show() {
        // Visibility flags are applied before the dialog appears.
        setLayout();
        mDialog.show();

        try {
            // Clearing FLAG_ALT_FOCUSABLE_IM and asking for an always-visible soft input make the
            // keyboard open with the dialog. Any exception here is printed, and the dialog stays
            // shown.
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            mDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only turns lines on, so a line once shown is not hidden again by a later show().
     */
    private void setLayout() {
        if (mIsShowDesc) {
            mTvDesc.setVisibility(View.VISIBLE);
        }
        if (mIsShowMoney) {
            mTvMoney.setVisibility(View.VISIBLE);
        }
        if (mIsShowFee) {
            mTvFee.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callers read the entered code from this field.
     */
    public PasswordEditText getEditText() {
        return mEditText;
    }

    public interface OnCloseListener {
        void onClose(View v);
    }
}

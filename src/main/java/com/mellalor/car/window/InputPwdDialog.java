/*
 * Builds a centred dialog around a PasswordEditText, with a title, optional description, money and
 * fee lines, a close icon, and an underlined link that opens SetPayPwdActivity. builder() must be
 * called before any setter or show(), because they all use the views and Dialog it creates.
 * setDesc, setMoney and setFee only record that their line should appear. show() turns those lines
 * visible, opens the dialog, and forces the soft keyboard up.
 */
package com.mellalor.car.window;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellalor.car.R;
import com.mellalor.car.activity.SetPayPwdActivity;
import com.mellalor.car.widget.PasswordEditText;

/**
 * 输入支付密码弹窗
 */
public class InputPwdDialog {
    private Context mContext;
    private Dialog mDialog;
    private TextView mTvTitle, mTvDesc, mTvMoney, mTvFee;
    private ImageView mIvClose;
    private PasswordEditText mEditText;
    /**
     * Recorded by setDesc, setMoney and setFee and applied only in setLayout() during show().
     */
    private boolean mIsShowDesc, mIsShowMoney, mIsShowFee;

    public InputPwdDialog(Context context) {
        mContext = context;
    }

    /**
     * Call once, right after the constructor.
     */
    public InputPwdDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_pwd, null);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvDesc = view.findViewById(R.id.tv_desc);
        mTvMoney = view.findViewById(R.id.tv_money);
        mTvFee = view.findViewById(R.id.tv_fee);
        mIvClose = view.findViewById(R.id.iv_close);
        mEditText = view.findViewById(R.id.et_put_password);
        TextView tvSetPwd = view.findViewById(R.id.tv_set_pwd);
        // setFlags replaces all paint flags with the underline flag alone, which is why
        // antialiasing is switched back on in the next line.
        tvSetPwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSetPwd.getPaint().setAntiAlias(true);//抗锯齿
        tvSetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the pay-password screen and leaves this dialog open.
                mContext.startActivity(new Intent(mContext, SetPayPwdActivity.class));
            }
        });
        mTvDesc.setVisibility(View.GONE);
        mTvFee.setVisibility(View.GONE);
        mTvMoney.setVisibility(View.GONE);

        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // The dialog width is 80% of the display width; for example, 720 px gives 576 px.
        int width = windowManager.getDefaultDisplay().getWidth();

        mDialog = new Dialog(mContext, R.style.TipsDialog);
        mDialog.setContentView(view);
        mDialog.getWindow().setLayout((int) (width * 0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        // The back key cancels the dialog, but touches outside it are ignored.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        return this;
    }

    public InputPwdDialog setTitle(String str) {
        // A null or empty title keeps the layout's own text.
        if (!TextUtils.isEmpty(str)) {
            mTvTitle.setText(str);
        }
        return this;
    }

    public InputPwdDialog setDesc(String desc) {
        // Marks the line even for an empty string, in which case it shows the layout's text.
        mIsShowDesc = true;
        if (!TextUtils.isEmpty(desc)) {
            mTvDesc.setText(desc);
        }
        return this;
    }

    /**
     * Does nothing before builder().
     */
    public void dissmiss(){
        if (mDialog != null){
            mDialog.dismiss();
        }
    }

    public InputPwdDialog setMoney(String money) {
        mIsShowMoney = true;
        if (!TextUtils.isEmpty(money)) {
            mTvMoney.setText(money);
        }
        return this;
    }

    public InputPwdDialog setFee(String fee) {
        mIsShowFee = true;
        if (!TextUtils.isEmpty(fee)) {
            mTvFee.setText(fee);
        }
        return this;
    }

    public InputPwdDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public InputPwdDialog setCanceledOnTouchOutside(boolean cancelable) {
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public InputPwdDialog setCloseListener(OnCloseListener listener) {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first, then the listener is told; a null listener still leaves
                // the icon closing the dialog.
                mDialog.dismiss();
                if (listener != null) {
                    listener.onClose(view);
                }
            }
        });
        return this;
    }

    public void show() {
        // Marked lines must be made visible before the dialog is displayed.
        setLayout();
        mDialog.show();

        try {
            // Clearing FLAG_ALT_FOCUSABLE_IM and requesting an always-visible soft input bring the
            // keyboard up for the password field. A failure here is only printed.
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            mDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Never hides a line, so one shown by an earlier show() stays visible.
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
     * Callers read the typed password from this field.
     */
    public PasswordEditText getEditText() {
        return mEditText;
    }

    public interface OnCloseListener {
        void onClose(View v);
    }
}

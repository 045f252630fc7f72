/*
 * Settings hub with a push switch, links to UserInfoActivity and SetPayPwdActivity, and a logout.
 * The push switch is saved under "isOpenPush" and also starts or stops JPush. Logout asks for
 * confirmation first, then calls exitApp. exitApp is public and static and takes the Activity to
 * finish, so it can be called from any screen. It wipes the stored login data except the push
 * choice and restarts the app at LoginActivity.
 */
package com.mellalor.car.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.kongzue.dialog.v2.SelectDialog;
import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.utils.SPUtils;

/**
 * 设置中心: push switch, profile, payment password and logout.
 */
public class SettingCenterActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_center);
        ((TextView) findViewById(R.id.tv_center_title)).setText("设置中心");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_user_info).setOnClickListener(this);
        findViewById(R.id.tv_pay_pwd).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
        SwitchCompat pushSwitch = findViewById(R.id.sw_push);
        // Same default as MainActivity: push is on until the user turns it off.
        pushSwitch.setChecked(SPUtils.getPrefBoolean("isOpenPush", true));
        // The listener is attached after the initial setChecked, so restoring the saved state
        // neither writes it back nor calls JPush again.
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The value is saved before JPush is told, using apply so the main thread does not
                // wait on the disk write.
                SPUtils.getSharedPreferences().edit().putBoolean("isOpenPush", isChecked).apply();
                if (isChecked) {
                    JPushInterface.resumePush(SettingCenterActivity.this);
                } else {
                    JPushInterface.stopPush(SettingCenterActivity.this);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_user_info:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.tv_pay_pwd:
                startActivity(new Intent(this, SetPayPwdActivity.class));
                break;
            case R.id.tv_logout:
                // Logout happens only through this dialog's confirm listener.
                SelectDialog.show(this, "提示", "您确定要注销登录吗", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitApp(SettingCenterActivity.this);
                    }
                });
                break;
        }
    }

    /**
     * Logs out: drops everything the login stored (the push switch is kept, it belongs to the
     * device) and brings up LoginActivity as the only screen of a new task.
     */
    public static void exitApp(Activity activity) {
        // This is read before clear, which would otherwise wipe it and leave the default of true.
        boolean openPush = SPUtils.getPrefBoolean("isOpenPush", true);
        // Uses commit rather than apply so the cleared preferences are written before
        // LoginActivity starts.
        SPUtils.getSharedPreferences().edit().clear().putBoolean("isOpenPush", openPush).commit();
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the current task, so
        // pressing back from LoginActivity cannot return to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}

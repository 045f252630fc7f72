/*
 * Shows the user's agreements and lets the user withdraw consent from them. The back arrow leaves
 * the screen, the terms entry opens ProtocolListActivity, and the privacy entry shows
 * ProtocolDialog. Withdrawing from that dialog first asks for confirmation through SelectDialog,
 * and only a confirmed choice reaches SettingCenterActivity.exitApp. All clicks go through the
 * single onClick below, which tells the views apart by id.
 */
package com.mellalor.car.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kongzue.dialog.v2.SelectDialog;
import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.window.ProtocolDialog;

/**
 * 我的协议: the service terms (ProtocolListActivity) and the user agreement and privacy policy the
 * user consented to (ProtocolDialog), whose "不同意" withdraws the consent by logging out.
 */
public class MyProtocolActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_protocol);
        ((TextView) findViewById(R.id.tv_center_title)).setText("我的协议");
        // The activity itself is the listener for all three views, so each id needs a case in
        // onClick.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_terms).setOnClickListener(this);
        findViewById(R.id.tv_privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_terms:
                startActivity(new Intent(this, ProtocolListActivity.class));
                break;
            case R.id.tv_privacy:
                // ProtocolDialog gets null as its first argument. The listener passed second only
                // opens a confirmation, so a single tap never ends the session.
                new ProtocolDialog(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // MyProtocolActivity.this is needed here because plain this is the
                        // anonymous listener.
                        SelectDialog.show(MyProtocolActivity.this, "温馨提示", "撤回同意后将退出登录，确定撤回吗？",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Runs only from the listener given to SelectDialog, after
                                        // the user has agreed to the warning that they will be
                                        // logged out.
                                        SettingCenterActivity.exitApp(MyProtocolActivity.this);
                                    }
                                });
                    }
                }).show(getSupportFragmentManager(), "protocol");
                break;
        }
    }
}

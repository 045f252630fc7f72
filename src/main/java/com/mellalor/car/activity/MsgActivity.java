/*
 * Hosts MsgFragment in fl_container below a titled bar whose back icon acts like the back key.
 */
package com.mellalor.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.fragment.MsgFragment;

/**
 * 消息中心: holds MsgFragment, the system message list.
 */
public class MsgActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        ((TextView) findViewById(R.id.tv_center_title)).setText("消息中心");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // commit only schedules the add, so the fragment attaches after onCreate returns, not
            // during it.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, MsgFragment.newInstance())
                    .commit();
        }
    }
}

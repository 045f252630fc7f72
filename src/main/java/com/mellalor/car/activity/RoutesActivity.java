/*
 * Shows a titled screen that hosts a GetOrderFragment in its container, with a back button that
 * closes the screen.
 */
package com.mellalor.car.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.fragment.GetOrderFragment;

public class RoutesActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routes);
        ButterKnife.bind(this);

        // The fragment is added on every onCreate, including when the activity is recreated.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.add(R.id.container, GetOrderFragment.newInstance());
        beginTransaction.commit();

        mTvCenterTitle.setText("配货路线");
    }

    /**
     * The body is empty and the super call is skipped, so nothing is written to outState. This
     * includes the support fragment state that FragmentActivity would otherwise save.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {

    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        onBackPressed();
    }
}

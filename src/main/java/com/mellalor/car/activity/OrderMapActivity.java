/*
 * Hosts OrderMapFragment in a container under a fixed title and a back button. start puts a type,
 * an order id and a sub id into the Intent. onCreate reads them back and passes all three to
 * OrderMapFragment.newInstance.
 */
package com.mellalor.car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.fragment.OrderMapFragment;

/**
 * 显示地图订单页面
 */

public class OrderMapActivity extends BaseActivity {
  @BindView(R.id.tv_center_title) TextView mTvCenterTitle;
  @BindView(R.id.container) FrameLayout mContainer;

  /**
   * The extra keys "type", "orderid" and "subid" must match the keys read in onCreate.
   */
  public static void start(Context context,int type,String orderId,String subId) {
    Intent intent = new Intent(context, OrderMapActivity.class);
    intent.putExtra("type",type);
    intent.putExtra("orderid",orderId);
    intent.putExtra("subid",subId);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_map);
    ButterKnife.bind(this);
    mTvCenterTitle.setText("车辆路线");
    Intent intent = getIntent();
    String orderId = intent.getStringExtra("orderid");
    String subId = intent.getStringExtra("subid");
    // A missing type extra becomes 0. Missing ids come back as null and are passed to the fragment
    // unchanged.
    int type = intent.getIntExtra("type", 0);
    // The fragment is added only on first creation; after recreation the fragment manager
    // restores the existing one into the container.
    if (savedInstanceState == null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.container, OrderMapFragment.newInstance(type, orderId, subId));
      transaction.commit();
    }
  }

  @OnClick(R.id.iv_back) public void onClick() {
    onBackPressed();
  }
}

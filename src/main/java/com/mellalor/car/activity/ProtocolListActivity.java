/*
 * Shows a fixed list of agreement titles and opens the chosen one in H5Activity. titles and urls
 * are parallel arrays. The tapped position i picks the display title from titles and the protocol
 * name from urls, which is appended to a fixed query string to form the page address.
 */
package com.mellalor.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;

/**
 * 服务条款
 **/

public class ProtocolListActivity extends BaseActivity {
  @BindView(R.id.tv_center_title) TextView mTvCenterTitle;
  @BindView(R.id.lv) ListView mListView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_protocol_list);
    ButterKnife.bind(this);
    mTvCenterTitle.setText("服务条款");
    final String[] titles = new String[] {
        "《服务协议》", "《隐私协议》", "《委托开票协议》", "《承包协议》", "《代收协议》", "《承运合同》"
    };
    // Must keep the same length and order as titles, because index i here belongs to titles[i].
    final String[] urls = new String[] {
        "四顺网络货运平台服务协议", "隐私权保护协议", "委托代开增值税专用发票协议", "承包协议", "代收运费协议",
        "承运合同模板"
    };

    // The adapter fills the tv view of each item_help_list row with one title.
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(this, R.layout.item_help_list, R.id.tv, titles);
    mListView.setAdapter(adapter);
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        H5Activity.start(ProtocolListActivity.this, titles[i],
            "http://protocols.example/API/protocols.aspx?action=show&Protocname=" + urls[i]);
      }
    });
  }

  @OnClick(R.id.iv_back) public void onClick() {
    onBackPressed();
  }
}

/*
 * Shows the operation log of one order or one waybill in a pull-to-refresh list. start packs a
 * type and an id into the Intent, and onCreate reads them back before initRv sets up the list and
 * schedules the first load. getList picks the API call from mType and requests page cPage with up
 * to pageSize entries. It hands the result to a ListNetObserver that shares the swipe layout, the
 * adapter and compositeDisposable, and its updatePage override copies the reported page into
 * cPage.
 */
package com.mellalor.car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellalor.car.R;
import com.mellalor.car.adapter.OrderLogAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.LogListBean;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.widget.CustomDivider2ItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 日志
 */

public class OrderLogActivity extends BaseActivity {
  @BindView(R.id.tv_center_title) TextView mTvCenterTitle;
  @BindView(R.id.rv) RecyclerView mRv;
  @BindView(R.id.swipe) SwipeRefreshLayout mSwipe;

  /**
   * Page number last reported back through updatePage; starts at 1.
   */
  private int cPage = 1;
  /**
   * Entries requested per call. Only page 1 is ever requested, from the first load and from
   * pull-to-refresh.
   */
  private int pageSize = 200;
  OrderLogAdapter mAdapter;
  /**
   * Chooses the endpoint in getList: 0 calls getOrderLog and 1 calls getTmsLog. Any other value
   * makes getList send no request.
   */
  private int mType = 0;
  private String mId;

  /**
   * type 0 标志订单日志 1 标志运单日志
   */
  public static void start(int type, Context context,String id) {
    // The keys "type" and "id" must match the ones onCreate reads.
    Intent intent = new Intent(context, OrderLogActivity.class);
    intent.putExtra("type", type);
    intent.putExtra("id", id);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_log);
    ButterKnife.bind(this);
    mTvCenterTitle.setText("操作日志");
    // A missing extra falls back to 0, so the order log is shown.
    mType = getIntent().getIntExtra("type", 0);
    mId = getIntent().getStringExtra("id");
    initRv();
  }

  @OnClick(R.id.iv_back) public void onViewClicked() {
    onBackPressed();
  }

  private void initRv() {
    mRv.setLayoutManager(new LinearLayoutManager(this));
    CustomDivider2ItemDecoration decoration = new CustomDivider2ItemDecoration(this);
    mRv.addItemDecoration(decoration);
    mAdapter = new OrderLogAdapter(R.layout.item_order_log);
    mAdapter.bindToRecyclerView(mRv);

    mSwipe.setColorSchemeResources(R.color.colorPrimary);
    mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        getList(1);
      }
    });
    // The spinner appears at once and the first request follows 800 ms later through postDelayed
    // on the swipe view. Pull-to-refresh reuses the same getList(1) path.
    mSwipe.setRefreshing(true);
    mSwipe.postDelayed(new Runnable() {
      @Override public void run() {
        getList(1);
      }
    }, 800);
  }

  private void getList(int cPage) {
    if (mType == 0) {
      ApiManager.getInstance()
          .createApi(OrderApi.class)
          .getOrderLog(mId, cPage, pageSize)
          .delay(500,TimeUnit.MILLISECONDS)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ListNetObserver<LogListBean>(mSwipe, compositeDisposable, cPage, mAdapter) {
            @Override
            public void updatePage(int cPage) {
              super.updatePage(cPage);
              OrderLogActivity.this.cPage = cPage;
            }
          });
    }

    if (mType == 1) {
      ApiManager.getInstance()
          .createApi(OrderApi.class)
          .getTmsLog(mId, cPage, pageSize)
          .delay(500,TimeUnit.MILLISECONDS)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ListNetObserver<LogListBean>(mSwipe, compositeDisposable, cPage, mAdapter) {
            @Override public void updatePage(int cPage) {
              super.updatePage(cPage);
              OrderLogActivity.this.cPage = cPage;
            }
          });
    }
  }
}

/*
 * Shows the paged log entries of one order, identified by the orderId extra that start puts in the
 * intent. Pull-to-refresh and the delayed first load both call getList with page 1, and load-more
 * calls it with cPage + 1. getList reads orderId from the intent on every call and hands the
 * response to a ListNetObserver tied to the swipe layout, the adapter and compositeDisposable. The
 * observer reports the accepted page through updatePage, the only place cPage changes.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mellalor.car.R;
import com.mellalor.car.adapter.OrderLogsAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.OrderLogsBean;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.ListNetObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LogListActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    private OrderLogsAdapter mAdapter;
    /**
     * Last page accepted by the observer; load-more asks for cPage + 1.
     */
    private int cPage = 1;
    private int pageSize = 20;
    
    /**
     * Opening the screen through this method puts in the orderId extra that every getList call
     * reads.
     */
    public static void start(Context context, String orderId) {
        Intent starter = new Intent(context, LogListActivity.class);
        starter.putExtra("orderId", orderId);
        context.startActivity(starter);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_list);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("订单日志");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderLogsAdapter(R.layout.item_log);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(cPage + 1);
            }
        }, mRv);
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
        // Setting the refreshing state from code does not call onRefresh, so the delayed runnable
        // below makes the first request.
        mSwipe.setRefreshing(true);
        mSwipe.postDelayed(new Runnable() {
            @Override
            public void run() {
                getList(1);
            }
        }, 800);
    }
    
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
    
    private void getList(int page) {
        ApiManager.getInstance().createApi(OrderApi.class)
                .logList(getIntent().getStringExtra("orderId"), page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<OrderLogsBean>(
                    mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int newPage) {
                        super.updatePage(newPage);
                        cPage = newPage;
                    }
                });
    }
}

/*
 * Shows the user's orders in a paged, pull-to-refresh list and hands the tapped order's id back to
 * the calling screen as an activity result. onCreate binds the views, sets up the list in initRv
 * and loads page 1. A swipe reloads page 1, and the adapter's load-more callback asks for cPage +
 * 1. Every request goes through getList, whose observer gets the swipe layout, adapter and page
 * and writes the page it reports back into cPage. Picking a row sets RESULT_OK with an "orderid"
 * extra and finishes, so only a caller that started this screen for a result can read the choice.
 */
package com.mellalor.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mellalor.car.R;
import com.mellalor.car.adapter.ChooseOrderListAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.OrderListBean;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.ListNetObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ChooseOrderActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    private ChooseOrderListAdapter mAdapter;
    /**
     * Last page number reported back through updatePage. Load-more asks for cPage + 1, so once
     * page 2 has arrived the next request is for page 3.
     */
    private int cPage = 1;
    /**
     * Rows asked for per page, sent with every orderList call.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_order);
        // Views must be bound before initRv, otherwise mSwipe and mRv are still null when the
        // listeners are attached.
        ButterKnife.bind(this);
        mTvCenterTitle.setText("选择订单");
        initRv();
        getList(1);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        onBackPressed();
    }

    private void initRv() {
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 rather than reloading the current page.
                getList(1);
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChooseOrderListAdapter(R.layout.item_order_choose);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(cPage + 1);
            }
        }, mRv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, so the tapped row maps straight to its
                // OrderListBean.ResultBean.
                OrderListBean.ResultBean resultBean = mAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("orderid", resultBean.getOrderid());
                // The caller reads the chosen order id from the "orderid" extra of this RESULT_OK
                // intent.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void getList(int page) {
        // Fetches one page of pageSize rows, with null as the first orderList argument. Each
        // response is held for 500 ms by delay, then handed to the observer on the main thread.
        // The overridden updatePage keeps the observer's page handling and also stores the page in
        // cPage for the next load-more.
        ApiManager.getInstance()
                .createApi(OrderApi.class)
                .orderList(null, page, pageSize)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<OrderListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        cPage = page;
                    }
                });
    }
}

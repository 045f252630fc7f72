/*
 * Shows one order's child orders page by page in a RecyclerView with swipe-to-refresh. The order
 * id arrives through the intent extra set by start, and every getChildOrder request sends it. The
 * observer reports each loaded page through updatePage, and load-more asks for the page after it.
 * Row buttons either dial the driver's number, read from that row's driverinfo JSON, or open
 * OrderMapActivity for that row's sub-order.
 */
package com.mellalor.car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mellalor.car.R;
import com.mellalor.car.adapter.ChildOrderAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.ChildOrdersBean;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.utils.HelpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * The cars (child orders) an order was divided among: driver, vehicle, weight and amount of each,
 * with a call button and the car's route.
 */
public class OrderCarsActivity extends BaseActivity {

    private SwipeRefreshLayout mSwipe;
    private ChildOrderAdapter mAdapter;
    private String mOrderId;
    /**
     * The last page loaded, set by updatePage. Load-more requests mPage + 1.
     */
    private int mPage = 1;
    private int mPageSize = 20;

    /**
     * Puts the order id under the orderId key, which onCreate reads back. Starting this activity
     * without that extra leaves mOrderId null.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderCarsActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cars);
        mOrderId = getIntent().getStringExtra("orderId");
        ((TextView) findViewById(R.id.tv_center_title)).setText("承运车辆");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChildOrderAdapter();
        mAdapter.bindToRecyclerView(rv);
        // The empty view is added after binding, using the same RecyclerView.
        mAdapter.setEmptyView(R.layout.layout_empty, rv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(mPage + 1);
            }
        }, rv);
        // Only child views inside a row react to taps. The rows themselves have no item click
        // handler here.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChildOrdersBean.ResultBean bean = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_call:
                        // driverinfo is a JSON string, as ChildOrderAdapter reads it.
                        try {
                            // optString returns an empty string if strmobile is missing. A null or
                            // unparsable driverinfo throws into the catch, so the tap only logs
                            // the error.
                            HelpUtils.call(OrderCarsActivity.this, new JSONObject(bean.getDriverinfo()).optString("strmobile"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.tv_route:
                        // Passes the parent order id together with this row's sub-order id.
                        OrderMapActivity.start(OrderCarsActivity.this, 0, mOrderId, bean.getSubid());
                        break;
                }
            }
        });
        // mSwipe must be assigned before the first getList, because each observer is built with
        // it.
        mSwipe = findViewById(R.id.swipe);
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
        // Initial load of page 1. Later loads come from refresh or load-more.
        getList(1);
    }

    private void getList(int page) {
        ApiManager.getInstance().createApi(OrderApi.class).getChildOrder(mOrderId, page, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<ChildOrdersBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        // Calls super first, then records the page for the next load-more.
                        super.updatePage(page);
                        mPage = page;
                    }
                });
    }
}

/*
 * Pages through OrderApi.getMyComment results in a RecyclerView. The first load and
 * pull-to-refresh request page 1, and load-more requests cPage + 1. The ListNetObserver reports
 * the page it loaded through updatePage. Unlike MoreCommentActivity, the request carries no user
 * id.
 */
package com.mellalor.car.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mellalor.car.R;
import com.mellalor.car.adapter.MyCommentAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.MyCommentBean;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.ListNetObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的评价: the comments the driver got, paged.
 */
public class MyCommentActivity extends BaseActivity {
    private SwipeRefreshLayout mSwipe;
    private MyCommentAdapter mAdapter;
    /**
     * Last page the list observer reported as loaded.
     */
    private int cPage = 1;
    /**
     * Page size sent with every getMyComment request.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        ((TextView) findViewById(R.id.tv_center_title)).setText("我的评价");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mSwipe = findViewById(R.id.swipe);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyCommentAdapter();
        mAdapter.bindToRecyclerView(rv);
        mAdapter.setEmptyView(R.layout.layout_empty, rv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after cPage; cPage changes only when updatePage reports a
                // page.
                getList(cPage + 1);
            }
        }, rv);
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, and the observer receives 1 as its page too.
                getList(1);
            }
        });
        // First load when the screen opens.
        getList(1);
    }

    private void getList(int page) {
        ApiManager.getInstance().createApi(OrderApi.class)
                .getMyComment(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<MyCommentBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        cPage = page;
                    }
                });
    }
}

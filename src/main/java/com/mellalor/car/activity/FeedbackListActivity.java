/*
 * Lists the user's own feedback entries with paging, pull-to-refresh and load-more. It opens
 * FeedbackDetailActivity for a tapped entry, or for a new entry from the title-bar button. Every
 * load goes through getList(page), whose ListNetObserver receives the swipe layout, the adapter
 * and the requested page, and cPage follows the page that the observer reports through updatePage.
 * Page 1 is reloaded on every onResume, so changes made in the detail screen show on return.
 */
package com.mellalor.car.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mellalor.car.R;
import com.mellalor.car.adapter.FeedbackListAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.FeedbackListBean;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.utils.GridItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 投诉反馈
 */
public class FeedbackListActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    FeedbackListAdapter mAdapter;
    /**
     * Last page reported through updatePage; load-more asks for cPage + 1, while a refresh or
     * onResume asks for page 1 again.
     */
    private int cPage = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first show, so onCreate needs no separate first load; coming back from a
        // detail screen reloads page 1.
        getList(1);
    }

    private void initViews() {
        mTvCenterTitle.setText("投诉反馈");
        mTvRightTitle.setText("添加反馈");
        initRv();
    }

    @OnClick({R.id.iv_back, R.id.tv_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_right_title:
                // A null guestID opens the detail screen in new-feedback mode.
                FeedbackDetailActivity.start(this, null);
                break;
        }
    }

    private void initRv() {
        mRv.addItemDecoration(new GridItemDecoration(this, R.drawable.divider_common3));
        mAdapter = new FeedbackListAdapter();
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FeedbackListBean.ResultBean item = mAdapter.getItem(position);
                // The null check skips a click whose position no longer holds an item.
                if (item != null) {
                    FeedbackDetailActivity.start(FeedbackListActivity.this, item.getGuestid());
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last one reported, so with cPage at 2 the request is
                // for page 3.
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

    }

    private void getList(final int page) {
        // The 500 ms delay holds each result before it reaches the main thread.
        ApiManager.getInstance().createApi(CommonApi.class).myFeedback(page, pageSize)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<FeedbackListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        // The super call runs first, then the reported page is recorded so the
                        // next load-more continues from it.
                        cPage = page;
                    }
                });
    }


}

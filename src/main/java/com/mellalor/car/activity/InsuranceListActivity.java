/*
 * Shows a paged, pull-to-refresh list of insurance entries and lets the user open one or go on to
 * a form that adds another. initRv sets up the adapter, load-more, item clicks and swipe refresh,
 * and every path ends in getList. getList fetches one page off the main thread and hands the
 * result to a ListNetObserver tied to the swipe layout, the adapter and the shared
 * compositeDisposable. cPage is the only page state, and it changes only through the observer's
 * updatePage callback, so load-more always asks for the page after the last one reported. An OK
 * result from the form reloads from page 1.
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
import com.mellalor.car.adapter.InsuranceListAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.InsuranceListBean;
import com.mellalor.car.net.api.InfoApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.ListNetObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InsuranceListActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    
    private InsuranceListAdapter mAdapter;
    /**
     * Last page reported by ListNetObserver.updatePage; it starts at 1, so the first load-more
     * asks for page 2.
     */
    private int cPage = 1;
    private int pageSize = 20;
    /**
     * Request code that onActivityResult matches to tell the form's result apart from any other.
     */
    private static final int CODE_WIRTE_INSURANCE = 111;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_list);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("中国平安保险");
        initRv();
    }
    
    @OnClick({R.id.iv_back, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_yes:
                startActivityForResult(new Intent(this, WriteInsuranceActivity.class), CODE_WIRTE_INSURANCE);
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads; a cancelled form leaves the list and cPage as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_WIRTE_INSURANCE:
                    getList(1);
                    break;
            }
        }
    }
    
    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InsuranceListAdapter(R.layout.item_insurance);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last one reported, e.g. cPage 3 gives page 4; cPage
                // itself moves only when the observer calls updatePage.
                getList(cPage + 1);
            }
        }, mRv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data list, so the clicked row and the bean
                // read here come from the same list.
                InsuranceListBean.ResultBean item = mAdapter.getData().get(position);
                InsuranceDetailActivity.start(InsuranceListActivity.this, item.getSaferid());
            }
        });
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
        // Shows the spinner before the first load, because setting the refreshing state from code
        // does not fire onRefresh; the delayed getList(1) below does the actual load.
        mSwipe.setRefreshing(true);
        mSwipe.postDelayed(new Runnable() {
            @Override
            public void run() {
                getList(1);
            }
        }, 500);
    }
    
    ////////////////////****************[网络访问]*****************////////////////////
    private void getList(int page) {
        ApiManager.getInstance().createApi(InfoApi.class)
                .insuranceList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<InsuranceListBean>(
                    mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int newPage) {
                        super.updatePage(newPage);
                        // Keeps the activity's page counter in step with the page the observer
                        // accepted, after the observer's own handling in super.
                        cPage = newPage;
                    }
                });
    }
}

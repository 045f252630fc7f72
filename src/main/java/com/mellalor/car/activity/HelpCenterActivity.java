/*
 * Shows a paged help list in a RecyclerView with pull-to-refresh and load-more, and each row opens
 * its article in H5Activity. Page 1 is requested 800 ms after the spinner first appears, and again
 * on each swipe refresh. Load-more requests cPage + 1. ListNetObserver receives the adapter, the
 * swipe layout and the requested page, and reports the page back through updatePage, which stores
 * it in cPage.
 */
package com.mellalor.car.activity;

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
import com.mellalor.car.adapter.HelpListAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.HelpListBean;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.ListNetObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HelpCenterActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("帮助中心");
        initRv();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    HelpListAdapter mAdapter;
    /**
     * The last page reported back. After page 2 has been reported, load-more asks for page 3.
     */
    private int cPage = 1;
    /**
     * Number of items requested per page; every request sends it.
     */
    private int pageSize = 20;

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HelpListAdapter(R.layout.item_help_list);
        mAdapter.bindToRecyclerView(mRv);
        // The layout_empty view is shown while the adapter holds no items.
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
                // The tapped row's news id is appended to the detail URL, which opens with the
                // title "帮助详情".
                String url = "http://app.example/API/news.aspx?action=show&NewsID="+mAdapter.getData().get(position).getNewsid();
                H5Activity.start(HelpCenterActivity.this,"帮助详情",url);
            }
        });
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
        // The spinner appears at once, and the first fetch starts 800 ms later through postDelayed
        // on the swipe layout.
        mSwipe.setRefreshing(true);
        mSwipe.postDelayed(new Runnable() {
            @Override
            public void run() {
                getList(1);
            }
        }, 800);
    }

    /**
     * Requests page cur_page with the fixed "10000001" argument and pageSize on an io thread. The
     * results are delivered on the main thread to ListNetObserver.
     */
    private void getList(int cur_page) {
        ApiManager.getInstance().createApi(CommonApi.class)
                .getHelpList("10000001",cur_page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<HelpListBean>(mSwipe, compositeDisposable, cur_page, mAdapter) {
                    @Override
                    public void updatePage(int cur_page) {
                        super.updatePage(cur_page);
                        // cPage takes the page value that ListNetObserver reports here, not simply
                        // the page that was requested.
                        cPage = cur_page;
                    }
                });
    }

}

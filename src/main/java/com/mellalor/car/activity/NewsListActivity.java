/*
 * Shows a paged list of news items with pull-to-refresh and load-more, and opens an item's detail
 * page in a web view screen when it is tapped. Refresh and the first load request page 1, while
 * load-more requests the page after cPage. ListNetObserver gets the adapter, the refresh layout
 * and the requested page, and reports back through updatePage, which is the only place cPage
 * changes.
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
import com.mellalor.car.adapter.NewsListAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.HelpListBean;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.utils.GridItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewsListActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    /**
     * Last page reported as loaded; load-more builds on it, so after page 1 it asks for page 2.
     */
    private int cPage = 1;
    private int pageSize = 20;

    NewsListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("新闻资讯");
        initRv();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new GridItemDecoration(this, R.drawable.divider_common4));
        // The adapter is bound to the RecyclerView before the empty view and the load-more
        // listener are set, and both of those calls take mRv so they can attach to it.
        mAdapter = new NewsListAdapter(R.layout.item_news);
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
                // The tapped item's newsid fills the query string, so an item with newsid 42 opens
                // the detail URL ending in NewsID=42.
                String url = String.format("http://news.example/API/news.aspx?action=show&NewsID=%s",
                        mAdapter.getData().get(position).getNewsid());
                H5Activity.start(NewsListActivity.this, "资讯详情", url);
            }
        });
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
        // The spinner starts at once, and the first request goes out 800 ms later; setting the
        // spinner programmatically does not fire onRefresh, so getList is called directly.
        mSwipe.setRefreshing(true);
        mSwipe.postDelayed(new Runnable() {
            @Override
            public void run() {
                getList(1);
            }
        }, 800);
    }

    private void getList(int page) {
        ApiManager.getInstance()
                .createApi(CommonApi.class)
                .getHelpList("10000007", page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<HelpListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    // The override keeps cPage in step with the page the observer accepted, so the
                    // next load-more continues from that page.
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        cPage = page;
                    }
                });
    }
}

/*
 * Lists the fleet's "专线" lines for the logged-in user, 20 per page, with refresh and load-more.
 * Unlike the vehicle and driver lists, it loads nothing in onCreate. Instead, onResume asks for
 * page 1 every time the screen comes to the front, which covers the first showing and each return
 * from AddTeamLineActivity. mPage follows the page ListNetObserver reports, and load-more requests
 * the next one.
 */
package com.mellalor.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mellalor.car.R;
import com.mellalor.car.adapter.LineListAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.LineListBean;
import com.mellalor.car.net.api.LineApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The fleet's lines ("专线", as AddTeamLineActivity saves them). "添加" opens AddTeamLineActivity
 * empty, a tap opens it with that line; the list reloads on every return.
 */
public class TeamLineActivity extends BaseActivity {

    private SwipeRefreshLayout mSwipe;
    private LineListAdapter mAdapter;
    private int mPage = 1;
    private int mPageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_line);
        ((TextView) findViewById(R.id.tv_center_title)).setText("车队专线");
        TextView tvRight = findViewById(R.id.tv_right_title);
        tvRight.setText("添加");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without asking for a result; the onResume reload is what picks up the
                // new line.
                startActivity(new Intent(TeamLineActivity.this, AddTeamLineActivity.class));
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LineListAdapter(R.layout.item_get_order);
        mAdapter.bindToRecyclerView(rv);
        mAdapter.setEmptyView(R.layout.layout_empty, rv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After page 2 has been reported through updatePage, this asks for page 3.
                getList(mPage + 1);
            }
        }, rv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // putExtra with an object only compiles for Parcelable or Serializable values, so
                // the list bean is passed to AddTeamLineActivity under "data".
                startActivity(new Intent(TeamLineActivity.this, AddTeamLineActivity.class)
                        .putExtra("data", mAdapter.getData().get(position)));
            }
        });
        // The swipe layout is set here and the first request waits for onResume, so the observer
        // always receives an mSwipe that is already assigned.
        mSwipe = findViewById(R.id.swipe);
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also the first load; a line added or deleted in AddTeamLineActivity shows on return.
        getList(1);
    }

    private void getList(int page) {
        // The user id comes from the "userid" preference and is empty when absent; it is sent
        // together with the fixed text "专线" and the page values.
        ApiManager.getInstance().createApi(LineApi.class)
                .routeList(SPUtils.getPrefString("userid", ""), "专线", page, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<LineListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        // Stored so the next load-more continues after this page.
                        mPage = page;
                    }
                });
    }
}

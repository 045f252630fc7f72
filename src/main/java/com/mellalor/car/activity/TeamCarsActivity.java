/*
 * Lists the fleet's vehicles page by page, 20 at a time, with pull-to-refresh and load-more. Both
 * reload paths go through getList. Its ListNetObserver fills the adapter and reports the loaded
 * page back through updatePage, where mPage is kept. Only when the screen is started with type 2
 * do rows respond to taps, returning the vehicle's fields as the activity result.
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
import com.mellalor.car.adapter.TeamCarsAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.TeamCarsBean;
import com.mellalor.car.net.api.TeamApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.ListNetObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The fleet's vehicles. Started with the "type" extra 2 (DivideOrderActivity) a tap returns the
 * chosen vehicle as vehicleId, vehicleNum, vehicleMode, vehicleLength and vehicleWeight.
 */
public class TeamCarsActivity extends BaseActivity {

    private SwipeRefreshLayout mSwipe;
    private TeamCarsAdapter mAdapter;
    /**
     * 2 means pick-a-vehicle mode; any other value, including the default 0, only shows the list.
     */
    private int mType;
    /**
     * Holds the last page reported by updatePage; load-more asks for mPage + 1, so after page 3 it
     * requests page 4.
     */
    private int mPage = 1;
    private int mPageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_cars);
        mType = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.tv_center_title)).setText(mType == 2 ? "选择车辆" : "车辆管理");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initRv();
    }

    private void initRv() {
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TeamCarsAdapter();
        mAdapter.bindToRecyclerView(rv);
        mAdapter.setEmptyView(R.layout.layout_empty, rv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Builds on mPage rather than counting items, so it stays correct only while
                // updatePage keeps mPage current.
                getList(mPage + 1);
            }
        }, rv);
        if (mType == 2) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TeamCarsBean.ResultBean bean = mAdapter.getData().get(position);
                    Intent intent = new Intent();
                    intent.putExtra("vehicleId", bean.getVehicleid());
                    intent.putExtra("vehicleNum", bean.getLicensecode());
                    intent.putExtra("vehicleMode", bean.getSvehiclemodel());
                    intent.putExtra("vehicleLength", bean.getSvehiclelength());
                    intent.putExtra("vehicleWeight", bean.getSvehicleweight());
                    // The extras carry the tapped row's bean values; RESULT_OK followed by finish
                    // hands them to whoever started this screen for a result.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        // mSwipe must be assigned before the first getList below, because each request's observer
        // is given mSwipe when getList runs.
        mSwipe = findViewById(R.id.swipe);
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
        getList(1);
    }

    private void getList(int page) {
        // The first argument is an empty string; page and mPageSize pick the slice, with page 1
        // being the first.
        ApiManager.getInstance().createApi(TeamApi.class).carList("", page, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<TeamCarsBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        // The super call is kept, and the page is then copied into mPage for the
                        // next load-more.
                        mPage = page;
                    }
                });
    }
}

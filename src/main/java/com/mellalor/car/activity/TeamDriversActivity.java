/*
 * Lists the fleet's drivers page by page, 20 at a time, with pull-to-refresh and load-more, using
 * the same paging scheme as the vehicle list. A child view in each row dials that driver's mobile
 * through HelpUtils.call in either mode. The "邀请" title button opens InviteDriverActivity for a
 * result, and the list reloads from page 1 when that screen returns. With type 2 a row tap returns
 * the driver as the activity result.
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
import com.mellalor.car.adapter.TeamDriversAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.TeamDriversBean;
import com.mellalor.car.net.api.TeamApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.utils.HelpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The fleet's drivers. Started with the "type" extra 2 (DivideOrderActivity) a tap returns the
 * chosen driver as driverId, driverThumb and driverName; otherwise the list only shows them.
 */
public class TeamDriversActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to know the return came from the invite screen.
     */
    private static final int CODE_INVITE = 0x71;

    private SwipeRefreshLayout mSwipe;
    private TeamDriversAdapter mAdapter;
    private int mType;
    private int mPage = 1;
    private int mPageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_drivers);
        // 2 selects pick-a-driver mode; the default 0, or any other value, leaves whole rows
        // untappable.
        mType = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.tv_center_title)).setText(mType == 2 ? "选择司机" : "司机管理");
        TextView tvRight = findViewById(R.id.tv_right_title);
        tvRight.setText("邀请");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(TeamDriversActivity.this, InviteDriverActivity.class), CODE_INVITE);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initRv();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from inviting: a driver may have joined.
        if (requestCode == CODE_INVITE) {
            // Reloads whatever the result code is, so cancelling the invite screen also refreshes
            // the list.
            getList(1);
        }
    }

    private void initRv() {
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TeamDriversAdapter();
        mAdapter.bindToRecyclerView(rv);
        mAdapter.setEmptyView(R.layout.layout_empty, rv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mPage is the last page updatePage reported, so after page 2 this asks for page
                // 3.
                getList(mPage + 1);
            }
        }, rv);
        // Registered in both modes; TeamDriversAdapter decides which child view fires it.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position picks the row from the adapter's current data, so the number dialled is
                // the one shown on that row.
                HelpUtils.call(TeamDriversActivity.this, mAdapter.getData().get(position).getStrmobile());
            }
        });
        if (mType == 2) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TeamDriversBean.ResultBean bean = mAdapter.getData().get(position);
                    Intent intent = new Intent();
                    intent.putExtra("driverId", bean.getUserid());
                    intent.putExtra("driverThumb", bean.getUserthumb());
                    intent.putExtra("driverName", bean.getFullname());
                    // RESULT_OK followed by finish hands the extras to the activity that started
                    // this one for a result.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        // Assigned before the first getList, because each request's observer is built with mSwipe.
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
        // The first argument is left empty; page 1 is the first page, and mPageSize caps each page
        // at 20.
        ApiManager.getInstance().createApi(TeamApi.class).memberList("", page, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<TeamDriversBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        // Keeps mPage in step with the page ListNetObserver reports, which the
                        // load-more listener reads.
                        mPage = page;
                    }
                });
    }
}

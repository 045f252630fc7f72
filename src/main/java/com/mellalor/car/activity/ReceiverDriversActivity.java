/*
 * Shows a paged, pull-to-refresh list of drivers fetched through ReceiverApi.receiverDriver and
 * lets the user phone any of them after a confirmation dialog. Page 1 is requested 800 ms after
 * creation, on every swipe refresh, and when the unbind-request screen opened from the right title
 * returns RESULT_OK. Scrolling to the end asks for page cPage + 1. cPage is assigned only in the
 * updatePage override inside getList, so load-more always builds on the last page the observer
 * reported there.
 */
package com.mellalor.car.activity;

import android.content.DialogInterface;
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
import com.kongzue.dialog.v2.SelectDialog;
import com.mellalor.car.R;
import com.mellalor.car.adapter.ReceiverDriverAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.ReceiverDriverBean;
import com.mellalor.car.net.api.ReceiverApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.utils.IntentUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReceiverDriversActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    ReceiverDriverAdapter mAdapter;

    /**
     * Request code that onActivityResult matches to recognise the return from
     * UnBindReceiverRequestActivity.
     */
    private static final int CODE_START_REQUEST = 0x6f;

    /**
     * Last page reported through updatePage; it starts at 1, so a load-more before any report asks
     * for page 2.
     */
    private int cPage = 1;
    /**
     * Rows asked for per request.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiver_drivers);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("我是代收人");
        mTvRightTitle.setText("解除申请");

        initRv();
    }


    @OnClick({R.id.iv_back, R.id.tv_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_right_title:
                startActivityForResult(new Intent(this, UnBindReceiverRequestActivity.class), CODE_START_REQUEST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result reloads from page 1; a cancelled unbind request leaves the list
        // unchanged.
        if (requestCode == CODE_START_REQUEST && resultCode == RESULT_OK) {
            getList(1);
        }
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new ReceiverDriverAdapter(R.layout.item_receiver_drivers);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: once updatePage has recorded page 2, reaching the end again requests
                // page 3.
                getList(cPage + 1);
            }
        }, mRv);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final String mobile = mAdapter.getData().get(position).getStrmobile();
                SelectDialog.show(ReceiverDriversActivity.this, "温馨提示", "您确定要联系对方吗",
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The number is taken when the row is clicked, so a reload
                                // before the dialog is confirmed does not change it.
                                Intent intent = IntentUtils.call(mobile);
                                // A null intent from IntentUtils.call is skipped, so no dialer is
                                // started for that row.
                                if (intent != null) {
                                    startActivity(intent);
                                }
                            }
                        });

            }
        });
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
        // The spinner is shown at once, so the 800 ms wait before the first load already looks
        // like a refresh.
        mSwipe.setRefreshing(true);
        mSwipe.postDelayed(new Runnable() {
            @Override
            public void run() {
                getList(1);
            }
        }, 800);
    }

    /**
     * Each call builds a fresh observer that is given the swipe layout, the disposable set, the
     * requested page and the adapter, so refreshes and load-more share one response path.
     */
    private void getList(final int requestPage) {
        ApiManager.getInstance().createApi(ReceiverApi.class).receiverDriver("default", requestPage, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<ReceiverDriverBean>(mSwipe, compositeDisposable, requestPage, mAdapter) {
                    @Override
                    public void updatePage(int requestPage) {
                        super.updatePage(requestPage);
                        // The page is recorded after the superclass has handled it. A request for
                        // which updatePage is never called leaves cPage unchanged, so the next
                        // load-more asks for the same page again.
                        cPage = requestPage;
                    }
                });
    }
}

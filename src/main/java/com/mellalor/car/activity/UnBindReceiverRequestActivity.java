/*
 * Shows a paged list of ReceiverDriverBean results requested from ReceiverApi with "remove", and
 * lets the user agree to, cancel or phone each entry. initRv wires the adapter, item-button clicks
 * and swipe refresh, then starts the first load. getList is the only fetch path: it serves the
 * first page, refreshes, load-more and the reload after either dialog. cPage tracks the last page
 * the observer reported, so load-more asks for the one after it.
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
import com.mellalor.car.adapter.UnBindReceiverRequestAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.ReceiverDriverBean;
import com.mellalor.car.net.api.ReceiverApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.utils.IntentUtils;
import com.mellalor.car.window.AgreeUnbindDialog;
import com.mellalor.car.window.CancelUnbindDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UnBindReceiverRequestActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    UnBindReceiverRequestAdapter mAdapter;
    /**
     * Last page loaded, as reported through updatePage. It starts at 1 to match the first request.
     */
    private int cPage = 1;
    /**
     * Number of records requested per page, sent with every call.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_bind_receiver_request);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("解除申请");
        initRv();
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UnBindReceiverRequestAdapter(R.layout.item_unreceiver_request);
        // The adapter is bound to mRv before setEmptyView, which inflates the empty layout with
        // mRv as parent.
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with pages 1 and 2 loaded, cPage is 2, so reaching the end requests
                // page 3. cPage only moves when the observer calls updatePage.
                getList(cPage + 1);
            }
        }, mRv);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, so the bean is the record whose row
                // held the clicked child.
                ReceiverDriverBean.ResultBean resultBean = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_agree:
                        agreeDialog(resultBean);
                        break;
                    case R.id.tv_cancel:
                        canCelDialog(resultBean);
                        break;
                    case R.id.iv_call:
                        SelectDialog.show(UnBindReceiverRequestActivity.this, "温馨提示", "您确定要联系对方吗",
                                "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = IntentUtils.call(resultBean.getStrmobile());
                                        // The intent from IntentUtils.call is checked for null,
                                        // and nothing is started when it is null.
                                        if (null != intent) {
                                            startActivity(intent);
                                        }
                                    }
                                });
                        break;
                }
            }
        });

        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
        // Shows the refresh spinner right away. The first page is requested 800 ms later through
        // the same getList(1) path a pull-to-refresh uses.
        mSwipe.setRefreshing(true);
        mSwipe.postDelayed(new Runnable() {
            @Override
            public void run() {
                getList(1);
            }
        }, 800);
    }

    private void getList(int page) {
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // observer is given mSwipe and mAdapter. The compositeDisposable from BaseActivity is
        // handed to the observer as well.
        ApiManager.getInstance().createApi(ReceiverApi.class)
                .receiverDriver("remove", page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<ReceiverDriverBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        // Keeps the base behaviour, then copies the reported page into cPage so
                        // the next load-more continues from it.
                        super.updatePage(page);
                        cPage = page;
                    }
                });
    }

    private void agreeDialog(ReceiverDriverBean.ResultBean resultBean) {
        // A null record opens no dialog.
        if (null == resultBean) return;
        AgreeUnbindDialog dialog = new AgreeUnbindDialog(new AgreeUnbindDialog.AfterListener() {
            @Override
            public void after() {
                // After the dialog's action the list restarts from page 1 and RESULT_OK is set for
                // the caller. The cancel path below reloads but leaves the result unchanged.
                getList(1);
                setResult(RESULT_OK);
            }
        });
        Bundle bundle = new Bundle();
        // The dialog receives the receiver id as a string argument under "ReceiverId"; both
        // dialogs use the same key.
        bundle.putString("ReceiverId", String.valueOf(resultBean.getReceiverid()));
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "agree");
    }

    private void canCelDialog(ReceiverDriverBean.ResultBean resultBean) {
        if (null == resultBean) return;
        CancelUnbindDialog dialog = new CancelUnbindDialog(new CancelUnbindDialog.AfterListener() {
            @Override
            public void after() {
                getList(1);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("ReceiverId", String.valueOf(resultBean.getReceiverid()));
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "cancel");
    }

}

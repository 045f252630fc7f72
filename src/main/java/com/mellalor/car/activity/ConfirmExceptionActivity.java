/*
 * Lists the damage claims for one order and lets the user agree to or refuse each claim. The order
 * comes from the "orderId" extra that start puts in the intent. onCreate binds the views, builds
 * the list in initRv, turns the refresh spinner on and loads page 1 after 500 ms. Pull-to-refresh
 * reloads page 1, and load-more asks for cPage + 1. A row's yes or no button opens a confirmation
 * dialog whose listener calls confirm or cancel with that row's damage id. Both calls parse the
 * JSON reply, show a toast with the outcome, and reload page 1 when it succeeds.
 */
package com.mellalor.car.activity;

import android.content.Context;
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
import com.mellalor.car.adapter.ExceptionListAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.ExceptionListBean;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ConfirmExceptionActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Created in initRv. It holds the ExceptionListBean.ResultBean rows that the child-click
     * handler indexes by position.
     */
    ExceptionListAdapter mAdapter;

    /**
     * Page last reported through updatePage. Load-more asks for the next one: with cPage 1 the
     * request is for page 2.
     */
    private int cPage = 1;
    private int pageSize = 20;

    /**
     * Puts the order id under "orderId", which getList reads on every request. If the screen is
     * started without that extra, getStringExtra returns null and the request is sent with null.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, ConfirmExceptionActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_exception);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("确认理赔");
        initRv();
        // The spinner is switched on by hand because setRefreshing does not call the refresh
        // listener, so the first load has to be started separately below.
        mRefreshLayout.setRefreshing(true);
        // The first page is requested 500 ms later through a post on the refresh layout, not
        // directly inside onCreate.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getList(1);
            }
        }, 500);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExceptionListAdapter();
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(cPage + 1);
            }
        }, mRv);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is captured as a final local so that the dialog listeners, which run
                // later, still see this row's damage id.
                final ExceptionListBean.ResultBean resultBean = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_no:
                        // The listener given here calls cancel with the captured damage id. No
                        // request goes out until that listener runs.
                        SelectDialog.show(ConfirmExceptionActivity.this, "温馨提示", "您确定要拒绝吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                cancel(resultBean.getDamageid());
                            }
                        });
                        break;
                    case R.id.tv_yes:
                        // Same pattern as the refusal above, but the listener calls confirm.
                        SelectDialog.show(ConfirmExceptionActivity.this, "温馨提示", "您确定要同意吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                confirm(resultBean.getDamageid());
                            }
                        });
                        break;
                }
            }
        });

        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
    }

    private void getList(int page) {
        // Loads one page of damages for the "orderId" extra. The observer gets the refresh layout,
        // the page and the adapter, and the overridden updatePage copies the page it reports into
        // cPage.
        ApiManager.getInstance()
                .createApi(OrderApi.class)
                .getDamages(getIntent().getStringExtra("orderId"), page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<ExceptionListBean>(mRefreshLayout, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        cPage = page;
                    }
                });
    }

    private void cancel(String damageId) {
        // Sends the refusal for one damage id. The observer is given getLoadingDialog() and
        // compositeDisposable, and the reply body is read as text in onNext.
        ApiManager.getInstance()
                .createApi(OrderApi.class)
                .refuseDamages(damageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body. A body that is not a JSON object
                            // throws, and the catch shows parse_error.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // optBoolean returns false when "success" is missing, so such a reply
                            // counts as a failure. Its "tips" text is then shown, or an empty
                            // string if there is none.
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("操作成功");
                                // Page 1 is fetched again after a successful refusal so the list
                                // matches the server.
                                getList(1);
                            } else {
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void confirm(String damageId) {
        // Same request and reply handling as cancel but through confirmDamages. Success shows a
        // toast and reloads page 1. Failure shows the server's "tips" text.
        ApiManager.getInstance()
                .createApi(OrderApi.class)
                .confirmDamages(damageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("操作成功");
                                getList(1);
                            } else {
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}

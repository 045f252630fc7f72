/*
 * Lists the price-change requests for one order, whose id arrives as the "orderId" extra, in a
 * paged list the user can swipe to refresh, and lets the user accept or refuse each one. start()
 * launches the screen. onCreate binds the views, sets up the list through initRv, then loads page
 * 1 after 500 ms with the spinner already showing. Paging state lives in cPage, which the list
 * observer reports back through updatePage. Load-more asks for cPage + 1 and refresh asks for page
 * 1. Accept and refuse each ask for confirmation first, pick the server page from the item's
 * model, call the API, and reload page 1 on success.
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
import com.mellalor.car.adapter.ChangeListAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.ChangeListBean;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ChangeRequestActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Last page number reported as loaded. It starts at 1 and is overwritten in updatePage, so
     * load-more always requests the page after it.
     */
    private int cPage = 1;
    /**
     * Number of items per request, sent with every changeList call.
     */
    private int pageSize = 20;
    ChangeListAdapter mAdapter;


    /**
     * This is where the orderId extra is set. getList reads it back from getIntent on every
     * request, and getStringExtra returns null when the extra is absent.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, ChangeRequestActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_request);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("货主改价申请");

        initRv();

        // The spinner is turned on by hand because setRefreshing does not fire onRefresh. The
        // delayed post then sends the first page-1 request.
        mRefreshLayout.setRefreshing(true);
        mRefreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                getList(1);
            }
        }, 500);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }


    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new ChangeListAdapter(R.layout.item_change);

        mAdapter.bindToRecyclerView(mRv);

        mAdapter.setEmptyView(R.layout.layout_empty, mRv);

        // Load-more requests the page after cPage. For example, with cPage at 2 it fetches page 3,
        // and cPage moves only when updatePage is called.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(cPage + 1);
            }
        },mRv);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list directly. The bean and its model are
                // final so that the dialog callbacks below can capture them.
                final ChangeListBean.ResultBean resultBean = mAdapter.getData().get(position);
                final String model = resultBean.getModel();
                int viewId = view.getId();
                switch (viewId) {
                    case R.id.tv_no:
                        SelectDialog.show(ChangeRequestActivity.this, "温馨提示", "您确定要拒绝吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
//                                1、	模式为0（装货）OrderPetrolFare.aspx
//                                2、	模式为1（卸货）	OrderFare.aspx

                                String page = "OrderFare.aspx";

                                if(model.equals("0")){
                                    page = "OrderPetrolFare.aspx";
                                }else if(model.equals("1")){
                                    page = "OrderFare.aspx";
                                }
                                // The refusal is sent only after the user confirms in the dialog.
                                cancel(page,resultBean.getOrderid(),resultBean.getFareid());
                            }
                        });
                        break;
                    case R.id.tv_yes:

                        SelectDialog.show(ChangeRequestActivity.this, "温馨提示", "您确定要同意吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // As in the refusal branch, any model other than "0" falls back to
                                // OrderFare.aspx.
                                String page = "OrderFare.aspx";
                                if(model.equals("0")){
                                    page = "OrderPetrolFare.aspx";
                                }else if(model.equals("1")){
                                    page = "OrderFare.aspx";
                                }
                                confirm(page,resultBean.getOrderid(),resultBean.getFareid());
                            }
                        });
                        break;
                }
            }
        });

        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh always restarts from page 1 rather than from cPage.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
    }

    /**
     * Fetches one page of change requests for this order on an IO thread and delivers it on the
     * main thread. The observer receives the refresh layout, the disposable container, the
     * requested page and the adapter. The updatePage override copies the page it reports into
     * cPage, so the next load-more continues from there.
     */
    private void getList(int page){

        ApiManager.getInstance()
                .createApi(OrderApi.class)
                .changeList(getIntent().getStringExtra("orderId"),page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<ChangeListBean>(mRefreshLayout, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int cPage) {
                        super.updatePage(cPage);
                        ChangeRequestActivity.this.cPage = cPage;
                    }
                });
    }

    /**
     * Sends a refusal for one fare of one order to the page chosen from the item's model, showing
     * the loading dialog while the request runs. The reply is a JSON body carrying success and
     * tips.
     */
    private void cancel(String page, String orderId, String fareId){

        ApiManager.getInstance()
                .createApi(OrderApi.class)
                .refuseChange(page,orderId,fareId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body. Any parse failure, such as a non-JSON
                            // body, lands in the catch and shows parse_error. A missing "success"
                            // key reads as false through optBoolean, so the tips branch runs.
                            JSONObject object = new JSONObject(responseBody.string());
                            if(object.optBoolean("success")){
                                ToastUtils.showToast("操作成功");
                                // Reloads from page 1 so the refused request's new state replaces
                                // the old list.
                                getList(1);
                            }else {
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same flow as cancel, but it sends the acceptance through confirmChange, and success also
     * reloads page 1.
     */
    private void confirm(String page, String orderId, String fareId){

        ApiManager.getInstance()
                .createApi(OrderApi.class)
                .confirmChange(page,orderId,fareId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Parsing and error handling match the refusal path: success shows a
                            // toast and reloads, failure shows tips, and a bad body shows
                            // parse_error.
                            JSONObject object = new JSONObject(responseBody.string());
                            if(object.optBoolean("success")){
                                ToastUtils.showToast("操作成功");
                                getList(1);
                            }else {
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}

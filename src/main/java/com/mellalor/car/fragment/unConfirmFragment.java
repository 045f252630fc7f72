/*
 * Shows a paged list of orders dispatched to the user that await confirmation, and lets the user
 * open, call about, accept or refuse each one. Each row is either a regular source or a TMS
 * source, told apart by whether its tmsshipperid is empty, and every click handler branches on
 * that to pick the matching detail screen, accept dialog and refuse endpoint. All loading goes
 * through getList, which fetches one page and records its number in cPage so load-more can ask for
 * the next one. Resume, pull-to-refresh, a successful refusal and a finished accept all restart
 * from page 1, and after each page the adapter's item count goes to the optional CountCallBack.
 */
package com.mellalor.car.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v2.SelectDialog;
import com.mellalor.car.R;
import com.mellalor.car.activity.GoodsDetailActivity;
import com.mellalor.car.activity.OrderActivity;
import com.mellalor.car.activity.TmsGoodDetailActivity;
import com.mellalor.car.activity.TmsOrderActivity;
import com.mellalor.car.adapter.SendOrderAdapter;
import com.mellalor.car.base.CommonFragment;
import com.mellalor.car.bean.net.GoodsListBean;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.api.SourceApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.utils.HelpUtils;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.window.AcceptOrderDialog;
import com.mellalor.car.window.AcceptTmsOrderDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * The lint suppression is needed because the fragment receives its callback through a constructor
 * argument rather than through a Bundle.
 */
@SuppressLint("ValidFragment")
public class unConfirmFragment extends CommonFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    /**
     * Row data lives here; click handlers index into getData() by position, and its size is the
     * count reported to mCallBack.
     */
    SendOrderAdapter mAdapter;
    /**
     * Number of the last page applied, set in updatePage; load-more always asks for cPage + 1.
     */
    private int cPage = 1;
    /**
     * Page size sent with every list request.
     */
    private int pageSize = 20;

    /**
     * Optional listener for the item count; it may be null, which getList checks.
     */
    CountCallBack mCallBack;

    public unConfirmFragment(CountCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Same as the constructor; the callback is held in a field and not stored in arguments.
     */
    public static unConfirmFragment newInstance(CountCallBack callBack) {
        return new unConfirmFragment(callBack);
    }

    @Override
    public void init(View v, Bundle savedInstanceState) {
        initRv();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so returning from a detail, order or dialog flow
        // started here shows the current list.
        getList(1);
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SendOrderAdapter();
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, with cPage at 2 this requests page 3; cPage only moves once that
                // page's result reaches updatePage.
                getList(cPage + 1);
            }
        }, mRv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsListBean.ResultBean item = mAdapter.getData().get(position);
                // TextUtils.isEmpty is true for both null and "", so either one routes the row to
                // the regular detail screen keyed by shipperid.
                String tmsShipperId = item.getTmsshipperid();
                if (TextUtils.isEmpty(tmsShipperId)) {   //普通货源
                    GoodsDetailActivity.start(requireContext(), item.getShipperid());
                } else {  //TMS货源
                    TmsGoodDetailActivity.start(requireContext(), tmsShipperId);
                }

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Declared final so the refuse dialog's listener below can capture it.
                final GoodsListBean.ResultBean item = mAdapter.getData().get(position);
                if (TextUtils.isEmpty(item.getTmsshipperid())) {   //普通货源
                    // Regular sources stop here unless HelpUtils.isVer passes; the TMS branch
                    // below runs without this check.
                    if (!HelpUtils.isVer(requireContext(), true)) {
                        return;
                    }
                    switch (view.getId()) {
                        case R.id.iv_call:  //联系货主
                            // 直发联系Controllmobile，经纪人、招标联系Dscontrolmobile
                            String accessory = null;
                            String shipperType = item.getShippertype();
                            if (shipperType.equals("直发")) {
                                accessory = item.getControllmobile();
                            }
                            if (shipperType.equals("经纪人") || shipperType.equals("招标")) {
                                accessory = item.getDscontrolmobile();
                            }
                            // Any shipper type other than the three listed leaves accessory null,
                            // and that null is what gets passed to HelpUtils.call.
                            HelpUtils.call(requireContext(), accessory);
                            break;
                        case R.id.tv_yes:  //接单
                            showAcceptDialog(item);
                            break;
                        case R.id.tv_no:   //拒单
                            SelectDialog.show(getContext(), "温馨提示", "您是否确定要拒绝派单？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // A regular refusal is keyed by shipperid.
                                    refuseOrder(item.getShipperid());
                                }
                            });
                            break;
                        default:
                            break;
                    }
                } else {  //TMS货源
                    switch (view.getId()) {
                        case R.id.iv_call:  //联系货主
                            // TMS rows always dial controllmobile, whatever the shipper type.
                            String controllmobile = item.getControllmobile();
                            HelpUtils.call(requireContext(), controllmobile);
                            break;
                        case R.id.tv_yes:  //接单
                            showTmsAcceptDialog(item);
                            break;
                        case R.id.tv_no:   //拒单
                            SelectDialog.show(getContext(), "温馨提示", "您是否确定要拒绝派单？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // A TMS refusal is keyed by tmsshipperid, not shipperid.
                                    refuseTmsOrder(item.getTmsshipperid());
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh discards paging and starts again from page 1.
                getList(1);
            }
        });

    }

    /**
     * Sends a refusal for a regular order and reloads the list when the server reports success;
     * the shared loading dialog and compositeDisposable are handed to the observer.
     */
    private void refuseOrder(String orderId) {
        // The request runs on the io scheduler and the result is observed on the main thread, so
        // the toasts and getList below run on the UI thread.
        ApiManager.getInstance().createApi(OrderApi.class).refuseOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body; a failed read or invalid JSON both
                            // fall into the catch and show parse_error.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // optBoolean gives false when "success" is missing or not a boolean,
                            // so such replies show tips, and optString gives "" when tips is
                            // absent.
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("操作成功");
                                // Reloading from page 1 makes the list reflect the refusal.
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

    /**
     * Same flow as refuseOrder, but it calls the TMS refusal endpoint with the TMS shipper id.
     */
    private void refuseTmsOrder(String tmsshipperid) {
        ApiManager.getInstance().createApi(OrderApi.class).refuseTmsOrder(tmsshipperid)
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

    /**
     * Opens the accept dialog for a regular order, passing the display values through its
     * arguments.
     */
    private void showAcceptDialog(GoodsListBean.ResultBean item) {
        AcceptOrderDialog dialog = new AcceptOrderDialog(new AcceptOrderDialog.AfterBuyListener() {
            @Override
            public void after(String orderId) {
                // After an accept, the list is reloaded from page 1 and the order screen opens for
                // the id the dialog returns, with null as the third argument.
                getList(1);
                OrderActivity.start(requireContext(), orderId, null);
            }
        });
        Bundle args = new Bundle();
        args.putString("orderId", item.getShipperid());
        // For example, start city A and end city B give the route "A--B".
        args.putString("route", item.getStartcity() + "--" + item.getEndcity());
        args.putString("money", item.getAmount());
        // For example, a fuel card amount of 500 and a receipt deposit of 200 give "油卡500元
        // 回单押金200元".
        args.putString("extra", "油卡" + item.getPetrolamount() + "元 " + "回单押金" + item.getReceiptamount() + "元");
        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), "accept");
    }

    /**
     * Mirrors showAcceptDialog for TMS rows: it uses the TMS shipper id, opens TmsOrderActivity
     * afterwards and shows under the tag "tmsaccept".
     */
    private void showTmsAcceptDialog(GoodsListBean.ResultBean item) {
        AcceptTmsOrderDialog dialog = new AcceptTmsOrderDialog(new AcceptTmsOrderDialog.AfterBuyListener() {
            @Override
            public void after(String orderId) {
                getList(1);
                TmsOrderActivity.start(requireContext(), orderId);
            }
        });
        Bundle args = new Bundle();
        args.putString("orderId", item.getTmsshipperid());
        args.putString("route", item.getStartcity() + "--" + item.getEndcity());
        args.putString("money", item.getAmount());
        args.putString("extra", "油卡" + item.getPetrolamount() + "元 " + "回单押金" + item.getReceiptamount() + "元");
        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), "tmsaccept");
    }

    /**
     * Loads one page of dispatched orders; page 1 is used for refreshes and cPage + 1 for
     * load-more.
     */
    private void getList(final int page) {
        ApiManager.getInstance().createApi(SourceApi.class)
                .sendOrderList(page, pageSize)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<GoodsListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        // super runs first, so the count read below is the adapter size after the
                        // superclass has handled the page; cPage is then set so the next load-more
                        // asks for page + 1.
                        super.updatePage(page);
                        cPage = page;
                        if (mCallBack != null) {
                            mCallBack.onResult(mAdapter.getData().size());
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_un_confirm;
    }

    /**
     * Receives the number of rows held in the adapter after each page update.
     */
    public interface CountCallBack {
        void onResult(int count);
    }
}

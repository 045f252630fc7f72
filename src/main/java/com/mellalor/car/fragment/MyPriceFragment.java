/*
 * Shows a paged list of the user's price offers, with pull-to-refresh, load-more, a call action
 * and a confirmed delete. init builds the RecyclerView and adapter once. onResume and
 * pull-to-refresh load page 1, and load-more asks for cPage + 1. ListNetObserver receives the
 * adapter and requested page, and reports back through updatePage, which is the only place cPage
 * changes. A confirmed delete calls delOffer, which reloads page 1 on success. Both requests hand
 * compositeDisposable to their observer.
 */
package com.mellalor.car.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v2.SelectDialog;
import com.mellalor.car.R;
import com.mellalor.car.activity.GoodsDetailActivity;
import com.mellalor.car.adapter.MyPriceAdapter;
import com.mellalor.car.base.CommonFragment;
import com.mellalor.car.bean.net.MyPriceBean;
import com.mellalor.car.net.api.SourceApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.utils.HelpUtils;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MyPriceFragment extends CommonFragment {

    /**
     * Last page reported by updatePage, starting at 1. For example, after page 2 is reported,
     * load-more requests page 3.
     */
    private int cPage = 1;
    /**
     * Sent with every list request; this value never changes.
     */
    private int pageSize = 20;

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Created in initRv and shared by the list callbacks, getList and the click handlers.
     */
    MyPriceAdapter mAdapter;


    public static MyPriceFragment newInstance() {
        return new MyPriceFragment();
    }

    /**
     * Only builds the list; no data is fetched here, since onResume does the first load.
     */
    @Override
    public void init(View view, Bundle savedInstanceState) {
        initRv();
    }

    @Override
    public void onResume() {
        // Reloading from page 1 on every resume means coming back from another screen shows fresh
        // data.
        super.onResume();
        getList(1);
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyPriceAdapter();
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        // Passing mRv ties load-more to this list. The next page depends on cPage, which advances
        // only through updatePage.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(cPage + 1);
            }
        }, mRv);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both child actions stop here unless HelpUtils.isVer passes; the plain item click
                // further down has no such check.
                if (!HelpUtils.isVer(requireContext(), true)) return;
                MyPriceBean.ResultBean resultBean = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_call:
                        // The contact number depends on the shipper type
                        String shippertype = resultBean.getShippertype();
                        // Stays null when the shipper type matches none of the three literals, and
                        // is passed on as null in that case.
                        String number = null;
                        // The first literal picks controllmobile, while the other two share
                        // dscontrolmobile.
                        if (shippertype.equals("直发")) {
                            number = resultBean.getControllmobile();
                        }
                        if (shippertype.equals("经纪人") || shippertype.equals("招标")) {
                            number = resultBean.getDscontrolmobile();
                        }
                        HelpUtils.call(requireContext(), number);
                        break;
                    case R.id.tv_del:
                        // The delete request is sent only from the dialog's button callback, using
                        // the offer id of the row captured here.
                        SelectDialog.show(requireContext(), "温馨提示", "您确定要删除这条报价吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delOffer(resultBean.getOfferid());
                            }
                        });
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyPriceBean.ResultBean bean = mAdapter.getData().get(position);
                // A row tap opens the detail screen by shipper id, not by offer id.
                GoodsDetailActivity.start(getContext(), bean.getShipperid());
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts at page 1, whatever cPage holds.
                getList(1);
            }
        });
    }

    private void getList(int page) {
        // The result is held back 500 ms before observeOn moves it to the main thread for the
        // observer.
        ApiManager.getInstance().createApi(SourceApi.class).offerList(page, pageSize)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<MyPriceBean>(mRefreshLayout, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        // Records the page ListNetObserver reports, so the next load-more requests
                        // the one after it.
                        MyPriceFragment.this.cPage = page;
                    }
                });
    }

    private void delOffer(String offerId) {
        // The observer gets the loading dialog and the shared disposable container for this
        // request.
        ApiManager.getInstance().createApi(SourceApi.class).delOffer(offerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            // optBoolean yields false when the key is absent, so a response
                            // without the flag takes the tips branch; optString gives an empty
                            // string if tips is missing.
                            if (object.optBoolean("success")) {
                                ToastUtils.showToast("删除成功");
                                // Reloads from page 1 so the deleted offer disappears and paging
                                // starts over.
                                getList(1);
                            } else {
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            // Any failure reading the body or parsing JSON ends here with the
                            // parse_error toast.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the rv and swipe ids that the view binding looks up.
        return R.layout.fragment_my_price;
    }


}

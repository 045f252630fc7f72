/*
 * Shows a paged, pull-to-refresh list of goods requested with only the stored location, without
 * filters. Resume, pull-down and a finished quote reload page 1, reaching the end asks for cPage +
 * 1, and the list observer writes back the page it loaded. Rows open the detail screen, the call
 * and quote buttons act only after HelpUtils.isVer passes, and the tv_set view opens
 * RoutesActivity.
 */
package com.mellalor.car.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mellalor.car.R;
import com.mellalor.car.activity.GoodsDetailActivity;
import com.mellalor.car.activity.RoutesActivity;
import com.mellalor.car.adapter.GoodsListAdapter;
import com.mellalor.car.base.CommonFragment;
import com.mellalor.car.bean.net.GoodsListBean;
import com.mellalor.car.net.api.SourceApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.utils.HelpUtils;
import com.mellalor.car.utils.SPUtils;
import com.mellalor.car.window.SendPriceDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class HomeGetFragment extends CommonFragment {


    @BindView(R.id.rv)
    RecyclerView mRv;
    private GoodsListAdapter mAdapter;
    /**
     * Last page reported back by the observer in getList; load-more requests cPage + 1.
     */
    private int cPage = 1;
    private int pageSize = 20;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;


    public static HomeGetFragment newInstance() {
        return new HomeGetFragment();
    }


    @Override
    public void init(View root, final Bundle savedInstanceState) {

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new GoodsListAdapter();
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, with cPage 1 after the first load, scrolling to the end asks for
                // page 2.
                getList(cPage + 1);
            }
        }, mRv);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsListBean.ResultBean item = mAdapter.getData().get(position);
                GoodsDetailActivity.start(getContext(), item.getShipperid());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Call and quote are ignored unless HelpUtils.isVer returns true.
                if (!HelpUtils.isVer(requireContext(), true)) {
                    return;
                }
                GoodsListBean.ResultBean item = mAdapter.getData().get(position);
                switch (view.getId()) {

                    case R.id.iv_call:
                        //打电话
                        HelpUtils.call(requireContext(), item.getStrmobile());
                        break;
                    case R.id.tv_get_order:
                        showBjDialog(item);
                        break;

                }
            }
        });
        //下拉刷新
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                getList(1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so the list is fresh after returning from the detail or
        // routes screens.
        getList(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_get;
    }

    @OnClick(R.id.tv_set)
    public void onClick() {
        startActivity(new Intent(getContext(), RoutesActivity.class));
    }

    /**
     * 获取货源列表
     */
    private void getList(int pageNo) {

        // Location is empty when never stored and is sent longitude first.
        String latitude = SPUtils.getPrefString("latitude", "");
        String longitude = SPUtils.getPrefString("longitude", "");

        // Same pipeline as the goods source list: a 500 ms delay, the io scheduler and main-thread
        // delivery, with updatePage recording the loaded page in cPage.
        ApiManager.getInstance().createApi(SourceApi.class)
                .goodsFindList(pageNo, pageSize, longitude, latitude)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<GoodsListBean>(mSwipe, compositeDisposable, pageNo, mAdapter) {
                    @Override
                    public void updatePage(int pageNum) {
                        super.updatePage(pageNum);
                        cPage = pageNum;
                    }


                });
    }

    /**
     * Builds the same quote dialog arguments as the goods source list: shipper id, a "start--end"
     * route and the fuel card and deposit line; a completed quote reloads page 1.
     */
    private void showBjDialog(GoodsListBean.ResultBean resultBean) {
        if (resultBean == null) {
            return;
        }
        SendPriceDialog dialog = new SendPriceDialog(new SendPriceDialog.AfterListener() {
            @Override
            public void after() {
                getList(1);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("orderId", resultBean.getShipperid());
        bundle.putString("route", resultBean.getStartcity() + "--" + resultBean.getEndcity());
        bundle.putString("extra", "油卡" + resultBean.getPetrolamount() + "元 回单押金" + resultBean.getReceiptamount() + "元");
        dialog.setArguments(bundle);
        dialog.show(getChildFragmentManager(), "bj");

    }


}

/*
 * Shows a list of routes for the user id saved in preferences, fetched from LineApi.routeList and
 * reloaded from page 1 on every resume and pull-to-refresh. Tapping a row opens AddLineActivity
 * with that row under the extra "data"; the add button opens it with no extra. After each load, a
 * tag line reports how many routes are listed and how many remain out of five.
 */
package com.mellalor.car.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mellalor.car.R;
import com.mellalor.car.activity.AddLineActivity;
import com.mellalor.car.adapter.LineListAdapter;
import com.mellalor.car.base.CommonFragment;
import com.mellalor.car.bean.net.LineListBean;
import com.mellalor.car.net.api.LineApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.utils.SPUtils;
import com.mellalor.fastlib.widget.ButtonBgUi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class GetOrderFragment extends CommonFragment {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_add)
    ButtonBgUi mTvAdd;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    private LineListAdapter mAdapter;
    private int cPage =1;
    private int pageSize =50;

    public static GetOrderFragment newInstance() {
        return new GetOrderFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_get_order;
    }

    @Override
    public void init(View view, Bundle bundle) {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LineListAdapter(R.layout.item_get_order);
        // Load-more is off, so the adapter never asks for further pages and every call in this
        // class uses page 1.
        mAdapter.setEnableLoadMore(false);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                Intent intent=new Intent(getContext(),AddLineActivity.class);
                // The row object is cast to Serializable to fit putExtra; the row type must
                // implement it or the cast throws ClassCastException.
                intent.putExtra("data",((Serializable)mAdapter.getData().get(position)));
                startActivity(intent);
            }
        });

        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also refreshes the list after returning from AddLineActivity.
        getList(1);
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        startActivity(new Intent(getContext(), AddLineActivity.class));
    }

    /**
     * 获取配货路线列表
     */
    private void getList(final int page) {
        // delay holds each result for 500 ms. subscribeOn runs the request on the io scheduler,
        // and observeOn brings callbacks back to the main thread so the views can be touched.
        ApiManager.getInstance().createApi(LineApi.class).routeList(SPUtils.getPrefString("userid",""),"配货路线",page,pageSize)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<LineListBean>(mSwipe,compositeDisposable,page,mAdapter){
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs after super.onComplete so the count reflects the adapter's data at
                        // that point. For 3 rows the text shows 3 and 2, since the second number
                        // is 5 minus the row count.
                        int size = mAdapter.getData().size();
                        mTvTag.setText(String.format(Locale.CHINA,"已添加%d条路线，还能添加%d路线",size,(5-size)));
                    }

                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        // Stores the page number the base observer reports.
                        cPage=page;
                    }
                });
    }


}

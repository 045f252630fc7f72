/*
 * Builds the service tab: a banner carousel at the top, a short news list below, and links to the
 * lookup and news screens. init sets up the list first so the news request has an adapter to fill,
 * then starts the banner and news requests and wires banner taps. Both requests retry on network
 * errors only, deliver on the main thread and add their subscriptions to compositeDisposable. The
 * imgs list is shared: the banner response fills it and the tap handler reads links from it by
 * slide position. onStart and onStop start and stop the carousel's automatic paging.
 */
package com.mellalor.car.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellalor.car.R;
import com.mellalor.car.activity.H5Activity;
import com.mellalor.car.activity.InfoApiActivity;
import com.mellalor.car.activity.NewsListActivity;
import com.mellalor.car.adapter.NewsListAdapter;
import com.mellalor.car.base.CommonFragment;
import com.mellalor.car.bean.net.HelpListBean;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.api.InfoApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.net.helper.SimpleNetObserver;
import com.mellalor.car.utils.GlideImageLoader;
import com.mellalor.car.utils.GridItemDecoration;
import com.mellalor.car.utils.HelpUtils;
import com.mellalor.car.utils.ToastUtils;
import com.youth.banner.Banner;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeServiceFragment extends CommonFragment {
    @BindView(R.id.rv_news)
    RecyclerView mRvNews;
    private NewsListAdapter mAdapter;
    /**
     * Each pair holds a slide's link first and its image second, in slide order, so a slide
     * position indexes straight into it.
     */
    List<Pair<String, String>> imgs = new ArrayList<>();

    @BindView(R.id.banner)
    Banner mBanner;

    public static HomeServiceFragment newInstance() {
        return new HomeServiceFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        initNewsRv();
        // The vehicle lookups (InfoApiActivity) open from the service tab.
        view.findViewById(R.id.tv_api).setOnClickListener(v -> startActivity(new Intent(getContext(), InfoApiActivity.class)));

        getBanner();
        getNews();

        // Opens the tapped slide's link in the in-app web screen; an empty link or a bare "#"
        // means the slide has no target, and the tap does nothing.
        mBanner.setOnBannerListener(position -> {
            String url = imgs.get(position).first;
            if (!TextUtils.isEmpty(url) && !url.equals("#"))
                H5Activity.start(getContext(), "发现", url);
        });

    }


    @Override
    public void onStart() {
        super.onStart();
        // Automatic paging runs only while the fragment is started and is paired with the stop in
        // onStop.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }


    @OnClick(R.id.layout_new)
    public void onClick(View v) {
        // The HelpUtils.isVer check gates the news screen; when it fails, the click returns
        // without opening anything.
        if (!HelpUtils.isVer(requireContext(), true))
            return;

        if (v.getId() == R.id.layout_new)
            startActivity(new Intent(getContext(), NewsListActivity.class));
    }

    private void initNewsRv() {
        // Turned off so the list scrolls with its enclosing view instead of on its own.
        mRvNews.setNestedScrollingEnabled(false);
        mRvNews.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRvNews.addItemDecoration(new GridItemDecoration(requireContext(), R.drawable.divider_common3));


        mAdapter = new NewsListAdapter(R.layout.item_news);
        mAdapter.bindToRecyclerView(mRvNews);
        // Builds the detail page address from the tapped item's news id and opens it in the web
        // screen; the position comes from the adapter, so it indexes the adapter's current data.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String id = mAdapter.getData().get(position).getNewsid();
            String url = "http://news.example/API/news.aspx?action=show&NewsID=" + id;
            H5Activity.start(requireContext(), "资讯详情", url);
        });


    }

    private void getBanner() {
        ApiManager.getInstance().createApi(InfoApi.class)
                .getBanner("车主发现页顶部轮播图")
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                if (throwable instanceof IOException) {
                                    return Observable.just(1).delay(5, TimeUnit.SECONDS);
                                }
                                return Observable.error(throwable);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            // string() reads the whole body once; the JSON must have success set
                            // to true and an items array, or the slides stay unchanged.
                            JSONObject root = new JSONObject(data.string());
                            if (root.optBoolean("success")) {
                                JSONArray jsonArray = root.optJSONArray("items");
                                if (jsonArray != null) {
                                    // Clearing first makes a later response replace the slides
                                    // rather than add to them.
                                    imgs.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject item = jsonArray.getJSONObject(i);
                                        Pair<String, String> pair = new Pair<String, String>(item.optString("strlinks"), item.optString("strimage"));
                                        imgs.add(pair);
                                    }

                                    // Slides advance every 4000 ms; start runs only after imgs is
                                    // filled, so the carousel and the tap handler see the same
                                    // list.
                                    mBanner.setImageLoader(new GlideImageLoader())
                                            .setImages(imgs)
                                            .setDelayTime(4000)
                                            .start();
                                }
                            }

                        } catch (Exception e) {
                            // Any read or parse failure is logged and shown to the user as a
                            // toast, and the carousel is not restarted.
                            e.printStackTrace();
                            ToastUtils.showToast(R.string.parse_error);
                        }

                    }
                });
    }

    private void getNews() {
        ApiManager.getInstance().createApi(CommonApi.class)
                .getHelpList("10000007", 1, 5)
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
                        return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                if (throwable instanceof IOException) {
                                    return Observable.just(1).delay(3, TimeUnit.SECONDS);
                                }
                                return Observable.error(throwable);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleNetObserver<HelpListBean>(compositeDisposable) {
                    @Override
                    public void onSuccess(HelpListBean helpListBean) {
                        List<HelpListBean.ResultBean> result = helpListBean.getResult();
                        // A null result leaves the current list in place; a non-null one, even an
                        // empty one, replaces it.
                        if (result != null) {
                            mAdapter.setNewData(result);
                        }
                    }


                });
    }
}

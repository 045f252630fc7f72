/*
 * Shows a paged, pull-to-refresh list of goods filtered by start city, end city, goods type,
 * vehicle shape and vehicle length, plus a flag fixed at creation. Every filter change, pull-down,
 * resume and completed quote reloads page 1 through getList, while scrolling to the end asks for
 * cPage + 1, and the list observer writes the page it loaded back into cPage. The three filter
 * option lists are fetched together once and cached in mData0, mData1 and mData2, and showFilter
 * opens the filter popup only when all three are present. Row taps open the detail screen, while
 * the call and quote buttons act only after HelpUtils.isVer passes.
 */
package com.mellalor.car.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mellalor.car.R;
import com.mellalor.car.activity.GoodsDetailActivity;
import com.mellalor.car.adapter.GoodsListAdapter;
import com.mellalor.car.base.CommonFragment;
import com.mellalor.car.bean.net.CarShapeBean;
import com.mellalor.car.bean.net.CarSizeBean;
import com.mellalor.car.bean.net.GoodTypeBean;
import com.mellalor.car.bean.net.GoodsListBean;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.api.SourceApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.utils.HelpUtils;
import com.mellalor.car.utils.SPUtils;
import com.mellalor.car.window.ChooseCityPop;
import com.mellalor.car.window.FilterCarPop;
import com.mellalor.car.window.SendPriceDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoodsSourceFragment extends CommonFragment {
    @BindView(R.id.tv_choose_city1)
    TextView mTvChooseCity1;
    @BindView(R.id.tv_choose_city2)
    TextView mTvChooseCity2;
    @BindView(R.id.tv_choose_car)
    TextView mTvChooseCar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private GoodsListAdapter mAdapter;
    /**
     * Last page number reported back by the list observer in getList; load-more asks for cPage +
     * 1, so a reload that reports page 1 restarts paging from there.
     */
    private int cPage = 1;
    /**
     * Rows asked for per request, fixed at 20 for every page.
     */
    private int pageSize = 20;
    /**
     * Read from the "isBig" argument in init and sent with every list request as "1" or "0".
     */
    private boolean mIsBig;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    /**
     * Filter values, each null until the user picks one and passed as-is to goodsList.
     */
    private String mStartCity;
    private String mEndCity;
    private String mCarShape;
    private String mCarSize;
    private String mGoodType;
    /**
     * Cached option lists for the filter popup (goods types, vehicle shapes, vehicle lengths),
     * each with a catch-all entry at index 0; filled by getCarShapeList and reused on later opens.
     */
    private List<String> mData0;
    private List<String> mData1;
    private List<String> mData2;


    /**
     * Fragment arguments survive recreation, so the flag travels there; the "isBig" key must match
     * the one read in init.
     */
    public static GoodsSourceFragment newInstance(boolean isBig) {
        GoodsSourceFragment fragment = new GoodsSourceFragment();
        Bundle args = new Bundle();
        args.putBoolean("isBig", isBig);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void init(View root, Bundle savedInstanceState) {
        // Without arguments, or without the key, mIsBig stays false.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            mIsBig = arguments.getBoolean("isBig", false);
        }


        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new GoodsListAdapter();
        // Binding attaches the adapter to mRv; the empty view and load-more listener below are
        // registered against that same RecyclerView.
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last one the observer reported, e.g. cPage 2
                // requests page 3; cPage only moves when updatePage runs.
                getList(cPage + 1);
            }
        }, mRv);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsListBean.ResultBean item = mAdapter.getData().get(position);
                // Opens the detail screen keyed by the row's shipper id.
                GoodsDetailActivity.start(getContext(), item.getShipperid());
            }


        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks (call and quote) are ignored unless HelpUtils.isVer returns true
                // for the current context.
                if (!HelpUtils.isVer(requireContext(), true)) {
                    return;
                }
                GoodsListBean.ResultBean item = mAdapter.getData().get(position);
                switch (view.getId()) {
                    //打电话
                    case R.id.iv_call:
                        // The number dialled depends on shipper type: getControllmobile for "直发",
                        // getDscontrolmobile for "经纪人" or "招标".
                        String shippertype = item.getShippertype();
                        String tel = null;
                        if (shippertype.equals("直发")) {
                            tel = item.getControllmobile();
                        }
                        if (shippertype.equals("经纪人") || shippertype.equals("招标")) {
                            tel = item.getDscontrolmobile();
                        }
                        HelpUtils.call(requireContext(), tel);
                        break;
                    //报价
                    case R.id.tv_get_order:
                        showBjDialog(item);
                        break;
                }
            }
        });
        //下拉刷新
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        // Pull-down always restarts from page 1 with the current filters.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                getList(1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so returning from the detail screen refreshes the list
        // while keeping the chosen filters.
        getList(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_source;
    }

    @OnClick({R.id.tv_choose_city1, R.id.tv_choose_city2, R.id.tv_choose_car})
    public void onViewClicked(View view) {
        // The city labels open the city pickers; the vehicle label first makes sure the three
        // option lists are loaded.
        switch (view.getId()) {
            case R.id.tv_choose_city1:
                showCity1();
                break;
            case R.id.tv_choose_city2:
                showCity2();
                break;
            case R.id.tv_choose_car:
                getCarShapeList();
                break;
            default:
                break;
        }
    }

    /**
     * 获取列表
     *
     * @param pageNo 页码
     */
    private void getList(int pageNo) {
        // Location comes from shared preferences, empty when never stored, and is sent as
        // longitude then latitude, the reverse of the read order.
        String latitude = SPUtils.getPrefString("latitude", "");
        String longitude = SPUtils.getPrefString("longitude", "");
        String big = mIsBig ? "1" : "0";
        // The response is held back 500 ms, fetched on the io scheduler and delivered on the main
        // thread; ListNetObserver receives the swipe layout, disposables, requested page and
        // adapter.
        ApiManager.getInstance().createApi(SourceApi.class)
                .goodsList(pageNo, pageSize, mStartCity, mEndCity, mGoodType, mCarShape, mCarSize, longitude, latitude, big)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<GoodsListBean>(mSwipe, compositeDisposable, pageNo, mAdapter) {
                    @Override
                    public void updatePage(int pageNum) {
                        super.updatePage(pageNum);
                        // Records the page the observer reports so the next load-more asks for
                        // pageNum + 1.
                        cPage = pageNum;
                    }
                });
    }

    private void showBjDialog(GoodsListBean.ResultBean resultBean) {
        // A null row opens no dialog.
        if (resultBean == null) {
            return;
        }
        // After a quote is sent the list reloads from page 1.
        SendPriceDialog dialog = new SendPriceDialog(new SendPriceDialog.AfterListener() {
            @Override
            public void after() {
                getList(1);
            }
        });
        Bundle bundle = new Bundle();
        // The dialog gets the shipper id as orderId, the route as start and end city joined by
        // "--" (e.g. "A--B"), and one text line with the fuel card amount and the receipt deposit,
        // each followed by 元.
        bundle.putString("orderId", resultBean.getShipperid());
        bundle.putString("route", resultBean.getStartcity() + "--" + resultBean.getEndcity());
        bundle.putString("extra", "油卡" + resultBean.getPetrolamount() + "元 回单押金" + resultBean.getReceiptamount() + "元");
        dialog.setArguments(bundle);

        // Shown as a child fragment tagged "bj".
        dialog.show(getChildFragmentManager(), "bj");
    }

    /**
     * 选择城市
     * 要显示到区县
     */
    private void showCity1() {

        // The arrow turns up while the picker is open and back down in the dismiss listener below.
        mTvChooseCity1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        ChooseCityPop chooseCityPop = new ChooseCityPop()
                .setActivity(getActivity())
                .setAnchorView(mTvChooseCity1)
                .setShowAll(true)
                .setListener(new ChooseCityPop.OnChooseCityListener() {
                    @Override
                    public void onChoose(String province, String city, String county) {
                        //依次判断是否存在,否则写"全国"
                        mStartCity = province + city + county;
                        // The label shows the most specific non-empty level, county, else city,
                        // else province, else 全国; e.g. ("P", "C", "") gives mStartCity "PC" and
                        // the label "C".
                        if (TextUtils.isEmpty(county)) {
                            if (TextUtils.isEmpty(city)) {
                                if (TextUtils.isEmpty(province)) {
                                    mTvChooseCity1.setText("全国");
                                } else {
                                    mTvChooseCity1.setText(province);
                                }
                            } else {
                                mTvChooseCity1.setText(city);
                            }

                        } else {
                            mTvChooseCity1.setText(county);
                        }
                        //请求数据
                        getList(1);
                    }
                })
                .build();
        // The dismiss listener is set on the built popup's window, so the down arrow returns
        // however the popup closes.
        chooseCityPop.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvChooseCity1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            }
        });
        chooseCityPop.show();
    }


    /**
     * 选择城市
     * 要显示到区县
     */
    private void showCity2() {

        // Mirrors showCity1 but writes mEndCity and the second label.
        mTvChooseCity2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        ChooseCityPop chooseCityPop = new ChooseCityPop()
                .setActivity(getActivity())
                .setAnchorView(mTvChooseCity2)
                .setShowAll(true)
                .setListener(new ChooseCityPop.OnChooseCityListener() {
                    @Override
                    public void onChoose(String province, String city, String county) {
                        // Empty parts drop out of the concatenation: ("P", "", "") gives mEndCity
                        // "P" and the label "P", and all-empty gives "" and the 全国 label.
                        mEndCity = province + city + county;

                        if (TextUtils.isEmpty(county)) {
                            if (TextUtils.isEmpty(city)) {
                                if (TextUtils.isEmpty(province)) {
                                    mTvChooseCity2.setText("全国");
                                } else {
                                    mTvChooseCity2.setText(province);
                                }
                            } else {
                                mTvChooseCity2.setText(city);
                            }

                        } else {
                            mTvChooseCity2.setText(county);
                        }
                        getList(1);
                    }
                })
                .build();
        chooseCityPop.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvChooseCity2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            }
        });
        chooseCityPop.show();
    }

    /**
     * 获取货物类型、车型和车长的列表
     */
    private void getCarShapeList() {
        // With all three lists cached, the popup opens without another request.
        if (mData0 != null && mData1 != null && mData2 != null) {
            showFilter();
            return;
        }
        // Clears any partial result from an earlier fetch in which one list failed or came back
        // empty, so the popup waits for all three lists from this fetch.
        mData0 = null;
        mData1 = null;
        mData2 = null;
        CommonApi commonApi = ApiManager.getInstance().createApi(CommonApi.class);
        Observable<CarShapeBean> carShape = commonApi.getCarShape();
        Observable<CarSizeBean> carSize = commonApi.getCarSize();
        Observable<GoodTypeBean> goodType = commonApi.getGoodType();

        // The three requests are merged into one subscription; their results may arrive in any
        // order as separate objects, and onNext sorts them by type.
        Observable.merge(goodType, carShape, carSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<Object>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(Object o) {
                        // Each branch fills its list only when the success flag is "true" and the
                        // result is usable, puts a catch-all entry at index 0, then calls
                        // showFilter, which opens the popup only once the last of the three lists
                        // is set.
                        if (o instanceof GoodTypeBean) {
                            GoodTypeBean bean = (GoodTypeBean) o;
                            if (bean.getSuccess().equals("true")) {
                                List<String> data0 = new ArrayList<>();
                                List<GoodTypeBean.ResultBean> result = bean.getResult();
                                if (result != null && result.size() > 0) {
                                    for (int i = 0; i < result.size(); i++) {
                                        // Only the class names are kept; after the catch-all is
                                        // inserted, the server entries start at index 1.
                                        data0.add(result.get(i).getClassname());
                                    }

                                    mData0 = data0;
                                    mData0.add(0, "不限类型");
                                    showFilter();
                                }
                            }
                        }
                        if (o instanceof CarShapeBean) {
                            CarShapeBean bean = (CarShapeBean) o;
                            if (bean.getSuccess().equals("true")) {
                                List<String> data1 = new ArrayList<>();
                                List<CarShapeBean.ResultBean> result = bean.getResult();
                                if (result != null && result.size() > 0) {
                                    for (int i = 0; i < result.size(); i++) {
                                        // Only the vehicle names are kept, the same way as for
                                        // goods types.
                                        data1.add(result.get(i).getVehiclename());
                                    }

                                    mData1 = data1;
                                    mData1.add(0, "不限车型");
                                    showFilter();
                                }

                            }
                        }
                        if (o instanceof CarSizeBean) {
                            CarSizeBean bean = (CarSizeBean) o;
                            if (bean.getSuccess().equals("true")) {

                                // The size result is used as a List<String> directly, without
                                // being copied into a new list. Unlike the other two, it is
                                // checked only for null, not empty, before the placeholder is
                                // inserted.
                                if (bean.getResult() != null) {
                                    mData2 = bean.getResult();
                                    mData2.add(0, "不限车长");
                                    showFilter();
                                }

                            }
                        }

                    }
                });

    }

    private void showFilter() {
        // Runs after each list arrives and on cached opens, and does nothing until all three lists
        // exist, so one complete fetch opens the popup once.
        if (mData0 != null && mData1 != null && mData2 != null) {
            mTvChooseCar.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
            FilterCarPop pop = new FilterCarPop()
                    .setActivity(requireActivity())
                    .setAnchorView(mTvChooseCar)
                    .SetGvData(mData0, mData1, mData2)
                    .setListener(new FilterCarPop.OnChooseFilterListener() {
                        @Override
                        public void onChoose(String goodType, String shape, String size) {

                            // Like a city choice, the new filters reload the list from page 1.
                            mCarShape = shape;
                            mCarSize = size;
                            mGoodType = goodType;
                            // The label switches to a fixed text instead of naming the chosen
                            // values.
                            mTvChooseCar.setText("已选择");
                            getList(1);

                        }
                    })
                    .build();
            // Restores the down arrow when the popup closes, as the city pickers do.
            pop.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mTvChooseCar.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                }
            });
            pop.show();
        }
    }


}

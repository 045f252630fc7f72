/*
 * Shows the user's pushed messages as a paged, pull-to-refresh list and opens the screen a tapped
 * message refers to. init builds the RecyclerView and its listeners, then fetches page 1 after a
 * short delay. Swipe refresh reloads page 1, and load-more asks for the page after cPage. getList
 * passes each result to a ListNetObserver, whose updatePage callback writes cPage back; cPage is
 * the only state the two fetch paths share. Tapping an item marks it read locally and reports it
 * through redMsg. It then switches on pushmodel and gotomodel to pick the target activity, reading
 * the ids it needs from gotoparams as JSON.
 */
package com.mellalor.car.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.mellalor.car.R;
import com.mellalor.car.activity.AddContractCompanyActivity;
import com.mellalor.car.activity.FeedbackListActivity;
import com.mellalor.car.activity.GoodsDetailActivity;
import com.mellalor.car.activity.InsuranceListActivity;
import com.mellalor.car.activity.MyPurseActivity;
import com.mellalor.car.activity.OrderActivity;
import com.mellalor.car.activity.ReceiverManageActivity;
import com.mellalor.car.activity.TmsGoodDetailActivity;
import com.mellalor.car.activity.TmsOrderActivity;
import com.mellalor.car.activity.VerTypeActivity;
import com.mellalor.car.adapter.MsgListAdapter;
import com.mellalor.car.base.CommonFragment;
import com.mellalor.car.bean.net.MsgListBean;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.net.helper.ListNetObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MsgFragment extends CommonFragment {

    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Created in initRv. The load-more listener and every ListNetObserver use it, so initRv must
     * run before the first getList.
     */
    private MsgListAdapter mAdapter;

    /**
     * Last page number reported through updatePage. It starts at 1, so the first load-more
     * requests page 2; after page 3 arrives cPage is 3 and the next load-more asks for 4.
     */
    private int cPage = 1;
    /**
     * Fixed page size sent with every list request, for first loads and appended pages alike.
     */
    private int pageSize = 20;

    public static MsgFragment newInstance() {
        return new MsgFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        initRv();
        // The spinner is switched on by hand because this first load is not started by a swipe.
        mSwipe.setRefreshing(true);
        // The fetch is posted on the swipe view and starts 800 ms later, so the spinner is already
        // visible when the request goes out.
        mSwipe.postDelayed(new Runnable() {
            @Override
            public void run() {
                getList(1);
            }
        }, 800);
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MsgListAdapter(R.layout.item_msg_list);
        // The adapter is bound before the empty view and load-more listener are set, since both
        // calls also take mRv.
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // cPage changes only in updatePage, so this always requests the page after the
                // last one the observer recorded.
                getList(cPage + 1);
            }
        }, mRv);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final MsgListBean.ResultBean bean = mAdapter.getData().get(position);
                // The item is marked read and only its row is redrawn before the server call, so
                // the list updates whatever redMsg's reply turns out to be.
                bean.setIsread("1");
                mAdapter.notifyItemChanged(position);
                // Whatever the server replies, the local read flag is not undone.
                redMsg(bean.getPushid());
                String pushmodel = bean.getPushmodel();
                final String gotomodel = bean.getGotomodel();
                final String gotoparams = bean.getGotoparams();

                // The outer switch picks the message group by pushmodel and the inner one picks
                // the target by gotomodel. Any combination not listed opens nothing, though the
                // item has still been marked read.
                switch (pushmodel) {
                    case "系统消息":
                        switch (gotomodel) {
                            case "添加合约车详情":
                            case "解除合约车详情":
                                try {
                                    // gotoparams must be a JSON object. Absent keys give ""
                                    // through optString, and malformed JSON is caught and printed,
                                    // so the tap then only marks the item read.
                                    JSONObject r = new JSONObject(gotoparams);
                                    AddContractCompanyActivity.start(gotomodel, requireContext(), r.optString("userid"), r.optString("usermodel"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "车主认证详情":
                                // All five verification kinds in this group open the same
                                // VerTypeActivity.
                                startActivity(new Intent(requireContext(), VerTypeActivity.class));
                                break;
                            case "车辆认证详情":
                                startActivity(new Intent(requireContext(), VerTypeActivity.class));
                                break;
                            case "反馈详情":
                                startActivity(new Intent(getContext(), FeedbackListActivity.class));
                                break;
                            case "提现详情":
                                startActivity(new Intent(getContext(), MyPurseActivity.class));
                                break;
                            case "保险详情":
                                //保险中心
                                startActivity(new Intent(getContext(), InsuranceListActivity.class));
                                break;
                            case "账号代收人详情":
                                startActivity(new Intent(getContext(), ReceiverManageActivity.class));
                                break;
                            case "企业认证详情":
                                startActivity(new Intent(requireContext(), VerTypeActivity.class));
                                break;
                            case "货主认证详情":
                                startActivity(new Intent(requireContext(), VerTypeActivity.class));
                                break;
                            case "车队认证详情":
                                startActivity(new Intent(requireContext(), VerTypeActivity.class));
                                break;
                        }
                        break;
                    case "报价消息":
                        switch (gotomodel) {
                            case "报价详情":
                                try {
                                    JSONObject object = new JSONObject(gotoparams);
                                    // A quote message opens the goods detail by shipperid, the
                                    // same target as 货源详情 below.
                                    GoodsDetailActivity.start(getContext(), object.optString("shipperid"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                        break;
                    case "订单消息":
                        switch (gotomodel) {
                            // These six order kinds share one target: OrderActivity with orderid
                            // and a null second argument.
                            case "订单详情":
                            case "订单破损详情":
                            case "改价详情":
                            case "改价申请":
                            case "支付运费详情":
                            case "订单开票详情":
                                try {
                                    JSONObject object = new JSONObject(gotoparams);
                                    OrderActivity.start(getContext(), object.optString("orderid"), null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "子订单详情":
                                try {
                                    JSONObject object = new JSONObject(gotoparams);
                                    // A sub-order message passes subid in place of the null used
                                    // for the other order kinds.
                                    OrderActivity.start(getContext(), object.optString("orderid"), object.optString("subid"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                        break;
                    case "货源消息":
                        switch (gotomodel) {
                            case "货源详情":
                                try {
                                    JSONObject object = new JSONObject(gotoparams);
                                    GoodsDetailActivity.start(getContext(), object.optString("shipperid"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                        break;
                    case "TMS消息":
                        switch (gotomodel) {
                            case "TMS货源详情":
                                try {
                                    JSONObject object = new JSONObject(gotoparams);
                                    // TMS messages read their ids from tmsshipperid and tmsorderid
                                    // rather than the plain shipperid and orderid keys.
                                    TmsGoodDetailActivity.start(getContext(), object.optString("tmsshipperid"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "TMS订单详情":
                                try {
                                    JSONObject object = new JSONObject(gotoparams);
                                    TmsOrderActivity.start(getContext(), object.optString("tmsorderid"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                        break;
                }
            }
        });

        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, whatever cPage holds.
                getList(1);
            }
        });
    }

    /**
     * The same page number goes both to the request and to the observer. The subscription is
     * registered in compositeDisposable so it can be disposed with the fragment's other requests.
     */
    private void getList(final int page) {
        ApiManager.getInstance().createApi(CommonApi.class)
                .getMsgList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<MsgListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        // The base handling runs first; then the page is recorded so the next
                        // load-more continues from it.
                        super.updatePage(page);
                        cPage = page;
                    }
                });
    }


    /**
     * Tells the server the given pushid was read. The reply body is read as a string only to log
     * it, and any error reading it is just printed.
     */
    private void redMsg(String id) {
        ApiManager.getInstance().createApi(CommonApi.class)
                .redMsg(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            Logger.e(value.string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}

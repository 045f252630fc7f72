/*
 * Wallet screen where one RecyclerView and one SwipeRefreshLayout are shared between two lists:
 * bills and bound bank cards. The selected tab decides the list: showTab binds that tab's adapter
 * and shows the date row only for bills, and getList calls the matching BillApi endpoint. Each
 * ListNetObserver reports the page it loaded through updatePage, which feeds the next load-more
 * request. Refresh, a tab switch, a newly picked date and onResume all restart at page 1. A tap on
 * a card asks for confirmation, then delBank removes the card and reloads the list if the server
 * reports success.
 */
package com.mellalor.car.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v2.SelectDialog;
import com.mellalor.car.R;
import com.mellalor.car.adapter.BankCardAdapter;
import com.mellalor.car.adapter.BillListAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.BankListBean;
import com.mellalor.car.bean.net.BillListBean;
import com.mellalor.car.net.api.BillApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.utils.SPUtils;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 我的钱包: the balance, the bills (filtered by a date range) and the bound bank cards on two tabs,
 * and the ways to recharge, withdraw, bind a card and fill in the account-opening details.
 */
public class MyPurseActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_time1)
    TextView mTvTime1;
    @BindView(R.id.tv_time2)
    TextView mTvTime2;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Both adapters live as long as the activity, but only one is bound to mRv at a time. Each
     * keeps its own data, empty view and load-more state.
     */
    private BillListAdapter mBillAdapter;
    private BankCardAdapter mCardAdapter;
    /**
     * Last page each list's observer reported as loaded.
     */
    private int mBillPage = 1;
    /**
     * Kept separate from mBillPage so that switching tabs never carries one list's page number
     * into the other list.
     */
    private int mCardPage = 1;
    /**
     * Rows requested per page, used by both endpoints.
     */
    private int pageSize = 20;
    /**
     * The date filter is in yyyy-MM-dd form and is set only by chooseDate. It stays an empty
     * string until the user picks a date, and is sent to billList as it is.
     */
    private String mStartDate = "";
    private String mEndDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purse);
        // Binding must happen before any @BindView field below is used.
        ButterKnife.bind(this);
        mTvCenterTitle.setText("我的钱包");
        // No id for the account-opening entry in the binding, so it sits on the title's right.
        TextView tvRight = findViewById(R.id.tv_right_title);
        tvRight.setText("开户信息");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OpenInfo2 is the form for a personal account ("个人进件", also the default), OpenInfo1
                // the one with company, legal person and shareholder.
                boolean personal = SPUtils.getPrefString("primarymodel", "个人进件").equals("个人进件");
                startActivity(new Intent(MyPurseActivity.this, personal ? OpenInfo2Activity.class : OpenInfo1Activity.class));
            }
        });
        // initRv must run before showTab, because showTab binds an adapter that initRv creates.
        initRv();
        mTabLayout.addTab(mTabLayout.newTab().setText("账单明细"));
        mTabLayout.addTab(mTabLayout.newTab().setText("我的银行卡"));
        // Selecting a tab rebinds its adapter and reloads its first page. Reselecting the current
        // tab does nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab();
                getList(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab became selected while no listener was attached yet, so this call sets up
        // the bill view directly. The first load comes from onResume.
        showTab();
    }

    /**
     * Every return here (from withdraw, binding a card, ...) shows the cached balance and reloads
     * the list on show.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTvMoney.setText(SPUtils.getPrefString("useramount", "0"));
        // After onCreate, this call is also the first load, for whichever tab is selected.
        getList(1);
    }

    /**
     * Only the six listed ids reach this method, and each has its own case.
     */
    @OnClick({R.id.iv_back, R.id.tv_time1, R.id.tv_time2, R.id.layout_earn, R.id.layout_withdraw, R.id.layout_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_time1:
                chooseDate(true);
                break;
            case R.id.tv_time2:
                chooseDate(false);
                break;
            case R.id.layout_earn://充值
                startActivity(new Intent(this, RechargeMoneyActivity.class));
                break;
            case R.id.layout_withdraw://提现
                startActivity(new Intent(this, WithdrawActivity.class));
                break;
            case R.id.layout_card://添加银行卡
                startActivity(AddCardActivity.start(this, false));
                break;
        }
    }

    private boolean isBillTab() {
        // getSelectedTabPosition returns -1 when no tab is selected, so comparing with <= 0 treats
        // that state as the bill tab as well.
        return mTabLayout.getSelectedTabPosition() <= 0;
    }

    /**
     * The date range belongs to the bills only; each tab shows its own adapter.
     */
    private void showTab() {
        boolean bill = isBillTab();
        ((View) mTvTime1.getParent()).setVisibility(bill ? View.VISIBLE : View.GONE);
        if (bill) {
            // Rebinding swaps the adapter that mRv shows. The adapter that is set aside keeps its
            // data, although selecting its tab reloads it anyway.
            mBillAdapter.bindToRecyclerView(mRv);
        } else {
            mCardAdapter.bindToRecyclerView(mRv);
        }
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mBillAdapter = new BillListAdapter(R.layout.item_purse_bill);
        mCardAdapter = new BankCardAdapter(R.layout.item_purse_card);
        // The bill adapter is bound here first because the bill tab is the one selected at start.
        mBillAdapter.bindToRecyclerView(mRv);
        mBillAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mCardAdapter.setEmptyView(R.layout.layout_empty, mRv);
        // One listener serves both adapters. It requests the page after the last one loaded for
        // the selected tab: for example, with mBillPage at 2 on the bill tab it calls getList(3).
        BaseQuickAdapter.RequestLoadMoreListener loadMore = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList((isBillTab() ? mBillPage : mCardPage) + 1);
            }
        };
        mBillAdapter.setOnLoadMoreListener(loadMore, mRv);
        mCardAdapter.setOnLoadMoreListener(loadMore, mRv);
        mCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the card adapter's data. The bean is captured before the dialog
                // opens, so the confirm callback deletes the card that was tapped.
                final BankListBean.ResultBean bean = mCardAdapter.getData().get(position);
                SelectDialog.show(MyPurseActivity.this, "温馨提示", "确定删除该银行卡？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delBank(bean.getBankid());
                    }
                });
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pulling to refresh reloads page 1 of whichever tab is selected.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
    }

    /**
     * start decides which end of the range the picked date fills. The dialog opens on today's date
     * each time, not on the date chosen before.
     */
    private void chooseDate(final boolean start) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, which is why month + 1 is used. For example,
                // year Y, month 2 and day 5 format as Y-03-05.
                String date = String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth);
                if (start) {
                    mStartDate = date;
                    mTvTime1.setText(date);
                } else {
                    mEndDate = date;
                    mTvTime2.setText(date);
                }
                // The range is sent exactly as chosen, and the bill list restarts from page 1.
                getList(1);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Requests one page on the io scheduler and handles the result on the main thread. Each
     * observer is given its own adapter, so a response that arrives after a tab switch still fills
     * the list it was requested for.
     */
    private void getList(int page) {
        BillApi api = ApiManager.getInstance().createApi(BillApi.class);
        if (isBillTab()) {
            // The first argument is always sent as an empty string. Either date may also be empty
            // if the user has not picked it.
            api.billList("", mStartDate, mEndDate, page, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListNetObserver<BillListBean>(mRefreshLayout, compositeDisposable, page, mBillAdapter) {
                        @Override
                        public void updatePage(int page) {
                            // Records the loaded page so that the next load-more asks for the page
                            // after it.
                            mBillPage = page;
                        }
                    });
        } else {
            api.bankList(page, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListNetObserver<BankListBean>(mRefreshLayout, compositeDisposable, page, mCardAdapter) {
                        @Override
                        public void updatePage(int page) {
                            mCardPage = page;
                        }
                    });
        }
    }

    /**
     * Sends the card id. The loading dialog and the disposable go to CommonNetObserver, and only
     * onNext is handled here.
     */
    private void delBank(String bankId) {
        ApiManager.getInstance().createApi(BillApi.class).delBank(bankId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // body.string() reads the response once. A body that is not a JSON
                            // object falls into the catch and shows parse_error.
                            JSONObject obj = new JSONObject(body.string());
                            // optString uses the fallback only when tips is absent. For example,
                            // {"success":true} shows 删除成功, while {"success":false,"tips":"x"}
                            // shows x.
                            ToastUtils.showToast(obj.optString("tips", obj.optBoolean("success") ? "删除成功" : "删除失败"));
                            if (obj.optBoolean("success")) {
                                // Reloads from page 1 for whichever tab is selected when the
                                // response arrives.
                                getList(1);
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}

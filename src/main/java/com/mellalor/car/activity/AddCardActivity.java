/*
 * Collects a bank card form and binds it through BillApi.bindBank, then may hand the bound card
 * back to the caller. onCreate fills the name and phone from saved preferences. Picking a bank
 * shows the place row, and a city returned from ChooseCityActivity shows the branch row. bindCard
 * checks the fields in screen order, posts them with the stored ID number, and on success sets the
 * bankexists preference. When started with isChoose, backCard finds the new card in the card list
 * and puts its id, name and number in the result before finishing.
 */
package com.mellalor.car.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.InputDialog;
import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.BankListBean;
import com.mellalor.car.net.api.BillApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.net.helper.SimpleNetObserver;
import com.mellalor.car.utils.SPUtils;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.widget.TimeButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 添加银行卡: binds a personal card in the verified user's name, step by step bank, place, branch,
 * then card number and the SMS code sent to the account's phone. Started to choose a card
 * (WithdrawActivity), it hands the new card back as bankId, bankName and cardAccount.
 */
public class AddCardActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches for the ChooseCityActivity pick started from the
     * place row.
     */
    private static final int CODE_CHOOSE_CITY = 111;
    /**
     * Entries offered in the bank BottomMenu; the tapped text goes into mTvBankName and is sent
     * unchanged as bankName.
     */
    private static final String[] BANKS = {"中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行",
            "中国邮政储蓄银行", "招商银行", "浦发银行", "中信银行", "兴业银行", "民生银行", "光大银行", "平安银行"};

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_card_open)
    TextView mTvCardOpen;
    @BindView(R.id.et_card_num)
    EditText mEtCardNum;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_ver_code)
    EditText mEtVerCode;
    @BindView(R.id.timeBtn)
    TimeButton mTimeBtn;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_bank_place)
    TextView mTvBankPlace;
    @BindView(R.id.et_hold_address)
    EditText mEtHoldAddress;
    @BindView(R.id.tv_account_type)
    TextView mTvAccountType;
    @BindView(R.id.layout_branch1)
    LinearLayout mLayoutBranch1;
    @BindView(R.id.layout_branch2)
    LinearLayout mLayoutBranch2;

    /**
     * Null until ChooseCityActivity returns RESULT_OK; bindCard treats a null or empty mCity as no
     * place chosen, then sends all four values.
     */
    private String mProvince, mProvinceCode, mCity, mCityCode;

    /**
     * isChoose true: the caller waits for the bound card as its result.
     */
    public static Intent start(Context context, boolean isChoose) {
        // Only builds the Intent; the caller starts it, and with isChoose true it must use
        // startActivityForResult to receive what backCard sets.
        Intent intent = new Intent(context, AddCardActivity.class);
        intent.putExtra("isChoose", isChoose);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("添加银行卡");
        mTvName.setText(SPUtils.getPrefString("fullname", ""));
        // The saved username is shown as the phone number, and the code button reads it back from
        // this view, so the SMS request uses whatever this text holds.
        mTvPhone.setText(SPUtils.getPrefString("username", ""));
        mTvAccountType.setText("个人");
        // Place and branch rows open one after the other: bank first, then its place, then branch.
        mLayoutBranch1.setVisibility(View.GONE);
        mLayoutBranch2.setVisibility(View.GONE);
        mTimeBtn.setListener(new TimeButton.OnGetCodeListener() {
            @Override
            public boolean onGet() {
                // Returns true as soon as the request is started, before any reply arrives.
                sendMsgCode(mTvPhone.getText().toString());
                return true;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_bank_name, R.id.tv_bank_place, R.id.tv_card_open, R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_bank_name:
                // Choosing a bank reveals the place row but keeps any place or branch picked
                // earlier.
                BottomMenu.show(this, BANKS, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        mTvBankName.setText(text);
                        mLayoutBranch1.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.tv_bank_place:
                Intent intent = new Intent(this, ChooseCityActivity.class);
                // The onlyCity extra goes to ChooseCityActivity; its reply arrives in
                // onActivityResult under CODE_CHOOSE_CITY.
                intent.putExtra("onlyCity", true);
                startActivityForResult(intent, CODE_CHOOSE_CITY);
                break;
            case R.id.tv_card_open:
                InputDialog.show(this, "开户支行", "请输入开户支行名称", new InputDialogOkButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, String inputText) {
                        dialog.dismiss();
                        // Input is trimmed, so an all-space entry leaves the branch empty and
                        // bindCard rejects it.
                        mTvCardOpen.setText(inputText.trim());
                    }
                });
                break;
            case R.id.tv_bind:
                bindCard();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled pick, or any other request code, leaves the earlier place and the branch row
        // as they were.
        if (requestCode == CODE_CHOOSE_CITY && resultCode == RESULT_OK) {
            mProvince = data.getStringExtra("province");
            mProvinceCode = data.getStringExtra("provinceCode");
            mCity = data.getStringExtra("city");
            mCityCode = data.getStringExtra("cityCode");
            // Shows the two names joined, e.g. 广东省 and 广州市 give 广东省广州市; the codes stay in the
            // fields for bindCard.
            mTvBankPlace.setText(mProvince + mCity);
            mLayoutBranch2.setVisibility(View.VISIBLE);
        }
    }

    private void bindCard() {
        String bankName = mTvBankName.getText().toString();
        String branch = mTvCardOpen.getText().toString();
        // Spaces are stripped, so a number typed in groups like "1234 5678" is sent as "12345678",
        // and backCard later matches it in that form.
        final String cardNum = mEtCardNum.getText().toString().replace(" ", "");
        String address = mEtHoldAddress.getText().toString();
        String code = mEtVerCode.getText().toString();
        // The first empty field stops the bind, and its layout hint becomes the toast text, so
        // each of these views must have a hint.
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showToast(mTvBankName.getHint().toString());
            return;
        }
        // The place is tested through mCity rather than mTvBankPlace's text, because only a
        // successful pick sets mCity.
        if (TextUtils.isEmpty(mCity)) {
            ToastUtils.showToast(mTvBankPlace.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(branch)) {
            ToastUtils.showToast(mTvCardOpen.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(cardNum)) {
            ToastUtils.showToast(mEtCardNum.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(mEtHoldAddress.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(mEtVerCode.getHint().toString());
            return;
        }
        // The certificate is the ID card ("01", the code the account-opening forms send too) whose
        // number the driver verification stored; the union number is left to the server.
        ApiManager.getInstance().createApi(BillApi.class)
                .bindBank(bankName, mTvAccountType.getText().toString(), cardNum, mTvName.getText().toString(),
                        mProvince, mProvinceCode, mCity, mCityCode, branch, "01",
                        SPUtils.getPrefString("idnumber", ""), address, "", code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        // The reply body is read once, and its success flag decides between the
                        // two branches.
                        try {
                            JSONObject obj = new JSONObject(body.string());
                            if (obj.optBoolean("success")) {
                                ToastUtils.showToast("绑定成功");
                                // Set on every successful bind, whichever way the screen then
                                // closes.
                                SPUtils.getSharedPreferences().edit().putBoolean("bankexists", true).apply();
                                // isChoose defaults to false, so a plain start just closes; a
                                // choosing caller first gets the card from backCard.
                                if (getIntent().getBooleanExtra("isChoose", false)) {
                                    backCard(cardNum);
                                } else {
                                    finish();
                                }
                            } else {
                                // Shows the server's tips text when present, otherwise 绑定失败.
                                ToastUtils.showToast(obj.optString("tips", "绑定失败"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The bind reply carries no card id, so the new card is looked up in the card list by its number.
     */
    private void backCard(final String cardNum) {
        ApiManager.getInstance().createApi(BillApi.class)
                .bankList(1, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleNetObserver<BankListBean>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onSuccess(BankListBean bean) {
                        if (bean.getResult() != null) {
                            for (BankListBean.ResultBean card : bean.getResult()) {
                                // Compared with the space-stripped number that bindCard sent; the
                                // first matching card wins.
                                if (cardNum.equals(card.getBankaccount())) {
                                    Intent data = new Intent();
                                    data.putExtra("bankId", card.getBankid());
                                    data.putExtra("bankName", card.getBankname());
                                    data.putExtra("cardAccount", card.getBankaccount());
                                    setResult(RESULT_OK, data);
                                    break;
                                }
                            }
                        }
                        // Runs whether or not a card matched; with no match no result is set, and
                        // the caller gets RESULT_CANCELED, Activity's default.
                        finish();
                    }
                });
    }
}

/*
 * Withdraws a fixed order amount to a bank card after the user confirms and enters a payment
 * password. onCreate fills the locked amount field from the launching intent, shows the cached
 * balance and asks the server for a default card. Picking a card in AddCardActivity replaces that
 * default through onActivityResult. mBankId is written by both of these paths and read when the
 * user submits. After confirmation, a six-character password sends the withdrawal. On success the
 * user profile is reloaded into SharedPreferences and the balance label is redrawn from it.
 */
package com.mellalor.car.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v2.SelectDialog;
import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.BankListBean;
import com.mellalor.car.net.api.BillApi;
import com.mellalor.car.net.api.UserApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.net.helper.SimpleNetObserver;
import com.mellalor.car.utils.HideDataUtil;
import com.mellalor.car.utils.SPUtils;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.widget.PasswordEditText;
import com.mellalor.car.window.InputPwdDialog;
import com.mellalor.fastlib.widget.SimpleTextWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity {

    /**
     * Request code that ties the card-picker launch in onViewClicked to its handling in
     * onActivityResult.
     */
    private static final int REQUEST_CHOOSE_BANK = 111;
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.iv_bank)
    ImageView mIvBank;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_account)
    TextView mTvBankAccount;
    @BindView(R.id.tv_account_money)
    TextView mTvAccountMoney;

    /**
     * Id of the destination card. It stays null until getDefaultBank finds a card or one is
     * picked, and submit refuses to continue while it is empty.
     */
    private String mBankId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("提现");
        // The user cannot edit the amount; without an "Orderamount" extra the field is left empty.
        mEtMoney.setEnabled(false);
        mEtMoney.setText(getIntent().getStringExtra("Orderamount"));
        // Shows the balance cached from an earlier profile load. getDefaultBank then fills the
        // card labels asynchronously.
        setMoney();
        getDefaultBank();
    }

    /**
     * Both extras are read back later: "Orderamount" fills the amount field, and "Orderkey" is
     * forwarded unchanged to the withdraw call.
     */
    public static void start(Context context, String orderkey,String orderamount) {
        Intent starter = new Intent(context, WithdrawActivity.class);
        starter.putExtra("Orderkey", orderkey);
        starter.putExtra("Orderamount", orderamount);

        context.startActivity(starter);
    }

    @OnClick({R.id.iv_back, R.id.tv_choose, R.id.tv_all, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_choose:
                // AddCardActivity.start returns an Intent here instead of launching, so the chosen
                // card comes back under REQUEST_CHOOSE_BANK.
                Intent intent = AddCardActivity.start(this, true);
                startActivityForResult(intent, REQUEST_CHOOSE_BANK);
                break;
            case R.id.tv_all:
                // Copies the whole cached balance into the field only when no order amount was
                // supplied; otherwise the fixed order amount is kept.
                if (TextUtils.isEmpty(getIntent().getStringExtra("Orderamount")))
                    mEtMoney.setText(SPUtils.getPrefString("useramount", "0"));
                break;
            case R.id.tv_submit:
                // Amount and card are checked only after the user taps confirm, inside this
                // callback, so the confirmation dialog appears even when either is missing.
                SelectDialog.show(this, "温馨提示", "确定提现到银行卡？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String money = mEtMoney.getText().toString();
                        if (TextUtils.isEmpty(money)) {
                            // The field's hint text doubles as the message for a missing amount.
                            ToastUtils.showToast(mEtMoney.getHint().toString());
                            return;
                        }
                        if (TextUtils.isEmpty(mBankId)) {
                            ToastUtils.showToast("请选择提现账号");
                            return;
                        }
                        final InputPwdDialog inputPwdDialog = new InputPwdDialog(WithdrawActivity.this).builder()
                                .setCanceledOnTouchOutside(false)
                                .setCloseListener(null)
                                .setTitle("请输入支付密码")
                                .setDesc("用户提现")
                                .setMoney("¥" + money);

                        PasswordEditText editText = inputPwdDialog.getEditText();
                        // Runs after every keystroke and acts only at exactly six characters. For
                        // example, "12345" does nothing, while "123456" closes the dialog and
                        // sends the request with the amount captured when confirm was tapped.
                        editText.addTextChangedListener(new SimpleTextWatcher() {
                            @Override
                            public void afterTextChanged(Editable s) {
                                super.afterTextChanged(s);
                                String pwd = editText.getText().toString();
                                if (TextUtils.isEmpty(pwd) || pwd.length() != 6)
                                    return;
                                inputPwdDialog.dissmiss();
                                requestWithdraw(mBankId, money, pwd, getIntent().getStringExtra("Orderkey"));

                            }
                        });
                        inputPwdDialog.show();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current card and labels untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHOOSE_BANK:
                    // Clears any error marker on the amount field once a card is chosen.
                    mEtMoney.setError(null);
                    // Overwrites the id set by getDefaultBank. The name and masked number below
                    // are updated with it, so the labels match the id that submit will send.
                    mBankId = data.getStringExtra("bankId");
                    String bankName = data.getStringExtra("bankName");
                    String cardAccount = data.getStringExtra("cardAccount");
                    mTvBankName.setText(bankName);
                    mTvBankAccount.setText(HideDataUtil.hideCardNo(cardAccount));
                    break;
            }
        }
    }

    /**
     * The withdraw API takes the password before the amount, unlike this method's parameter order.
     * A loading dialog is shown while the call runs.
     */
    private void requestWithdraw(String accountId, String receivables, String pwd, String orderkey) {
        ApiManager.getInstance().createApi(BillApi.class)
                .withdraw(accountId, pwd, receivables, orderkey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The body is parsed by hand. A read or JSON error lands in the catch
                            // block and shows the parse_error toast.
                            JSONObject jsonObject = new JSONObject(body.string());
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("提现请求已发送");
                                // Reloads the profile so the cached balance, and with it the
                                // balance label, reflects the withdrawal.
                                getUserInfo();
                            } else {
                                String tips = jsonObject.optString("tips");
                                ToastUtils.showToast(tips);
                                // The follow-up dialog appears only when the server's tips text
                                // contains the wrong-payment-password message; any other failure
                                // just shows the tips as a toast.
                                if (tips.contains("支付密码填写错误")) {
                                    SelectDialog.show(WithdrawActivity.this, "温馨提示", "支付密码错误", "忘记密码", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // One button opens SetPayPwdActivity.
                                            Intent intent = new Intent(WithdrawActivity.this, SetPayPwdActivity.class);
                                            startActivity(intent);
                                        }

                                    }, "重试", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // "Retry" taps submit programmatically, which restarts
                                            // the flow at the confirmation dialog with the current
                                            // amount and card.
                                            mTvSubmit.performClick();
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the user profile without a loading dialog and copies it into SharedPreferences.
     */
    private void getUserInfo() {
        ApiManager.getInstance().createApi(UserApi.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            boolean success = jsonObject.optBoolean("success");
                            if (success) {
                                // getJSONObject throws when "field" is absent, so a success reply
                                // without it ends in the parse_error toast.
                                JSONObject field = jsonObject.getJSONObject("field");

                                // Every key in "field" is stored as a string, replacing any
                                // earlier value under the same key.
                                Iterator<String> keys = field.keys();
                                SharedPreferences.Editor editor = SPUtils.getSharedPreferences().edit();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    editor.putString(key, field.getString(key));
                                }
                                // commit writes synchronously, so the setMoney call that follows
                                // reads the fresh "useramount".
                                editor.commit();
                                setMoney();
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setMoney() {
        // Falls back to "0" when no profile has been cached yet.
        String useramount = SPUtils.getPrefString("useramount", "0");
        mTvAccountMoney.setText(String.format("账户余额：%s元", useramount));
    }

    private void getDefaultBank() {
        ApiManager.getInstance().createApi(BillApi.class)
                .bankList(1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleNetObserver<BankListBean>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onSuccess(BankListBean bankListBean) {
                        List<BankListBean.ResultBean> bankList = bankListBean.getResult();
                        if (bankList != null && bankList.size() != 0) {
                            BankListBean.ResultBean bean = bankList.get(0);
                            mBankId = bean.getBankid();
                            String bankname = bean.getBankname();
                            String bankaccount = bean.getBankaccount();
                            mTvBankName.setText(bankname);
                            mTvBankAccount.setText(HideDataUtil.hideCardNo(bankaccount));
                        }
                    }
                });
    }
}

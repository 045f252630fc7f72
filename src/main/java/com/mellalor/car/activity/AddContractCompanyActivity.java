/*
 * Shows the contract company tied to a user and lets the user confirm adding or removing the
 * contract. The start helper passes three strings in the intent, and onCreate reads them back. The
 * account type picks which company lookup runs, and the mode string picks both the button label
 * and whether confirming calls submit or cancel. Confirming first needs the agreement box ticked
 * and a yes in the dialog. Each request is posted on an IO thread, its reply is parsed on the main
 * thread, and a successful add or remove closes the screen.
 */
package com.mellalor.car.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v2.SelectDialog;
import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class AddContractCompanyActivity extends BaseActivity {


    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_company_phone)
    TextView mTvCompanyPhone;
    @BindView(R.id.tv_company_adddress)
    TextView mTvCompanyAdddress;
    @BindView(R.id.tv_money_type)
    TextView mTvMoneyType;
    @BindView(R.id.cb)
    CheckBox mCb;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.tv_yes)
    TextView mTvYes;
    /**
     * User id, account type and mode string, all copied from the launch intent in onCreate and
     * read by every request below.
     */
    private String mUserid;
    private String mUsermodel;
    private String mGotoparams;

    /**
     * Puts the mode, user id and account type into the intent under the keys that onCreate reads
     * back.
     */
    public static void start(String gotoparams, Context context, String userid, String usermodel) {
        Intent intent = new Intent(context, AddContractCompanyActivity.class);
        intent.putExtra("gotoparams", gotoparams);
        intent.putExtra("userid", userid);
        intent.putExtra("usermodel", usermodel);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contract_company);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("合约企业");
        mUserid = getIntent().getStringExtra("userid");
        mUsermodel = getIntent().getStringExtra("usermodel");
        mGotoparams = getIntent().getStringExtra("gotoparams");
        // The two checks are independent; if the mode matches neither, the button keeps its layout
        // text and confirming does nothing.
        if (mGotoparams.equals("添加合约车详情")) {
            mTvYes.setText("确定添加");
        }
        if (mGotoparams.equals("解除合约车详情")) {
            mTvYes.setText("确定解除");
        }

        // Runs after the intent extras are read, because getCompanyInfo depends on mUsermodel and
        // mUserid.
        getCompanyInfo();
    }

    @OnClick({R.id.iv_back, R.id.tv_protocol, R.id.tv_yes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_protocol:
                H5Activity.start(this, "《承包协议》", "http://app.example/API/protocols.aspx?action=show&Protocname=承包协议");
                break;
            case R.id.tv_yes:
                // Confirming is blocked until the agreement box is ticked; the toast explains why
                // and no dialog opens.
                if (!mCb.isChecked()) {
                    ToastUtils.showToast("请阅读并同意协议");
                    return;
                }
                // The listener runs only when the user accepts the dialog, and it then branches on
                // the same mode strings as onCreate.
                SelectDialog.show(this, "温馨提示", "您确定要同意吗", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (mGotoparams.equals("添加合约车详情")) {
                            submit();
                        }
                        if (mGotoparams.equals("解除合约车详情")) {
                            cancel();
                        }
                    }
                });

                break;

        }
    }

    /**
     * Picks the endpoint from the account type: one value queries the user-company endpoint and
     * another queries the logistics-company endpoint.
     */
    private void getCompanyInfo() {
        Observable<ResponseBody> observable = null;
        if (mUsermodel.equals("货主账号")) {
            observable = ApiManager.getInstance().createApi(CommonApi.class).getUserCompany(mUserid);
        } else if (mUsermodel.equals("物流企业")) {
            observable = ApiManager.getInstance().createApi(CommonApi.class).get56Company(mUserid);
        }
        // Any other account type leaves the observable null, so no request is made and the labels
        // keep their layout text.
        if (observable == null) {
            return;
        }
        // The request runs on the IO scheduler and the result is delivered on the main thread,
        // where the views can be updated.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read as one string and parsed as JSON; a read or parse
                            // failure goes to the catch below.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // optBoolean yields false when the key is missing, so a reply without
                            // success shows the server's tips text instead.
                            if (jsonObject.optBoolean("success")) {
                                // getJSONObject throws when field is absent, and that case also
                                // ends in the parse-error toast; missing inner keys show as empty
                                // text through optString.
                                JSONObject field = jsonObject.getJSONObject("field");
                                mTvContact.setText(String.format("联系人：%s", field.optString("holdername")));
                                mTvPhone.setText(String.format("电话：%s", field.optString("strmobile")));
                                mTvCompanyName.setText(String.format("企业货主：%s", field.optString("enterprisename")));
                                mTvCompanyPhone.setText(String.format("电话：%s", field.optString("enterprisetels")));
                                mTvCompanyAdddress.setText(String.format("地址：%s", field.optString("enterpriseaddress")));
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
     * 确定添加
     */
    private void submit() {
        // Sends the confirm-contract request for mUserid and closes the screen only if the reply
        // reports success.
        ApiManager.getInstance().createApi(CommonApi.class).confirmContract(mUserid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // The server's tips text is shown whether or not the request
                            // succeeded.
                            ToastUtils.showToast(jsonObject.optString("tips"));
                            if (jsonObject.optBoolean("success")) {
                                finish();
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * 确定解除
     */
    private void cancel() {
        // Mirrors submit but calls the cancel-contract endpoint, showing tips and finishing on
        // success.
        ApiManager.getInstance().createApi(CommonApi.class).cancelContract(mUserid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            ToastUtils.showToast(jsonObject.optString("tips"));
                            if (jsonObject.optBoolean("success")) {
                                finish();
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}

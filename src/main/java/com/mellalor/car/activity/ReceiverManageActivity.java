/*
 * Hub screen for the receiver feature: its tiles open the driver list directly or open the two
 * protocol pages in H5Activity. The set and order tiles first check the authorization state
 * through ReceiverApi.authInfo. On SUCCESS the set tile fetches the receiver info and hands the
 * whole response to ReceiverSetActivity, while the order tile opens OrderReceiverActivity. WAITING
 * offers a re-authorize or check-result dialog, and any other state shows TipAuthDialog. Each
 * request subscribes on the io scheduler, is observed on the main thread and goes to a
 * CommonNetObserver given the loading dialog and compositeDisposable, and a reply that fails to
 * parse shows parse_error.
 */
package com.mellalor.car.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.net.api.ReceiverApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.window.TipAuthDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ReceiverManageActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiver_manage);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("代收人");
    }

    @OnClick({R.id.iv_back, R.id.layout_set, R.id.layout_manage, R.id.layout_order,
            R.id.tv_protocol1, R.id.tv_protocol2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.layout_set:
                // Setting a receiver is gated on authorization, and the clicked id is passed on so
                // the shared check knows where to go on SUCCESS.
                getAuthInfo(R.id.layout_set);
                break;
            case R.id.layout_manage:
                // Managing existing drivers needs no authorization check.
                startActivity(new Intent(this, ReceiverDriversActivity.class));
                break;
            case R.id.layout_order:
                getAuthInfo(R.id.layout_order);
                break;
            case R.id.tv_protocol1:
                // The page title and the protocol name in the query are passed to H5Activity; the
                // second tile differs only in those two values.
                H5Activity.start(this, "《代收人说明》", "http://protocols.example/API/protocols.aspx" +
                        "?action=show&Protocname=代收人说明");
                break;
            case R.id.tv_protocol2:
                H5Activity.start(this, "《授权说明》", "http://protocols.example/API/protocols.aspx" +
                        "?action=show&Protocname=授权说明");
                break;
        }
    }


    /**
     * Called only after authInfo reports SUCCESS for the set tile. The full response is forwarded
     * as a string, so ReceiverSetActivity reads "isreceiver" and "user" from it itself.
     */
    private void getReceiverInfo() {
        ApiManager.getInstance().createApi(ReceiverApi.class).getReceiverInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // body.string() reads the whole body, and an I/O or JSON error lands
                            // in the catch below as a parse_error toast.
                            JSONObject object = new JSONObject(body.string());
                            // optBoolean yields false when "success" is missing, so a parseable
                            // reply without it is treated as a failure and shows "tips", which
                            // optString turns into an empty string if absent.
                            boolean success = object.optBoolean("success");
                            if (success) {
                                ReceiverSetActivity.start(ReceiverManageActivity.this, object.toString());
                            } else {
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * layoutId is expected to be R.id.layout_set or R.id.layout_order; any other id matches
     * neither check, and SUCCESS then does nothing.
     */
    private void getAuthInfo(final int layoutId) {
        ApiManager.getInstance().createApi(ReceiverApi.class).authInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(body.string());
                            boolean success = object.optBoolean("success");
                            if (success) {
                                // getJSONObject throws when "field" is missing or not an object,
                                // which the catch reports as a parse error rather than a failure
                                // tip.
                                JSONObject field = object.getJSONObject("field");
                                String statustext = field.optString("statustext");
                                // optString never returns null, so the switch cannot throw; a
                                // missing or unrecognised statustext, such as an empty one, falls
                                // to the default and shows the authorization tip dialog.
                                switch (statustext){
                                    case "SUCCESS":
                                        if (layoutId == R.id.layout_set) {
                                            getReceiverInfo();
                                        }
                                        if (layoutId == R.id.layout_order) {
                                            startActivity(new Intent(ReceiverManageActivity.this, OrderReceiverActivity.class));
                                        }
                                        break;
                                    case "WAITING":
                                        // The first button starts authorization again, and the
                                        // second asks the server whether the pending authorization
                                        // has finished.
                                        SelectDialog.show(ReceiverManageActivity.this, "温馨提示",
                                                "支付宝授权中...", "重新授权",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        new TipAuthDialog().show(getSupportFragmentManager(), "auth");
                                                    }
                                                }, "查询授权结果",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // getAuthResult only reports the outcome; the user
                                                        // must tap the tile again to continue.
                                                        getAuthResult();
                                                    }
                                                });
                                        break;
                                    default:
                                        // This branch and the re-authorize button show the same
                                        // dialog under the same "auth" tag.
                                        new TipAuthDialog().show(getSupportFragmentManager(), "auth");
                                        break;
                                }
                            } else {
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getAuthResult() {
        ApiManager.getInstance().createApi(ReceiverApi.class).getAuthResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(body.string());
                            boolean success = object.optBoolean("success");
                            if (success) {
                                // Both outcomes use a MessageDialog rather than a toast, and
                                // success here does not move on to another screen.
                                MessageDialog.show(ReceiverManageActivity.this,"温馨提示", "授权成功");
                            } else {
                                MessageDialog.show(ReceiverManageActivity.this,"温馨提示", object.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

}

/*
 * Shows a bottom sheet where the user enters a price for an order and an extra note, then submits
 * them after ticking the contract checkbox. onCreate reads orderId, route and extra from the
 * arguments. onViewCreated shows the route and extra text and requests the receiver info, which
 * fills mTvReceiver when it arrives. Submitting validates the input, posts through SourceApi, and
 * on success dismisses the sheet and calls the AfterListener. Both requests build their observers
 * with compositeDisposable, which onDestroyView disposes after the view bindings are released.
 */
package com.mellalor.car.window;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mellalor.car.R;
import com.mellalor.car.activity.H5Activity;
import com.mellalor.car.net.api.ReceiverApi;
import com.mellalor.car.net.api.SourceApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.fastlib.utils.SpanUtils;
import com.mellalor.fastlib.widget.QMUITipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class SendPriceDialog extends BottomSheetDialogFragment {

    /**
     * Loading dialog that getLoadingDialog creates lazily; it is handed to the receiver-info
     * observer.
     */
    protected QMUITipDialog loadDialog;
    /**
     * The view fields below are assigned by ButterKnife.bind and set back to null by unbind, so
     * they can be used only between onCreateView and onDestroyView.
     */
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_route)
    TextView mTvRoute;
    @BindView(R.id.cb)
    CheckBox mCb;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.et_extra)
    EditText mEtExtra;
    @BindView(R.id.tv_amount_extra)
    TextView mTvExtra;
    @BindView(R.id.tv_receiver)
    TextView mTvReceiver;
    Unbinder unbinder;
    /**
     * Notified after a successful submission; it is null when the no-argument constructor was
     * used.
     */
    private AfterListener mListener;
    /**
     * mOrderId, mRounte and mExtra come from the "orderId", "route" and "extra" arguments in
     * onCreate; a missing key leaves the field null.
     */
    private String mOrderId;
    private String mRounte;
    private String mExtra;
    /**
     * Both network observers are built with this container. It is created in onCreate and disposed
     * in onDestroyView, after the view bindings are cleared.
     */
    public CompositeDisposable compositeDisposable;

    public SendPriceDialog() {
    }

    @SuppressLint("ValidFragment")
    public SendPriceDialog(AfterListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetEdit);

        compositeDisposable = new CompositeDisposable();
        // Arguments must be supplied before the dialog is created; these three string keys are
        // what the caller has to put in the bundle.
        Bundle bundle = getArguments();
        mOrderId = bundle.getString("orderId");
        mRounte = bundle.getString("route");
        mExtra = bundle.getString("extra");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_send_price, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The text is set here rather than in onCreate because the bound views exist only after
        // onCreateView has run.
        mTvRoute.setText(mRounte);
        mTvExtra.setText(mExtra);

        // The receiver info is requested on every view creation, so a recreated view fetches it
        // again.
        getReceiverInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        compositeDisposable.dispose();
    }

    /**
     * tv_protocol opens the carrier contract page in H5Activity; tv_submit sends the amount typed
     * in mEtMoney.
     */
    @OnClick({R.id.tv_protocol, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                H5Activity.start(getContext(), "《承运合同》",
                        "http://api.example/API/protocols.aspx?action=show&Protocname=承运合同模板"
                );
                break;
            case R.id.tv_submit:
                submit(mOrderId, mEtMoney.getText().toString());
                break;
        }
    }

    /**
     * The checks run in order. An empty amount shows the field's hint as a toast; an unchecked
     * contract box stops the request next. Only then are orderId, the amount and the extra note
     * sent. For example, an empty amount with the box checked only shows the hint, and no request
     * is made.
     */
    private void submit(String orderId, String money) {
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showToast(mEtMoney.getHint().toString());
            return;
        }

        if (!mCb.isChecked()) {
            ToastUtils.showToast("请先阅读并同意承运合同");
            return;
        }

        // The request runs on the io scheduler and its callback runs on the main thread, where
        // views may be touched and the dialog dismissed.
        ApiManager.getInstance().createApi(SourceApi.class)
                .submitMoney(orderId, money, mEtExtra.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        // A "success" value of true shows a toast, dismisses and notifies the
                        // listener. A false or missing value shows the server's "tips" text. An
                        // unreadable body or invalid JSON shows the parse_error toast, and the
                        // sheet stays open in both failure cases.
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("报价成功");
                                // dismissAllowingStateLoss lets the sheet close even when the
                                // response arrives after the host has saved its state, where a
                                // plain dismiss would throw.
                                SendPriceDialog.this.dismissAllowingStateLoss();
                                if (null != mListener) {
                                    mListener.after();
                                }
                            } else {
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast(R.string.parse_error);
                        }
                    }
                });
    }

    /**
     * 获取代收人信息
     */
    private void getReceiverInfo() {
        // Only the fullname and username in the "user" object are used. If "user" is absent, the
        // receiver line keeps whatever the layout set.
        ApiManager.getInstance().createApi(ReceiverApi.class)
                .getReceiverInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            if (jsonObject.optBoolean("success")) {
                                JSONObject user = jsonObject.optJSONObject("user");
                                if (null != user) {
                                    String fullname = user.optString("fullname");
                                    String username = user.optString("username");

                                    // Builds a red asterisk, plain text, the name pair in the
                                    // primary colour joined by a full-width comma, and then
                                    // closing plain text. For example, fullname "A" with username
                                    // "b" puts "A，b" in colour between the two plain parts.
                                    SpanUtils spanUtils = new SpanUtils();
                                    spanUtils.color("*", Color.parseColor("#ff0000"));
                                    spanUtils.common("此货源运费由");
                                    spanUtils.color(fullname + "，" + username, getResources().getColor(R.color.colorPrimary));
                                    spanUtils.common("进行代收");
                                    mTvReceiver.setText(spanUtils.builder());
                                }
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
     * Creates the tip dialog on the first call and returns the same instance afterwards;
     * getContext must be non-null, so call this only while the fragment is attached.
     */
    public Dialog getLoadingDialog() {
        if (loadDialog == null) {
            loadDialog = new QMUITipDialog.Builder(getContext())
                    .setIconType(1)
                    .create();
        }
        return loadDialog;
    }

    /**
     * Does nothing if the loading dialog was never created.
     */
    protected void dissmissLoadingDialog() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    /**
     * Callback invoked once a price submission succeeds, after the sheet has been dismissed.
     */
    public interface AfterListener {

        void after();
    }
}

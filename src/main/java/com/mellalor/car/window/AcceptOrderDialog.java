/*
 * A bottom sheet for accepting an order. It shows the route, money and extra text from its
 * arguments, loads and shows who collects the freight, and posts the acceptance only after the
 * contract checkbox is ticked. onCreate reads the arguments and creates compositeDisposable,
 * onCreateView binds the views, onViewCreated fills them and starts the receiver request, and
 * onDestroyView unbinds and disposes. Both requests run on the io scheduler and deliver on the
 * main thread, so their onNext bodies can show toasts and set text. A successful accept dismisses
 * the sheet and hands the returned order id to AfterBuyListener.
 */
package com.mellalor.car.window;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mellalor.car.R;
import com.mellalor.car.activity.H5Activity;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.api.ReceiverApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.SPUtils;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.fastlib.utils.SpanUtils;
import com.mellalor.fastlib.widget.QMUITipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 接单协议
 */
@SuppressLint("ValidFragment")
public class AcceptOrderDialog extends BottomSheetDialogFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_route)
    TextView mTvRoute;

    @BindView(R.id.cb)
    CheckBox mCb;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.tv_amount_extra)
    TextView mTvExtra;
    @BindView(R.id.tv_receiver)
    TextView mTvReceiver;

    //运单id
    private String mOrderId;
    /**
     * These come from the arguments bundle under "route", "money" and "extra", as mOrderId does
     * under "orderId". A missing key or missing bundle leaves the field null, and TextView.setText
     * shows null as empty text.
     */
    private String mRounte;
    private String mMoney;
    private String mExtra;

    /**
     * Created in onCreate and handed to both network observers. onDestroyView disposes it.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * Only the one-argument constructor sets this. When the system recreates the fragment it uses
     * the no-argument constructor, so this stays null and submit skips the callback.
     */
    private AfterBuyListener mListener;

    public AcceptOrderDialog(){
    }

    @SuppressLint("ValidFragment")
    public AcceptOrderDialog(AfterBuyListener listener){
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it sits in onCreate. Style
        // 0 is STYLE_NORMAL, combined with the BottomSheetEdit theme.
        setStyle(0, R.style.BottomSheetEdit);
        compositeDisposable = new CompositeDisposable();

        Bundle arguments = getArguments();
        if(arguments != null){
            mOrderId = arguments.getString("orderId");
            mRounte = arguments.getString("route");
            mMoney = arguments.getString("money");
            mExtra = arguments.getString("extra");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_accept_order, container, false);
        // Fills the @BindView fields and attaches the click handlers. onViewCreated depends on
        // this having run first.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTvRoute.setText(mRounte);
        mTvMoney.setText(mMoney);
        mTvExtra.setText(mExtra);

        getReceiverInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws IllegalStateException on a second call, so it must run exactly once per
        // bind.
        unbinder.unbind();
        compositeDisposable.dispose();
    }

    @OnClick({R.id.tv_protocol,R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                H5Activity.start(getContext(),"《承运合同》","http://docs.example/API/protocols.aspx?action=show&Protocname=承运合同模板");
                break;

            case R.id.tv_submit:
                // mOrderId is passed as is, even when the arguments had no "orderId" and it is
                // null.
                submit(mOrderId);
                break;
        }

    }


    private void submit(String orderId){
        // Nothing is sent until the contract box is checked. Until then only a toast appears.
        if(!mCb.isChecked()){
            ToastUtils.showToast("请先阅读并同意承运合同");
            return;
        }
        String userId = SPUtils.getPrefString("userid", "");
        // The request carries the order id, the user id, two nulls and the displayed money string.
        // getLoadingDialog() is passed to the observer together with compositeDisposable.
        ApiManager.getInstance().createApi(OrderApi.class)
                .acceptOrder(orderId,userId,null,null,mMoney)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(),compositeDisposable){
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            // optBoolean gives false when "success" is missing or not a boolean,
                            // so such replies take the else branch and show "tips", which is empty
                            // when absent.
                            if(object.optBoolean("success")){
                                ToastUtils.showToast("接单成功");
                                // dismissAllowingStateLoss still dismisses after the host has
                                // saved its state, which can happen because the reply arrives at
                                // an arbitrary time.
                                AcceptOrderDialog.this.dismissAllowingStateLoss();

                                if(mListener != null){
                                    // Example: {"success":true,"field":{"orderid":"A7"}} shows the
                                    // toast, dismisses the sheet and calls after("A7").
                                    // getJSONObject throws when "field" is absent, and the catch
                                    // then shows the parse-error toast after the success toast.
                                    JSONObject field = object.getJSONObject("field");
                                    String orderid = field.optString("orderid");
                                    mListener.after(orderid);
                                }
                            }else {
                                ToastUtils.showToast(object.optString("tips"));
                            }

                        } catch (Exception e1) {
                            // Reached when reading the body fails or the JSON cannot be parsed.
                            e1.printStackTrace();
                            ToastUtils.showToast(R.string.parse_error);

                        }
                    }
                });
    }

    private void getReceiverInfo(){
        // Unlike submit, this observer gets no loading dialog, so the lookup runs without one.
        ApiManager.getInstance().createApi(ReceiverApi.class)
                .getReceiverInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable){
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            if(object.optBoolean("success")){
                                // optJSONObject returns null when "user" is missing, and
                                // tv_receiver is then left unchanged.
                                JSONObject userObj = object.optJSONObject("user");
                                if(userObj != null){
                                    String userName = userObj.optString("fullname");
                                    String mobile = userObj.optString("username");

                                    // Builds a red "*", the plain lead-in, then
                                    // "fullname，username" in colorPrimary, then the plain ending.
                                    // For example, fullname "A" and username "B" give the coloured
                                    // part "A，B".
                                    SpanUtils spanUtils = new SpanUtils();
                                    spanUtils.color("*", Color.parseColor("#ff0000"));
                                    spanUtils.common("此货源运费由");
                                    spanUtils.color(userName + "，" + mobile, getResources().getColor(R.color.colorPrimary));
                                    spanUtils.common("进行代收");

                                    mTvReceiver.setText(spanUtils.builder());

                                }
                            }else {
                                ToastUtils.showToast(object.optString("tips"));
                            }

                        } catch (Exception e1) {
                            ToastUtils.showToast(R.string.parse_error);

                            e1.printStackTrace();
                        }
                    }
                });
    }

    protected QMUITipDialog loadDialog;
    /**
     * Built on the first call and reused by later submits. getContext() must be non-null then, so
     * the fragment has to be attached.
     */
    public Dialog getLoadingDialog() {
        if(loadDialog == null){
            loadDialog = new QMUITipDialog.Builder(getContext())
                    .setIconType(1)
                    .create();
        }
        return loadDialog;
    }

    /**
     * The null check covers the case where getLoadingDialog was never called.
     */
    protected void dissmissLoadingDialog() {
        if(loadDialog != null)
            loadDialog.dismiss();
    }

    /**
     * Called after a successful accept with the "orderid" taken from the reply's "field" object.
     */
    public interface AfterBuyListener{
        void after(String orderId);
    }

}

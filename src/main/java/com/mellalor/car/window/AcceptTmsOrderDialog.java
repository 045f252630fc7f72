/*
 * A bottom sheet that confirms an order through confirmTmsOrder once the contract box is ticked,
 * and shows the route, money and extra text from its arguments. onCreate reads the arguments and
 * creates compositeDisposable, onCreateView binds, onViewCreated fills the texts, and
 * onDestroyView unbinds and disposes. Unlike AcceptOrderDialog, it makes no receiver lookup and
 * sends only the order id. On success it passes the reply's "tmsorderid" to AfterBuyListener.
 */
package com.mellalor.car.window;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.ToastUtils;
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
public class AcceptTmsOrderDialog extends BottomSheetDialogFragment {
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

    //运单id
    private String mOrderId;
    /**
     * Read from the arguments under "route", "money" and "extra". They stay null when the key or
     * the bundle is missing.
     */
    private String mRounte;
    private String mMoney;
    private String mExtra;

    /**
     * Handed to the submit observer and disposed in onDestroyView.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * Stays null when the fragment is recreated through the no-argument constructor, and the null
     * check in submit covers that.
     */
    private AfterBuyListener mListener;

    @SuppressLint("ValidFragment")
    public AcceptTmsOrderDialog(AfterBuyListener listener){
        mListener = listener;
    }

    public AcceptTmsOrderDialog(){
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede dialog creation, hence its place in onCreate.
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

        // This is the same layout as AcceptOrderDialog, but tv_receiver is not bound here and is
        // never filled.
        View view = inflater.inflate(R.layout.dialog_accept_order, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only local text is set. No request starts until submit.
        mTvRoute.setText(mRounte);
        mTvMoney.setText(mMoney);
        mTvExtra.setText(mExtra);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws on a second call, so it must run exactly once per bind.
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
                submit(mOrderId);
                break;
        }

    }


    private void submit(String orderId){
        // Nothing is sent until the contract box is checked.
        if(!mCb.isChecked()){
            ToastUtils.showToast("请先阅读并同意承运合同");
            return;
        }
        // Only the order id is sent. The displayed money is not part of this request.
        ApiManager.getInstance().createApi(OrderApi.class)
                .confirmTmsOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(),compositeDisposable){
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            // A missing or non-boolean "success" counts as false and shows "tips",
                            // which is empty when absent.
                            if(object.optBoolean("success")){
                                ToastUtils.showToast("接单成功");
                                // The reply can arrive after the host saved its state, which
                                // dismissAllowingStateLoss tolerates.
                                AcceptTmsOrderDialog.this.dismissAllowingStateLoss();

                                if(mListener != null){
                                    // Example: {"success":true,"field":{"tmsorderid":"T3"}} leads
                                    // to after("T3"). A missing "field" throws into the catch
                                    // after the sheet is already dismissed.
                                    JSONObject field = object.getJSONObject("field");
                                    String orderid = field.optString("tmsorderid");
                                    mListener.after(orderid);
                                }
                            }else {
                                ToastUtils.showToast(object.optString("tips"));
                            }

                        } catch (Exception e1) {
                            e1.printStackTrace();
                            ToastUtils.showToast(R.string.parse_error);

                        }
                    }
                });
    }

    protected QMUITipDialog loadDialog;
    /**
     * Created on first use with the then-current context and reused afterwards.
     */
    public Dialog getLoadingDialog() {
        if(loadDialog == null){
            loadDialog = new QMUITipDialog.Builder(getContext())
                    .setIconType(1)
                    .create();
        }
        return loadDialog;
    }

    protected void dissmissLoadingDialog() {
        if(loadDialog != null)
            loadDialog.dismiss();
    }

    /**
     * Receives the "tmsorderid" read from the reply.
     */
    public interface AfterBuyListener{
        void after(String tmsOrderId);
    }

}

/*
 * A bottom sheet that confirms setting the user named in the "userName" argument as the order
 * receiver. Tapping tv_yes sends setOrderReceiver with that name, and tapping iv_close just
 * dismisses. On success it shows a toast, dismisses itself and calls AfterListener.after() without
 * data. onCreate creates compositeDisposable and reads the name, and onDestroyView unbinds and
 * disposes. No views are kept in fields; binding only attaches the two click handlers.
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

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mellalor.car.R;
import com.mellalor.car.net.api.ReceiverApi;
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
 * 添加代收人的弹窗
 */
public class AddOrderReceiverDialog extends BottomSheetDialogFragment{
    Unbinder unbinder;
    /**
     * Set once in onCreate from the arguments and sent unchanged on submit.
     */
    private String mUserName;

    public CompositeDisposable compositeDisposable;
    /**
     * Set only by the one-argument constructor. A recreated fragment leaves it null, which submit
     * checks.
     */
    private AfterListener mListener;

    public AddOrderReceiverDialog(){
    }

    @SuppressLint("ValidFragment")
    public AddOrderReceiverDialog(AfterListener listener){
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.BottomSheetEdit);
        compositeDisposable = new CompositeDisposable();

        // getArguments() is used without a check, so the fragment must be given arguments. A
        // missing "userName" key sends null.
        mUserName = getArguments().getString("userName");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_order_receiver, container, false);
        // Attaches only the iv_close and tv_yes click handlers.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run once per bind, because unbind throws when repeated.
        unbinder.unbind();
        compositeDisposable.dispose();
    }

    @OnClick({R.id.iv_close, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_yes:
                submit(mUserName);
                break;
        }
    }

    private void submit(String userName){
        // Sends the name with a null second argument. The loading dialog and compositeDisposable
        // go to the observer.
        ApiManager.getInstance().createApi(ReceiverApi.class)
                .setOrderReceiver(userName,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(),compositeDisposable){
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            // A missing "success" reads as false and shows "tips", or empty text
                            // if that is absent.
                            if(object.optBoolean("success")){
                                ToastUtils.showToast("添加代收人成功");
                                // Tolerates a reply that lands after the host saved its state.
                                AddOrderReceiverDialog.this.dismissAllowingStateLoss();

                                if(mListener != null){
                                    mListener.after();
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
     * Built once on first use and reused. The fragment must be attached so getContext() is
     * non-null.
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
     * Fired only on success, and carries no data.
     */
    public interface AfterListener{
        void after();
    }

}

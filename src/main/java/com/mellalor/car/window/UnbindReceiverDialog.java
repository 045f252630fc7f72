// Bottom sheet confirming the unbinding of the current receiver (UserReceiver remove).
package com.mellalor.car.window;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * 解绑接收人的弹窗
 */
public class UnbindReceiverDialog extends BottomSheetDialogFragment {
    private String mUserId;

    public CompositeDisposable compositeDisposable;
    private AfterListener mListener;

    public UnbindReceiverDialog() {
    }

    @SuppressLint("ValidFragment")
    public UnbindReceiverDialog(AfterListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.BottomSheetEdit);
        compositeDisposable = new CompositeDisposable();
        // The caller puts the id under "userId" as a string.
        mUserId = getArguments().getString("userId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_unbind_receiver, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeDisposable.dispose();
    }

    private void submit() {
        ApiManager.getInstance().createApi(ReceiverApi.class)
                .unBindReceiver(mUserId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            if (object.optBoolean("success")) {
                                ToastUtils.showToast("解绑成功");
                                // Dismissed first, then the listener is told; a failure keeps the
                                // dialog open and shows the server's tips.
                                UnbindReceiverDialog.this.dismiss();
                                if (mListener != null) {
                                    mListener.after();
                                }
                            } else {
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
    public Dialog getLoadingDialog() {
        if (loadDialog == null) {
            loadDialog = new QMUITipDialog.Builder(getContext())
                    .setIconType(1)
                    .create();
        }
        return loadDialog;
    }

    public interface AfterListener {
        void after();
    }
}

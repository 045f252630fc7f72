/*
 * Base of the receiver bottom sheets: a subclass supplies the argument key, layout, API call and
 * success text, and this class does the rest. onCreate reads the id, and onCreateView wires the
 * close and yes views. Yes subscribes the subclass's request on the io scheduler and observes the
 * result on the main thread. The reply body is read as a JSON object whose success field picks the
 * branch. All requests of an instance share one CompositeDisposable and one lazily made loading
 * dialog.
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

import com.mellalor.car.R;
import com.mellalor.car.net.api.ReceiverApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.fastlib.widget.QMUITipDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * The receiver dialogs' bottom sheet: its yes sends one ReceiverApi call for the id the caller
 * put in the arguments; success closes it and tells the listener, a failure shows the server's
 * tips and keeps it open.
 */
public abstract class ReceiverConfirmDialog extends BottomSheetDialogFragment {
    private String mId;

    public CompositeDisposable compositeDisposable;
    private AfterListener mListener;

    public ReceiverConfirmDialog() {
    }

    @SuppressLint("ValidFragment")
    public ReceiverConfirmDialog(AfterListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.BottomSheetEdit);
        compositeDisposable = new CompositeDisposable();
        // Read once here, and getArguments is used without a null check, so callers must set
        // arguments before showing. A missing key leaves mId null, and that null is passed to
        // request as is.
        mId = getArguments().getString(idKey());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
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
        // Disposes the container that is handed to each request's observer, together with the
        // view.
        compositeDisposable.dispose();
    }

    private void submit() {
        // Each tap builds a ReceiverApi and sends a new request. The shared loading dialog and
        // container go to the observer.
        request(ApiManager.getInstance().createApi(ReceiverApi.class), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            // A missing "success" field reads as false and falls to the tips
                            // branch.
                            if (object.optBoolean("success")) {
                                ToastUtils.showToast(doneText());
                                // Dismissed first, then the listener is told; a failure keeps the
                                // dialog open and shows the server's tips.
                                ReceiverConfirmDialog.this.dismissAllowingStateLoss();
                                if (mListener != null) {
                                    mListener.after();
                                }
                            } else {
                                // When the body has no "tips", optString returns an empty string,
                                // which showToast ignores, so the dialog stays open with no
                                // message.
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            ToastUtils.showToast(R.string.parse_error);
                        }
                    }
                });
    }

    /** The argument the caller puts the id under, as a string. */
    protected abstract String idKey();

    protected abstract int layoutId();

    protected abstract Observable<ResponseBody> request(ReceiverApi api, String id);

    protected abstract String doneText();

    protected QMUITipDialog loadDialog;
    /**
     * Created on the first request and reused for every later one from this dialog. It needs
     * getContext, so it must be called while the fragment is attached.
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
     * Called only after a successful request, once the dialog has been dismissed.
     */
    public interface AfterListener {
        void after();
    }
}

/*
 * Shows a bottom sheet that sends the user to an authorization page. Tapping tv_go asks
 * ReceiverApi for an auth URL, opens it through IntentUtils.web, and closes the sheet. The
 * request's observer is built with compositeDisposable, which is created in onCreate and disposed
 * in onDestroyView after the ButterKnife binding is released. The loading dialog from
 * getLoadingDialog is handed to that same observer.
 */
package com.mellalor.car.window;

import android.app.Dialog;
import android.content.Intent;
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
import com.mellalor.car.utils.IntentUtils;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.fastlib.widget.QMUITipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class TipAuthDialog extends BottomSheetDialogFragment {

    /**
     * Created lazily by getLoadingDialog on the first request.
     */
    protected QMUITipDialog loadDialog;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    public CompositeDisposable compositeDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any view exists, so it is ready by the time the click handler starts a
        // request.
        compositeDisposable = new CompositeDisposable();

        setStyle(STYLE_NORMAL, R.style.BottomSheetEdit);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tip_auth, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Only tv_go is bound to this handler; adding another id to the annotation also needs a case
     * in the switch.
     */
    @OnClick(R.id.tv_go)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go:
                getAuthUrl();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        compositeDisposable.dispose();
    }

    private void getAuthUrl() {
        ApiManager.getInstance().createApi(ReceiverApi.class)
                .getAuthUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {

                        // When "success" is true, the "field" object and its "backurl" string must
                        // be present, because getJSONObject and getString throw if they are
                        // missing. That path, like invalid JSON, shows the parse_error toast and
                        // leaves the sheet open. A false "success" shows the "tips" text instead.
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            if (jsonObject.optBoolean("success")) {
                                JSONObject field = jsonObject.getJSONObject("field");

                                // IntentUtils.web may return null; in that case no activity
                                // starts, but the sheet still closes.
                                Intent intent = IntentUtils.web(field.getString("backurl"));

                                if (null != intent) {
                                    TipAuthDialog.this.startActivity(intent);
                                }

                                // dismissAllowingStateLoss lets the sheet close even when the
                                // response arrives after the host has saved its state.
                                TipAuthDialog.this.dismissAllowingStateLoss();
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
     * Creates the tip dialog on the first call and reuses it afterwards; getContext must be
     * non-null, so call this only while the fragment is attached.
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

    public interface AfterListener {

        void after();
    }
}

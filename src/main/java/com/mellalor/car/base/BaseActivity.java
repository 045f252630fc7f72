/*
 * Base screen for the app's activities. Each screen's network calls are added to
 * compositeDisposable and cleared in onDestroy. One lazily built loading dialog is shared by the
 * screen's requests, and SMS code requests go through sendMsgCode. Permission results are handed
 * to the last SPermissionUtils created by requestPermissions.
 */
package com.mellalor.car.base;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.mellalor.car.R;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.fastlib.permission.SPermissionUtils;
import com.mellalor.fastlib.widget.QMUITipDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * The activity every screen extends: owns the screen's requests (disposed with it), one loading
 * dialog and the runtime permission requests.
 */
public class BaseActivity extends AppCompatActivity {
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected SPermissionUtils mPermissionUtils;
    private Dialog mLoadingDialog;

    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public Dialog getLoadingDialog() {
        // Built on first use and then kept, so every request on this screen shows the same dialog
        // instance.
        if (mLoadingDialog == null) {
            mLoadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(1)
                    .create();
        }
        return mLoadingDialog;
    }

    public void dissmissLoadingDialog() {
        // Does nothing when no dialog has been built yet or it is not showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /** Texts a code to the phone (CommonApi getMsg) and toasts how that went. */
    public void sendMsgCode(String phone) {
        // Builds the plain getMsg request and hands it to the Observable overload below.
        sendMsgCode(ApiManager.getInstance().createApi(CommonApi.class).getMsg(phone));
    }

    /** Sends a request for an SMS code and toasts how that went. */
    protected void sendMsgCode(Observable<ResponseBody> request) {
        // Screens with their own code endpoint, such as the SMS login, pass their request here;
        // the request runs on the io scheduler and the reply is handled on the main thread for the
        // toast.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject obj = new JSONObject(body.string());
                            // A reply with success set to false shows the server's "tips", which
                            // is empty when absent.
                            ToastUtils.showToast(obj.optBoolean("success") ? "发送成功" : obj.optString("tips"));
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks Android for the permissions; the listener hears whether all were granted.
     */
    public void requestPermissions(int requestCode, String[] permissions, SPermissionUtils.OnPermissionListener listener) {
        // Each call creates a new helper that replaces the last one, so only the latest request's
        // listener hears results.
        mPermissionUtils = new SPermissionUtils(this);
        mPermissionUtils.requestPermissions(requestCode, permissions, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Null until requestPermissions has run; results for requests not made through it are not
        // passed on here.
        if (mPermissionUtils != null) {
            mPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, and pending requests are cleared so
        // their callbacks do not reach a destroyed screen.
        dissmissLoadingDialog();
        compositeDisposable.clear();
        super.onDestroy();
    }
}

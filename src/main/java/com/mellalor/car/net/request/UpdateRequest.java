/*
 * Asks the server whether a newer app build exists and, if so, hands the download to the appupdate
 * library's DownloadManager. The request runs on an IO thread. The response is handled on the main
 * thread by a CommonNetObserver, which is given the optional dialog and the caller's
 * CompositeDisposable. Nothing happens without a network connection. The "no update" and "check
 * failed" tips appear only when isToast is true, so a silent background check and a user-triggered
 * check share one path.
 */
package com.mellalor.car.net.request;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.RequiresPermission;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.kongzue.dialog.v2.TipDialog;
import com.mellalor.car.R;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.fastlib.utils.NetWorkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class UpdateRequest {
    @RequiresPermission(allOf = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void update(CompositeDisposable disposable, Activity activity) {
        // Silent variant: with no dialog and isToast false, the user sees a message only when an
        // update is actually found.
        update(disposable, activity, null, false);
    }

    @RequiresPermission(allOf = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void update(CompositeDisposable disposable, Activity activity, Dialog dialog, boolean isToast) {
        // With no network this returns before any request and shows no tip, even when isToast is
        // true.
        if (!NetWorkUtil.isNetWorkAvailable(activity)) {
            return;
        }
        ApiManager.getInstance().createApi(CommonApi.class)
                .updateApp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(dialog, disposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(responseBody.string());
                            // optBoolean defaults to false, so a missing or false "success" ends
                            // the check without any tip.
                            if (!jsonObject.optBoolean("success")) {
                                return;
                            }
                            // A missing "edition" defaults to "1", which never beats the built-in
                            // 2.78. Text that is not a number makes Double.valueOf throw, and the
                            // catch turns that into the failure tip. For example, "2.8" parses to
                            // 2.8 > 2.78, so the download starts; "2.780" compares equal and does
                            // not.
                            String edition = jsonObject.optString("edition", "1");
                            Double newVersionCode = Double.valueOf(edition);
                            Double versionCode = Double.valueOf("2.78");
                            if (newVersionCode > versionCode) {
                                //有新版本可用
                                UpdateConfiguration configuration = new UpdateConfiguration().setEnableLog(false)
                                        .setForcedUpgrade(false);
                                // getString("deposit") throws JSONException when the key is
                                // absent, so a response with a newer edition but no download
                                // address ends in the failure tip. The "newer version" toast is
                                // enabled only when a dialog was passed.
                                DownloadManager.getInstance(activity)
                                        .setApkName("appupdate.apk")
                                        .setApkUrl(jsonObject.getString("deposit"))
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .setShowNewerToast(dialog != null)
                                        .setApkVersionName(edition)
                                        .setConfiguration(configuration)
                                        .setApkVersionCode(28)
                                        .setApkDescription("发现有新版本可用，新版本对应用进行了深度优化并修复了部分bug还带了许多令人激动的新功能，是否更新？")
                                        .setAuthorities(activity.getApplicationContext().getPackageName() + ".fileprovider")
                                        .download();
                            } else if (isToast) {
                                TipDialog.show(activity, "暂无更新");
                            }
                        } catch (Exception e) {
                            // Every failure lands here: reading the body, parsing JSON, parsing
                            // the edition, or a missing download key.
                            e.printStackTrace();
                            if (isToast) {
                                TipDialog.show(activity, "检查更新失败");
                            }
                        }
                    }
                });
    }
}

/*
 * Shows a QR code built from the stored user id. It also lets the user scan another code to link
 * to that person, and can share the QR image. The bitmap is produced asynchronously in onCreate
 * and kept in mBitmap, the shared state that showShare depends on. A scan goes through
 * CaptureActivity and comes back through onActivityResult into setParent, which posts the scanned
 * id and toasts the server's tips field. Sharing first writes the bitmap to the public Pictures
 * directory and then passes the file path to ShareUtils.
 */
package com.mellalor.car.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.SPUtils;
import com.mellalor.car.utils.ShareUtils;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.fastlib.utils.BitmapUtil;

import google.zxing.activity.Callback;
import google.zxing.activity.CaptureActivity;
import google.zxing.encoding.EncodeHandler;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class InviteDriverActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.iv_qr)
    ImageView mIvQr;
    
    /**
     * Stays null until the QR callback runs; showShare does nothing while it is null.
     */
    private Bitmap mBitmap = null;
    
    private static final int CODE_SCAN = 1111;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_driver);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("邀请司机");
        mTvRightTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_share_scan, 0, 0, 0);
        // The encoded content is the stored userid preference; the bitmap arrives later through
        // the callback, not as a return value.
        EncodeHandler.createQRCode(SPUtils.getPrefString("userid", ""), 500,
                new Callback<Bitmap>() {
                    @Override
                    public void onEvent(Bitmap result) {
                        mBitmap = result;
                        mIvQr.setImageBitmap(mBitmap);
                    }
                });
    }
    
    @OnClick({R.id.iv_back, R.id.tv_right_title, R.id.tv_share_wx, R.id.tv_share_wxm, R.id.tv_share_qz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_right_title:
                CaptureActivity.start(this, false, CODE_SCAN);
                break;
            case R.id.tv_share_wx:
                showShare(Wechat.NAME);
                break;
            case R.id.tv_share_wxm:
                showShare(WechatMoments.NAME);
                break;
            case R.id.tv_share_qz:
                showShare(QZone.NAME);
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass; a cancelled scan or a missing intent leaves nothing to send.
        if (requestCode == CODE_SCAN && resultCode == RESULT_OK && data != null) {
            setParent(data.getStringExtra("scan_result"));
        }
    }
    
    private void showShare(String sharePlatform) {
        // Both a bitmap and a platform name are required; otherwise the call returns without any
        // feedback.
        if (mBitmap != null && !TextUtils.isEmpty(sharePlatform)) {
            // No scheduler is applied, so the save runs synchronously on the thread that calls
            // subscribe, before onSuccess or onError is delivered.
            Single.create(new SingleOnSubscribe<File>() {
                @Override
                public void subscribe(@NonNull SingleEmitter<File> emitter) throws Exception {
                    // The file name is fixed, so each share overwrites the image written by the
                    // previous one.
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            "ss_driver_qr.jpg");
                    if (BitmapUtil.saveBitmap(mBitmap, file)) {
                        emitter.onSuccess(file);
                    }
                    else {
                        emitter.onError(null);
                    }
                }
            }).subscribe(new SingleObserver<File>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    // Registers the subscription with the base activity so it is disposed along
                    // with the others, then shows the dialog that onSuccess or onError dismisses.
                    addDisposable(d);
                    getLoadingDialog().show();
                }

                @Override
                public void onSuccess(@NonNull File file) {
                    dissmissLoadingDialog();
                    ShareUtils.showShareImg(file.getAbsolutePath(), sharePlatform);
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    dissmissLoadingDialog();
                    ToastUtils.showToast("保存图片失败");
                }
            });
        }
    }
    
    
    ////////////////////****************[网络访问]*****************////////////////////
    private void setParent(String parentId) {
        // A null or empty scan result sends no request.
        if (TextUtils.isEmpty(parentId)) {
            return;
        }
        ApiManager.getInstance().createApi(CommonApi.class)
                .setParent(parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(@NonNull ResponseBody body) {
                        try {
                            // The body can be read only once; any read or JSON failure falls into
                            // the catch, which shows the parse-error toast.
                            JSONObject jsonObject = new JSONObject(body.string());
                            ToastUtils.showToast(jsonObject.optString("tips"));
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}

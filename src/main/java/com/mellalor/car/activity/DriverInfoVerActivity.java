/*
 * Collects identity photos and submits them for driver verification, either for the user (type 1)
 * or, as type 2, with an extra phone number that is shown and required. Tapping one of five
 * picture slots opens a single-photo picker. The chosen file is previewed in that slot, compressed
 * on an IO thread and uploaded, and the server's returned value is stored in the field for that
 * slot. submit then checks the phone and the stored values and sends them in one request. The slot
 * index 0 to 4 is the shared key, so onClick, the order of mImageViews and the switch in
 * uploadThumb must agree.
 */
package com.mellalor.car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.kongzue.dialog.v2.MessageDialog;
import com.mellalor.car.R;
import com.mellalor.car.base.AppApplication;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.bean.net.UploadBean;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.api.UserApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.net.helper.SimpleNetObserver;
import com.mellalor.car.utils.GlideEngine;
import com.mellalor.car.utils.PostUtils;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.fastlib.utils.BitmapUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class DriverInfoVerActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.layout_phone)
    LinearLayout mLayoutPhone;
    /**
     * Ordered so that position i is the slot passed as index i to choosePic, setImage and
     * uploadThumb.
     */
    @BindViews({R.id.iv_pic0, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4})
    List<ImageView> mImageViews;

    /**
     * Either 1 or 2, read from the launching intent. It decides the title, whether the phone row
     * shows and a phone is sent, and whether the verification state screen opens after success.
     */
    private int mType;

    /**
     * These hold the values returned by the uploads for slots 0 to 4, in order. Each stays null
     * until that slot's upload succeeds, and a later upload for the same slot replaces it.
     */
    private String mUserThumb;
    private String mFrontThumb;
    private String mEmblemThumb;
    private String mDriversThumb;
    private String mEmploymentThumb;

    /**
     * Callers pass 1 or 2; see mType for what each changes.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, DriverInfoVerActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_info_ver);

        ButterKnife.bind(this);

        // A missing extra falls back to 1. Any other value leaves the title and the phone row as
        // the layout defines them.
        mType = getIntent().getIntExtra("type", 1);
        if (mType == 1) {
            mTvCenterTitle.setText("司机认证");
            mLayoutPhone.setVisibility(View.GONE);
        } else if (mType == 2) {
            mTvCenterTitle.setText("添加车队人员");
            mLayoutPhone.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_pic0, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.iv_pic0:
                choosePic(0);
                break;
            case R.id.iv_pic1:
                choosePic(1);
                break;
            case R.id.iv_pic2:
                choosePic(2);
                break;
            case R.id.iv_pic3:
                choosePic(3);
                break;
            case R.id.iv_pic4:
                choosePic(4);
                break;
        }
    }

    /**
     * Opens the picker limited to one photo, with no puzzle menu and no GIFs, using a file
     * provider authority built from the package name. index selects the slot that will receive the
     * result.
     */
    public void choosePic(int index) {
        EasyPhotos.createAlbum(this, true, new GlideEngine())
                .setCount(1)
                .setFileProviderAuthority(AppApplication.getContext()
                        .getPackageName() + ".fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setMinFileSize(5120)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        // A cancelled or empty selection changes nothing.
                        if (paths == null || paths.size() == 0)
                            return;

                        String path = paths.get(0);
                        // The preview is shown at once, before compression and upload finish. A
                        // slot can therefore show a photo whose value was never stored, and submit
                        // checks only the stored values.
                        setImage(index, path);
                        uploadThumb(index, path);
                    }
                });
    }

    private void setImage(int index, String path) {
        GlideApp.with(this)
                .load(path)
                .fitCenter()
                .into(mImageViews.get(index));
    }

    /**
     * Runs two chained stages: compress the picked file into a new cache file off the main thread,
     * then upload that file and store the returned value by slot. The loading dialog is shown when
     * the compression stage subscribes and is handed on to the upload observer.
     */
    private void uploadThumb(final int pic, String s) {
        Observable.just(s).map(new Function<String, File>() {
            @Override
            public File apply(String s) throws Exception {
                // A random name keeps each compressed copy distinct, so repeated picks or picks
                // for different slots write separate files.
                File file = new File(getCacheDir().getAbsolutePath(), UUID.randomUUID().toString() + ".jpg");
                String newPath = file.getAbsolutePath();
                // Slot 0 uses the overload with the extra true argument and the other slots use
                // the five-argument form; both pass 1080, 1080 and 500.
                if (pic == 0) {
                    BitmapUtil.compressBitmapAndSave(s, newPath, 1080, 1080, 500, true);
                } else {
                    BitmapUtil.compressBitmapAndSave(s, newPath, 1080, 1080, 500);
                }
                return file;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked through addDisposable, alongside the compositeDisposable that
                        // the upload observer receives.
                        addDisposable(d);
                        getLoadingDialog().show();
                    }

                    @Override
                    public void onNext(final File file) {
                        // The request carries one multipart part named thumb, so the first file
                        // entry in the response belongs to this upload.
                        List<MultipartBody.Part> parts = PostUtils.toRequestBody(Collections.singletonList(file), Arrays.asList("thumb"));
                        ApiManager.getInstance()
                                .createApi(CommonApi.class)
                                .uploadFiles(parts)
                                .doFinally(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        file.delete();
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleNetObserver<UploadBean>(getLoadingDialog(), compositeDisposable) {
                                    @Override
                                    public void onSuccess(UploadBean bean) {
                                        // pic is the slot captured when uploadThumb was called, so
                                        // the value lands in the tapped slot's field even when
                                        // several uploads finish out of order.
                                        String value = bean.getFile().get(0).getValue();
                                        switch (pic) {
                                            case 0:
                                                mUserThumb = value;
                                                break;
                                            case 1:
                                                mFrontThumb = value;
                                                break;
                                            case 2:
                                                mEmblemThumb = value;
                                                break;
                                            case 3:
                                                mDriversThumb = value;
                                                break;
                                            case 4:
                                                mEmploymentThumb = value;
                                                break;
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only failures of the compression stage reach here. The dialog shown in
                        // onSubscribe is dismissed, and a toast reports that compression failed.
                        getLoadingDialog().dismiss();
                        e.printStackTrace();
                        ToastUtils.showToast("压缩图片失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The checks run in a fixed order: the phone (type 2 only), then slots 0 to 3. The first
     * missing item shows its prompt and stops the submit. Slot 4 is never checked, so its value
     * may be sent as null.
     */
    private void submit() {
        String phone = null;
        if (mType == 2) {
            phone = mEtPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                // The field's hint text doubles as the prompt for an empty phone.
                ToastUtils.showToast(mEtPhone.getHint().toString());
                return;
            }
        }

        if (TextUtils.isEmpty(mUserThumb)) {
            ToastUtils.showToast("请上传个人头像照");
            return;
        }

        if (TextUtils.isEmpty(mFrontThumb)) {
            ToastUtils.showToast("请上传身份证头像照");
            return;
        }

        if (TextUtils.isEmpty(mEmblemThumb)) {
            ToastUtils.showToast("请上传身份证国徽面");
            return;
        }

        if (TextUtils.isEmpty(mDriversThumb)) {
            ToastUtils.showToast("请上传驾驶证");
            return;
        }

        // phone is still null here for type 1.
        ApiManager.getInstance()
                .createApi(UserApi.class)
                .requestDriverVer(phone, mUserThumb, mFrontThumb, mEmblemThumb, mDriversThumb, mEmploymentThumb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // optBoolean yields false when success is absent, so such a body takes
                            // the else branch. There optString shows tips, or an empty string if
                            // tips is missing.
                            JSONObject object = new JSONObject(responseBody.string());
                            boolean success = object.optBoolean("success");
                            if (success) {
                                ToastUtils.showToast(object.optString("tips", "提交成功"));
                                // Only type 1 goes on to the verification state screen, and both
                                // types close this screen after success.
                                if (mType == 1) {
                                    VerStateActivity.start(DriverInfoVerActivity.this, 1);
                                }
                                finish();
                            } else {
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            // Any failure to read or parse the body ends here with a generic
                            // parse-error toast, and the screen stays open.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message is shown in a dialog first, and then the base
                        // observer's own error handling runs.
                        MessageDialog.show(DriverInfoVerActivity.this, "错误日志", e.getMessage());
                        super.onError(e);
                    }
                });
    }
}

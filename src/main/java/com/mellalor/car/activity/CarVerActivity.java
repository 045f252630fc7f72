/*
 * Collects a vehicle's model, length, weight and up to six photos, then sends them as one vehicle
 * verification request. The "type" extra sets the mode. Mode 1 hides the affiliation-proof section
 * and opens VerStateActivity after a successful submit. Mode 2 shows that section and requires its
 * three photos. Each photo picked in choosePic is previewed at once, then handed to uploadThumb,
 * which compresses it on an io thread, uploads it and stores the server's value in the field for
 * that slot. submit checks the inputs in a fixed order and sends those stored values, so a photo
 * only counts once its upload has succeeded.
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

/**
 * 车辆认证
 */
public class CarVerActivity extends BaseActivity {

    @BindView(R.id.tv_car_shape)
    TextView mTvCarShape;
    @BindView(R.id.et_car_weight)
    EditText mEtCarWeight;
    /**
     * The list order matches the slot index used by choosePic, setImage and uploadThumb: 0 is
     * mVehicleThumb, 1 mSportsThumb, 2 mTransportThumb, and 3 to 5 are the three docking thumbs.
     */
    @BindViews({R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.iv_pic5, R.id.iv_pic6})
    List<ImageView> mImageViews;
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.layout_other)
    LinearLayout mLayoutOther;
    /**
     * Mode taken from the "type" extra. Besides onCreate, it is read by submit to decide whether
     * docking photos are required, and by the success handler to decide whether to open the status
     * screen.
     */
    private int mType;

    /**
     * Request code for the shape picker; onActivityResult handles only results carrying this code.
     */
    private static final int CHOOSE_CAR_SHAPE = 11111;

    /**
     * The model and length are set only in onActivityResult, and submit refuses to send while
     * either is empty.
     */
    private String msVehicleModel;//车辆型号
    private String msVehicleLength;//车辆总长
    /**
     * These thumb fields hold the values the upload endpoint returns, not local paths. Each stays
     * null until the upload for its slot succeeds.
     */
    private String mVehicleThumb;//车辆照片
    private String mSportsThumb;//驾驶证照片
    private String mTransportThumb;//运营证照片
    private String mVehicleDockingThumb1;
    private String mVehicleDockingThumb2;
    private String mVehicleDockingThumb3;

    /**
     * Pass 1 for verification mode or 2 for add-vehicle mode; the value travels as the "type"
     * extra.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, CarVerActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_ver);
        ButterKnife.bind(this);

        // A missing extra falls back to mode 1. Any value other than 1 or 2 leaves the title and
        // the docking section as the layout defines them.
        mType = getIntent().getIntExtra("type", 1);
        if (mType == 1) {
            mTvCenterTitle.setText("车辆认证");
            mLayoutOther.setVisibility(View.GONE);//隐藏挂靠证明
        } else if (mType == 2) {
            mTvCenterTitle.setText("添加车辆");
            mLayoutOther.setVisibility(View.VISIBLE);//显示挂靠证明
        }

    }


    @OnClick({R.id.iv_back, R.id.tv_car_shape, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.iv_pic5, R.id.iv_pic6, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_car_shape:
                // The picker is opened for a result with argument 3; the chosen shape and size
                // come back through onActivityResult under CHOOSE_CAR_SHAPE.
                startActivityForResult(ChooseCarShapeActivity.start(this, 3), CHOOSE_CAR_SHAPE);
                break;
            case R.id.iv_pic1:
                choosePic(0);
                break;
            case R.id.iv_pic2:
                choosePic(1);
                break;
            case R.id.iv_pic3:
                choosePic(2);
                break;
            case R.id.iv_pic4:
                choosePic(3);
                break;
            case R.id.iv_pic5:
                choosePic(4);
                break;
            case R.id.iv_pic6:
                choosePic(5);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result with another request code leaves the current model and
        // length unchanged.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_CAR_SHAPE) {
            msVehicleModel = data.getStringExtra("shape");
            // The unit is stripped before storing and added again for display. For example, size
            // "9.6米" is stored as "9.6" and shown as "model,9.6米".
            msVehicleLength = data.getStringExtra("size").replace("米", "");
            mTvCarShape.setText(String.format("%s,%s米", msVehicleModel, msVehicleLength));
        }
    }

    /**
     * Opens a single-photo album with GIFs off and a minimum file size of 5 * 1024 = 5120 bytes.
     * The selected path is both previewed and uploaded for the given slot.
     */
    public void choosePic(int index) {
        EasyPhotos.createAlbum(this, true, new GlideEngine())
                .setCount(1)
                .setFileProviderAuthority(AppApplication.getContext().getPackageName() + ".fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setMinFileSize(5 * 1024)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        // A null or empty result, such as when the picker is closed without a
                        // choice, changes nothing.
                        if (paths != null && paths.size() != 0) {
                            String path = paths.get(0);
                            // The preview is set before the upload finishes. If the upload then
                            // fails, the slot shows an image but its field stays empty, and submit
                            // still asks for that photo.
                            setImage(index, path);
                            uploadThumb(index, path);
                        }
                    }
                });
    }

    private void setImage(int index, String path) {
        ImageView mImageView = mImageViews.get(index);
        GlideApp.with(this).load(path)
                .fitCenter()
                .into(mImageView);
    }


    /**
     * Works in two stages. First the picked image is compressed into a temporary cache file on an
     * io thread. Then, on the main thread, that file is uploaded as a multipart part, and the
     * returned value is written to the field that matches the slot index pic.
     */
    private void uploadThumb(final int pic, String path) {
        //先进行图片压缩
        Observable.just(path).map(new Function<String, File>() {
                    @Override
                    public File apply(String path) throws Exception {
                        // A random UUID name keeps uploads started close together from writing to
                        // the same cache file.
                        File cacheDir = new File(getCacheDir().getAbsolutePath(), UUID.randomUUID().toString() + ".jpg");
                        BitmapUtil.compressBitmapAndSave(path, cacheDir.getAbsolutePath(),
                                1080, 1080, 500);
                        return cacheDir;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes into the activity's disposables, and the loading
                        // dialog is shown for the whole compress-then-upload sequence.
                        addDisposable(d);
                        getLoadingDialog().show();
                    }

                    @Override
                    public void onNext(final File file) {
                        // Builds one multipart part from the compressed file under the name
                        // "thumb".
                        List<MultipartBody.Part> parts = PostUtils
                                .toRequestBody(Collections.singletonList(file),
                                        Arrays.asList("thumb"));
                        ApiManager.getInstance().createApi(CommonApi.class)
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
                                        // Only the first returned file entry is used, since
                                        // exactly one part was sent.
                                        String value = bean.getFile().get(0).getValue();
                                        // Picking again for the same slot overwrites the earlier
                                        // value with the latest upload's result.
                                        switch (pic) {
                                            case 0:
                                                mVehicleThumb = value;
                                                break;
                                            case 1:
                                                mSportsThumb = value;
                                                break;
                                            case 2:
                                                mTransportThumb = value;
                                                break;
                                            case 3:
                                                mVehicleDockingThumb1 = value;
                                                break;
                                            case 4:
                                                mVehicleDockingThumb2 = value;
                                                break;
                                            case 5:
                                                mVehicleDockingThumb3 = value;
                                                break;
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached only when compression fails. Upload failures are handled by the
                        // SimpleNetObserver above, not here.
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
     * Checks the inputs in order and stops at the first failure with a toast. The order is shape
     * and length, then weight, then vehicle photo, then driving-licence photo, and in mode 2 all
     * three docking photos. mTransportThumb is never required. In mode 1 the docking values are
     * sent as they are, usually null.
     */
    private void submit() {
        String weight = mEtCarWeight.getText().toString();
        if (TextUtils.isEmpty(msVehicleModel) || TextUtils.isEmpty(msVehicleLength)) {
            // The field's hint text doubles as the validation message.
            ToastUtils.showToast(mTvCarShape.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(weight)) {
            ToastUtils.showToast(mEtCarWeight.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mVehicleThumb)) {
            ToastUtils.showToast("请上传车辆照片");
            return;
        }
        if (TextUtils.isEmpty(mSportsThumb)) {
            ToastUtils.showToast("请上传驾驶证");
            return;
        }
        if (mType == 2) {
            if (TextUtils.isEmpty(mVehicleDockingThumb1) || TextUtils.isEmpty(mVehicleDockingThumb2) || TextUtils.isEmpty(mVehicleDockingThumb3)) {
                ToastUtils.showToast("请上传车辆挂靠证明");
                return;
            }
        }
        ApiManager.getInstance()
                .createApi(UserApi.class)
                .requestCarVer(msVehicleModel, msVehicleLength, weight, mVehicleThumb, mSportsThumb, mTransportThumb, mVehicleDockingThumb1, mVehicleDockingThumb2, mVehicleDockingThumb3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is expected to be JSON with a boolean "success" and an
                            // optional "tips" message. On success the "tips" text is shown,
                            // falling back to a default.
                            JSONObject object = new JSONObject(responseBody.string());
                            if (object.optBoolean("success")) {
                                ToastUtils.showToast(object.optString("tips", "提交成功"));
                                // Only mode 1 opens the status screen (argument 2); both modes
                                // close this screen after success.
                                if (mType == 1) {
                                    VerStateActivity.start(CarVerActivity.this, 2);
                                }
                                finish();
                            } else {
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            // Any failure to read or parse the body ends in the same parse-error
                            // toast.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }

                    }
                });


    }

}

/*
 * Lets the user view and edit their profile: it shows the avatar and nickname stored in SPUtils
 * preferences, saves a new nickname through UserApi.saveProfile, and replaces the avatar through a
 * pick, crop, compress and upload chain. Picking opens the EasyPhotos album with CODE_REQUEST_PIC.
 * onActivityResult then starts a system crop activity with CODE_REQUEST_CROP, or uploads the
 * picked file directly when no crop activity resolves. The crop output file waits in
 * currentCropFile between the two results, so the crop result is expected after the pick result on
 * the same instance. A successful upload writes the returned thumb path back to preferences and
 * displays it.
 */
package com.mellalor.car.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huantansheng.easyphotos.EasyPhotos;
import com.mellalor.car.R;
import com.mellalor.car.base.AppApplication;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.net.api.UserApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.Constant;
import com.mellalor.car.utils.GlideEngine;
import com.mellalor.car.utils.PostUtils;
import com.mellalor.car.utils.SPUtils;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.fastlib.permission.FileProvider7;
import com.mellalor.fastlib.utils.BitmapUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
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

public class UserInfoActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell the album result from the crop result, so the
     * two values must differ.
     */
    private static final int CODE_REQUEST_PIC = 0x65;
    private static final int CODE_REQUEST_CROP = 0x67;
    @BindView(R.id.iv_user)
    ImageView mIvUser;
    @BindView(R.id.et_nick)
    EditText mEtName;
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    /**
     * Output file of the crop started in cropImg. It is set when the crop activity is launched and
     * read when CODE_REQUEST_CROP returns; null means no crop is pending, and a crop result then
     * uploads nothing.
     */
    private File currentCropFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("我的资料");
        // The stored thumb value goes through Constant.fillThumbPath before loading. The default
        // user photo shows until the image arrives, and circleCrop renders it round.
        GlideApp.with(this)
                .load(Constant.fillThumbPath(SPUtils.getPrefString("thumb", "")))
                .placeholder(R.drawable.ic_default_user_photo)
                .circleCrop()
                .into(mIvUser);
        // An absent nickname preference yields an empty field.
        mEtName.setText(SPUtils.getPrefString("nickname", ""));
    }

    @OnClick({R.id.iv_back, R.id.iv_change, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_change:
                choosePhoto();
                break;
            case R.id.tv_save:
                // The raw field text is passed as is; saveNick rejects only an empty string, so
                // whitespace-only text still reaches the server.
                saveNick(mEtName.getText().toString());
                break;
        }
    }

    private void saveNick(String nickName) {
        // An empty nickname shows an inline error ("please enter a nickname") and focuses the
        // field instead of calling the server.
        if (TextUtils.isEmpty(nickName)) {
            mEtName.setError("请输入昵称");
            mEtName.requestFocus();
            return;
        }
        // The request runs on the io scheduler and its response is handled on the main thread. The
        // observer receives the activity's loading dialog and compositeDisposable.
        ApiManager.getInstance().createApi(UserApi.class)
                .saveProfile(nickName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        try {
                            // The body is parsed as JSON. Only a true success flag stores the
                            // nickname locally, so the preference changes only after the server
                            // accepts it; otherwise the server's tips text is shown. A missing
                            // success key counts as false, and unreadable bodies show parse_error.
                            JSONObject object = new JSONObject(responseBody.string());
                            if (object.optBoolean("success")) {
                                ToastUtils.showToast("设置成功");
                                SPUtils.setPrefString("nickname",nickName);
                            } else {
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void choosePhoto() {
        // Opens the album for exactly one image, with GIFs and the puzzle menu off and a minimum
        // file size of 5 * 1024 = 5120 bytes. The file provider authority is the package name
        // followed by ".fileprovider".
        EasyPhotos.createAlbum(this, true, new GlideEngine())
                .setCount(1)
                .setFileProviderAuthority(AppApplication.getContext().getPackageName() + ".fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setMinFileSize(5 *1024)
                .start(CODE_REQUEST_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results for either request are ignored, which leaves currentCropFile
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_REQUEST_PIC:
                // EasyPhotos returns the chosen paths under this extra key. Only the first path is
                // used, because setCount(1) limits the pick to one image.
                ArrayList<String> resultPaths = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
                if (resultPaths != null && resultPaths.size() != 0) {
                    String path = resultPaths.get(0);
                    // cropImg returns the file the crop activity will write, or null when nothing
                    // handles the crop intent. In the null case the original image is uploaded
                    // uncropped and any pending crop file is cleared.
                    File cropImg = cropImg(new File(path));
                    if (cropImg != null) {
                        currentCropFile = cropImg;
                    } else {
                        uploadThumb(resultPaths.get(0));
                        currentCropFile = null;
                    }
                }
                break;
            case CODE_REQUEST_CROP:
                // The path comes from currentCropFile because the crop intent asks for no returned
                // data (return-data false) and writes to the output URI instead.
                if (currentCropFile != null)
                    uploadThumb(currentCropFile.getAbsolutePath());
                break;
        }
    }

    /**
     * Compresses the image off the main thread into a uniquely named .jpg in the app cache, then
     * uploads it as the multipart part named thumb. doFinally deletes the temp file whether the
     * upload succeeds or fails. A success response's tips value is taken as the new thumb path.
     */
    private void uploadThumb(String path) {
        Observable.just(path)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String picPath) throws Exception {
                        // A random UUID name keeps repeated uploads from overwriting each other's
                        // temp file. Any exception thrown in this map reaches onError below.
                        File file = new File(getCacheDir().getAbsolutePath(), UUID.randomUUID().toString() + ".jpg");
                        BitmapUtil.compressBitmapAndSave(picPath, file.getAbsolutePath(), 1080, 1080, 500);
                        return file;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The compression subscription joins the activity's disposables, and the
                        // loading dialog is shown here. onError dismisses it, and otherwise it is
                        // passed on to the upload's CommonNetObserver.
                        addDisposable(d);
                        getLoadingDialog().show();
                    }

                    @Override
                    public void onNext(@NonNull final File file) {
                        // Pairs the single compressed file with the form field name thumb.
                        List<MultipartBody.Part> list = PostUtils.toRequestBody(Collections.singletonList(file), Arrays.asList("thumb"));
                        ApiManager.getInstance().createApi(UserApi.class)
                                .uploadPhoto(list)
                                .doFinally(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        file.delete();
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                                    @Override
                                    public void onNext(@NonNull ResponseBody responseBody) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(responseBody.string());
                                            if (jsonObject.optBoolean("success")) {
                                                // On success, tips carries the stored thumb path
                                                // rather than a message. Saving it to preferences
                                                // lets onCreate show it next time, and it is also
                                                // loaded into the view at once.
                                                String thumbPath = jsonObject.optString("tips");
                                                SPUtils.setPrefString("thumb", thumbPath);
                                                GlideApp.with(mIvUser)
                                                        .load(Constant.fillThumbPath(thumbPath))
                                                        .circleCrop()
                                                        .into(mIvUser);
                                            } else {
                                                // Falls back to "操作失败" (operation failed) when the
                                                // response has no tips.
                                                ToastUtils.showToast(jsonObject.optString("tips", "操作失败"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtils.showToast(R.string.parse_error);
                                        }
                                    }
                                });

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only compression failures arrive here; upload errors go to the upload's
                        // CommonNetObserver.
                        getLoadingDialog().dismiss();
                        e.printStackTrace();
                        ToastUtils.showToast("压缩图片失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 裁剪
    private File cropImg(File file) {
        // Builds a 1:1 crop intent that writes a 500 by 500 JPEG into a timestamp-named file in
        // the external cache dir, shared through a FileProvider7 URI. It returns that file once an
        // activity has resolved the intent and been started, and otherwise returns null without
        // starting anything.
        File savedFile;
        String headImgName = "crop_" + System.currentTimeMillis() + ".jpg";
        savedFile = new File(getExternalCacheDir(), headImgName);
        Uri uri = FileProvider7.getUriForFile(this, savedFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The read and write grants apply to the intent's data URI and its ClipData URI, so the
        // crop activity may read the source and write the output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setClipData(ClipData.newRawUri("", uri));
        // Both the source and the output go through FileProvider7; the output URI is granted via ClipData.
        intent.setDataAndType(FileProvider7.getUriForFile(this, file), "image/*");
        intent.putExtra("crop", "true");// 才能出剪辑的小方框，不然没有剪辑功能，只能选取图片
        intent.putExtra("aspectX", 1); // 放大缩小比例的X
        intent.putExtra("aspectY", 1);// 放大缩小比例的Y 这里的比例为：   1:1
        intent.putExtra("outputX", 500);  //这个是限制输出图片大小
        intent.putExtra("outputY", 500);
        intent.putExtra("return-data", false); //是否返回 Bitmap 对象，相机 Intent 中可以返回这个值
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri); //输出图片
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);//去除人脸识别，去除后应该不会出灰色部分
        // Devices without a crop handler take the null branch, and onActivityResult then uploads
        // the uncropped file.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, CODE_REQUEST_CROP);
        } else {
            return null;
        }
        return savedFile;
    }
}

/*
 * Lets the user choose one photo, crop it to a 500 by 500 square in an external crop app when one
 * exists, then compress and upload it and submit the returned value as the team logo. A tap on the
 * photo opens the album with CODE_REQUEST_PIC. onActivityResult then either starts the crop,
 * keeping its target in currentCropFile, or uploads the picked file directly. On the
 * CODE_REQUEST_CROP result it uploads the cropped file. uploadThumb's success stores the server
 * value in mUploadPicUrl, which is the only link to submitPic. The confirm button is refused until
 * an upload has succeeded, and submitPic closes the screen when the server reports success.
 */
package com.mellalor.car.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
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
import com.mellalor.car.bean.net.UploadBean;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.api.TeamApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.net.helper.SimpleNetObserver;
import com.mellalor.car.utils.GlideEngine;
import com.mellalor.car.utils.PostUtils;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.fastlib.permission.FileProvider7;
import com.mellalor.fastlib.utils.BitmapUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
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

public class TeamPicActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;

    /**
     * Request codes let onActivityResult tell the album result from the crop result, so the two
     * values must stay different.
     */
    private static final int CODE_REQUEST_PIC = 101;
    private static final int CODE_REQUEST_CROP = 103;
    /**
     * Server value from the last successful upload. It stays null until then and is replaced by
     * each later upload.
     */
    private String mUploadPicUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_pic);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("车队图片");
    }

    @OnClick({R.id.iv_back, R.id.iv_photo, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_photo:
                choosePic(CODE_REQUEST_PIC);
                break;
            case R.id.tv_yes:
                // Picking or cropping alone does not set this; only uploadThumb's onSuccess does,
                // so a failed or still-running upload keeps confirm blocked.
                if (TextUtils.isEmpty(mUploadPicUrl)) {
                    ToastUtils.showToast("请选择车队照片");
                    return;
                }
                submitPic(mUploadPicUrl);
                break;
        }
    }

    /**
     * Opens the album for one non-GIF image with a minimum file size of 5 * 1024 = 5120 bytes. The
     * selection comes back to onActivityResult under requestCode. The authority string has to
     * match a FileProvider declared for the app.
     */
    public void choosePic(int requestCode) {
        EasyPhotos.createAlbum(this, true, new GlideEngine())
                .setCount(1)
                .setFileProviderAuthority(AppApplication.getContext().getPackageName() + ".android7.fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setMinFileSize(5 * 1024)
                .start(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled album or crop ends here with no change; a cancelled crop leaves
        // currentCropFile set without uploading anything.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_REQUEST_PIC:
                // Only the first path is used, matching setCount(1).
                ArrayList<String> resultPaths = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
                if (resultPaths == null || resultPaths.size() == 0) {
                    return;
                }
                // cropImg returns the crop's output file once the crop is started, or null when no
                // app handles the crop intent.
                File cropFile = cropImg(new File(resultPaths.get(0)));
                if (cropFile != null) {
                    // Kept in a field because the crop result is matched only by request code, and
                    // this is how the output file is found later.
                    currentCropFile = cropFile;
                } else {
                    // no crop activity available: upload the picked image directly
                    uploadThumb(resultPaths.get(0));
                    currentCropFile = null;
                }
                break;
            case CODE_REQUEST_CROP:
                // Null means no crop target was recorded, so nothing is uploaded for this result.
                if (currentCropFile != null) {
                    uploadThumb(currentCropFile.getAbsolutePath());
                    // Shows the cropped file at once; a successful upload later loads the
                    // compressed copy into the same view.
                    GlideApp
                            .with(mIvPhoto)
                            .load(currentCropFile)
                            .fitCenter()
                            .into(mIvPhoto);
                }
                break;
        }
    }

    /**
     * Output file of the crop started by cropImg. It is set before the crop result arrives and
     * cleared when the picked image is uploaded uncropped.
     */
    private File currentCropFile = null;

    private File cropImg(File image) {
        // The timestamp in the name gives each crop a new file in the external cache instead of
        // overwriting the last one.
        File cropFile = new File(getExternalCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        Uri image2Uri = Uri.fromFile(cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The grant flags let the crop app read the content URI of the source and write its
        // output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The source is passed as a FileProvider7 content URI, while the output at EXTRA_OUTPUT is
        // a plain file Uri.
        intent.setDataAndType(FileProvider7.getUriForFile(this, image), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        // With return-data false the crop writes its result to EXTRA_OUTPUT rather than returning
        // a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, image2Uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // Checking resolveActivity first avoids starting an intent nothing can handle; the null
        // return sends the caller to the direct upload.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, CODE_REQUEST_CROP);
            return cropFile;
        } else {
            return null;
        }
    }

    /**
     * Compresses the image off the main thread and then uploads it as one multipart file. The
     * loading dialog opens on subscribe. A compression failure closes it here; during the upload
     * the dialog is passed to SimpleNetObserver.
     */
    private void uploadThumb(String path) {
        Observable
                .just(path)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String s) throws Exception {
                        // A random UUID name in the internal cache gives each compression its own
                        // file, so repeated picks never collide.
                        File compressFile = new File(getCacheDir().getAbsolutePath(), UUID.randomUUID().toString() + ".jpg");
                        // Runs inside map, so any exception from compressBitmapAndSave goes to
                        // onError instead of reaching onNext.
                        BitmapUtil.compressBitmapAndSave(s, compressFile.getAbsolutePath(), 1080, 1080, 500);
                        return compressFile;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the activity's disposables so this work is cleared
                        // together with the rest of the screen's subscriptions.
                        addDisposable(d);
                        getLoadingDialog().show();
                    }

                    @Override
                    public void onNext(File file) {
                        // Builds one part named thumb for the single compressed file.
                        List<MultipartBody.Part> parts = PostUtils.toRequestBody(Collections.singletonList(file), Arrays.asList("thumb"));
                        ApiManager
                                .getInstance()
                                .createApi(CommonApi.class)
                                .uploadFiles(parts)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleNetObserver<UploadBean>(getLoadingDialog(), compositeDisposable) {
                                    @Override
                                    public void onSuccess(UploadBean result) {
                                        // Only the first returned file entry is read; its value is
                                        // what submitPic later sends.
                                        mUploadPicUrl = result.getFile().get(0).getValue();
                                        GlideApp
                                                .with(TeamPicActivity.this)
                                                .load(file)
                                                .placeholder(R.drawable.ic_ver_pic_default)
                                                .fitCenter()
                                                .into(mIvPhoto);
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only compression failures arrive here; the network call's errors go to
                        // its SimpleNetObserver.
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
     * Sends the uploaded value to uploadTeamLogo and reads the raw response body as JSON, keeping
     * the screen open unless it reports success.
     */
    private void submitPic(String url) {
        ApiManager
                .getInstance()
                .createApi(TeamApi.class)
                .uploadTeamLogo(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // A body read failure or malformed JSON goes to the catch, which shows
                            // the parse_error message.
                            JSONObject resultObj = new JSONObject(responseBody.string());
                            // A missing success key reads as false, and a missing tips key shows
                            // an empty toast.
                            if (resultObj.optBoolean("success")) {
                                ToastUtils.showToast("上传logo成功");
                                // The screen finishes only on success, so after a rejected submit
                                // the user can pick again and retry.
                                finish();
                            } else {
                                ToastUtils.showToast(resultObj.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}

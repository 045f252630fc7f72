/*
 * Collects team verification details: a team name, a team type picked from two options, and up to
 * five document photos, each compressed and uploaded as soon as it is picked. Each photo slot
 * index 0 to 4 links one ImageView in mImageViews to one thumb field. choosePic shows the local
 * image through setImage, and uploadThumb stores the returned server value in the field for that
 * index. submit checks the fields in order and stops at the first missing one; the enterprise type
 * needs all five photos, the other type only the first three. On success it opens VerStateActivity
 * and closes this screen.
 */
package com.mellalor.car.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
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

public class TeamVerActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_team_name)
    EditText mEtTeamName;
    @BindView(R.id.tv_team_type)
    TextView mTvTeamType;
    @BindView(R.id.layout_company1)
    RelativeLayout mLayoutCompany1;
    @BindView(R.id.layout_company2)
    RelativeLayout mLayoutCompany2;

    /**
     * The order of these ids defines slots 0 to 4 used by choosePic, setImage and the switch in
     * uploadThumb, so reordering them changes which field each picture fills.
     */
    @BindViews({R.id.iv_pic0, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4})
    List<ImageView> mImageViews;

    /**
     * Starts as the first menu option, so submit demands the licence and transport photos unless
     * the user switches to the other type.
     */
    private String mFleetModel = "企业单位";
    /**
     * Server values for slots 0 to 4 in order, each null until its upload succeeds; for example a
     * picture picked in slot 3 ends up in mLicenseThumb.
     */
    private String mUserThumb;
    private String mFrontThumb;
    private String mEmblemThumb;
    private String mLicenseThumb;
    private String mTransportThumb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_ver);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("车队认证");
    }

    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.tv_team_type,
            R.id.iv_pic0, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_team_type:
                // The chosen menu text is stored as-is and both sent and compared by submit. Index
                // 0 shows the two company layouts and index 1 hides them.
                BottomMenu.show(this, new String[]{"企业单位", "个人/非企业单位"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        mFleetModel = text;
                        mTvTeamType.setText(mFleetModel);
                        // Only visibility changes; hiding the company layouts leaves mLicenseThumb
                        // and mTransportThumb as they are, and submit passes whatever they hold.
                        if (index == 0) {
                            mLayoutCompany1.setVisibility(View.VISIBLE);
                            mLayoutCompany2.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutCompany1.setVisibility(View.GONE);
                            mLayoutCompany2.setVisibility(View.GONE);
                        }
                    }
                }, true);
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
     * The result comes through SelectCallback rather than onActivityResult, so the slot index is
     * captured as a final variable for the callback.
     */
    public void choosePic(final int pic) {
        EasyPhotos.createAlbum(this, true, new GlideEngine())
                .setCount(1)
                .setFileProviderAuthority(AppApplication.getContext().getPackageName() + ".fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setMinFileSize(5 * 1024)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        if (paths == null || paths.size() == 0) {
                            return;
                        }
                        String image = paths.get(0);
                        // The local image is shown before the upload finishes. The slot's field
                        // keeps its previous value until onSuccess runs, so a failed upload leaves
                        // a picture that submit does not count.
                        setImage(pic, image);
                        uploadThumb(pic, image);
                    }
                });
    }

    private void setImage(int pic, String image) {
        GlideApp
                .with(this)
                .load(image)
                .fitCenter()
                .into(mImageViews.get(pic));
    }

    /**
     * Same compress-then-upload path as the single-photo screen, except that the result is stored
     * by slot index. Compression failures close the dialog here, and upload errors go to
     * SimpleNetObserver.
     */
    private void uploadThumb(final int pic, String path) {
        Observable
                .just(path)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String s) throws Exception {
                        // A random name in the internal cache keeps compressed files from
                        // different slots apart.
                        File compressFile = new File(getCacheDir().getAbsolutePath(), UUID.randomUUID().toString() + ".jpg");
                        BitmapUtil.compressBitmapAndSave(s, compressFile.getAbsolutePath(), 1080, 1080, 500);
                        return compressFile;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Joins the activity's disposables so the work is cleared together with
                        // the screen's other subscriptions.
                        addDisposable(d);
                        getLoadingDialog().show();
                    }

                    @Override
                    public void onNext(final File file) {
                        List<MultipartBody.Part> parts = PostUtils.toRequestBody(Collections.singletonList(file), Arrays.asList("thumb"));
                        ApiManager
                                .getInstance()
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
                                    public void onSuccess(UploadBean result) {
                                        // Only the first returned entry is used. An index outside
                                        // 0 to 4 matches no case and stores nothing.
                                        String value = result.getFile().get(0).getValue();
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
                                                mLicenseThumb = value;
                                                break;
                                            case 4:
                                                mTransportThumb = value;
                                                break;
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoadingDialog().dismiss();
                        e.printStackTrace();
                        ToastUtils.showToast("压缩图片失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void submit() {
        // The name is not trimmed, so a name made only of spaces passes the empty check.
        final String teamName = mEtTeamName.getText().toString();
        if (TextUtils.isEmpty(teamName)) {
            // The input's hint text is reused as the prompt.
            ToastUtils.showToast(mEtTeamName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mFleetModel)) {
            ToastUtils.showToast(mTvTeamType.getHint().toString());
            return;
        }
        // The checks run in slot order and stop at the first missing photo, so only one prompt
        // shows at a time.
        if (TextUtils.isEmpty(mUserThumb)) {
            ToastUtils.showToast("请上传个人头像照");
            return;
        }
        if (TextUtils.isEmpty(mFrontThumb)) {
            ToastUtils.showToast("请上传身份证头像照");
            return;
        }
        if (TextUtils.isEmpty(mEmblemThumb)) {
            ToastUtils.showToast("请上传身份证国徽照");
            return;
        }
        // Example: with 个人/非企业单位 chosen, slots 0 to 2 are enough and this block is skipped.
        if (mFleetModel.equals("企业单位")) {
            if (TextUtils.isEmpty(mLicenseThumb)) {
                ToastUtils.showToast("请上传营业执照");
                return;
            }
            if (TextUtils.isEmpty(mTransportThumb)) {
                ToastUtils.showToast("请上传道路运输经营许可证");
                return;
            }
        }
        // For the non-enterprise type, mLicenseThumb and mTransportThumb may still be null and are
        // passed as they are.
        ApiManager
                .getInstance()
                .createApi(UserApi.class)
                .requestTeamVer(teamName, mFleetModel, mUserThumb, mFrontThumb, mEmblemThumb, mLicenseThumb, mTransportThumb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reading or parsing errors fall to the catch and show parse_error
                            // instead of closing the screen.
                            JSONObject resultObj = new JSONObject(responseBody.string());
                            if (resultObj.optBoolean("success")) {
                                // When tips is missing, the fallback 提交成功 is shown.
                                ToastUtils.showToast(resultObj.optString("tips", "提交成功"));
                                // Opens VerStateActivity with the argument 3, then finishes so
                                // going back does not return to this form.
                                VerStateActivity.start(TeamVerActivity.this, 3);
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

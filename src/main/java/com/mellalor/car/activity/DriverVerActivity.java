/*
 * Collects a driver's identity, vehicle and permit details plus seven document photos, and submits
 * them for review. On start the form is locked and the current review status is fetched; that
 * status decides whether the form is editable and what the submit button says. Each picked photo
 * is compressed into a temp file, uploaded on its own, and the value the server returns is stored
 * in pics at that photo's slot. Submitting needs every text field, a chosen car shape and size,
 * and all seven pics slots filled. After a successful submit, the status is fetched again so the
 * form reflects the new review state.
 */
package com.mellalor.car.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huantansheng.easyphotos.EasyPhotos;
import com.kongzue.dialog.v2.SelectDialog;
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
import com.mellalor.car.utils.Constant;
import com.mellalor.car.utils.GlideEngine;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.fastlib.utils.BitmapUtil;
import com.mellalor.fastlib.utils.NetWorkUtil;
import com.mellalor.fastlib.widget.ButtonBgUi;
import com.mellalor.fastlib.widget.LineRotateLoadingView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Activity whose state is shared through pics, mCarShape, mCarSize and mIscertification; requests
 * and callbacks update these fields on the main thread.
 */
public class DriverVerActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_zfz)
    EditText mEtZfz;
    @BindView(R.id.tv_car_type)
    TextView mTvCarType;
    @BindView(R.id.et_car_num)
    EditText mEtCarNum;
    @BindView(R.id.et_car_weight)
    EditText mEtCarWeight;
    @BindView(R.id.et_ver_code)
    EditText mEtVerCode;
    @BindView(R.id.et_ver_account)
    EditText mEtVerAccount;
    @BindView(R.id.et_qualification_certificate)
    EditText mEtQualificationCertificate;
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.iv2)
    ImageView mIv2;
    @BindView(R.id.iv3)
    ImageView mIv3;
    @BindView(R.id.iv4)
    ImageView mIv4;
    @BindView(R.id.iv5)
    ImageView mIv5;
    @BindView(R.id.iv6)
    ImageView mIv6;
    @BindView(R.id.iv7)
    ImageView mIv7;
    @BindView(R.id.tv_photo1)
    ImageView mTvPhoto1;
    @BindView(R.id.tv_photo2)
    ImageView mTvPhoto2;
    @BindView(R.id.tv_photo3)
    ImageView mTvPhoto3;
    @BindView(R.id.tv_photo4)
    ImageView mTvPhoto4;
    @BindView(R.id.tv_photo5)
    ImageView mTvPhoto5;
    @BindView(R.id.tv_photo6)
    ImageView mTvPhoto6;
    @BindView(R.id.tv_photo7)
    ImageView mTvPhoto7;
    @BindView(R.id.tv_bind)
    ButtonBgUi mTvBind;
    @BindView(R.id.loadingView1)
    LineRotateLoadingView mLoadingView1;
    @BindView(R.id.loadingView2)
    LineRotateLoadingView mLoadingView2;
    @BindView(R.id.loadingView3)
    LineRotateLoadingView mLoadingView3;
    @BindView(R.id.loadingView4)
    LineRotateLoadingView mLoadingView4;
    @BindView(R.id.loadingView5)
    LineRotateLoadingView mLoadingView5;
    @BindView(R.id.loadingView6)
    LineRotateLoadingView mLoadingView6;
    @BindView(R.id.loadingView7)
    LineRotateLoadingView mLoadingView7;
    @BindView(R.id.layout1)
    FrameLayout mLayout1;
    @BindView(R.id.layout2)
    FrameLayout mLayout2;
    @BindView(R.id.layout3)
    FrameLayout mLayout3;
    @BindView(R.id.layout4)
    FrameLayout mLayout4;
    @BindView(R.id.layout5)
    FrameLayout mLayout5;
    @BindView(R.id.layout6)
    FrameLayout mLayout6;
    @BindView(R.id.layout7)
    FrameLayout mLayout7;

    /**
     * Request codes tell onActivityResult which slot a result belongs to. They map to pics indexes
     * 101→0, 102→1, 103→2, 104→3, 106→4, 107→5 and 108→6. 105 is not a photo slot; it carries the
     * car-shape picker result.
     */
    private static final int CODE_REQUEST_PIC1 = 101;
    private static final int CODE_REQUEST_PIC2 = 102;
    private static final int CODE_REQUEST_PIC3 = 103;
    private static final int CODE_REQUEST_PIC4 = 104;
    private static final int CHOOSE_CAR_SHAPE = 105;
    private static final int CODE_REQUEST_PIC5 = 106;
    private static final int CODE_REQUEST_PIC6 = 107;
    private static final int CODE_REQUEST_PIC7 = 108;
    /**
     * Set either from the picker result or from the fetched record; submitVerInfo refuses to send
     * while either is empty.
     */
    private String mCarShape;
    private String mCarSize;

    /**
     * One server-side value per photo slot, index 0 to 6. It is filled by upload's onSuccess or by
     * getVerInfo, and read by submitVerInfo, which needs all seven non-empty.
     */
    private String[] pics = new String[7];
    /**
     * Starts as "0" and is replaced by the status string from getVerInfo; it is only written here
     * and in getVerInfo.
     */
    private String mIscertification = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_ver);
        // Binding must come before setEnable, because the view fields are null until bound.
        // Binding the click listeners also makes views clickable, so the setClickable(false) calls
        // in setEnable only hold if they run afterwards.
        ButterKnife.bind(this);
        mTvCenterTitle.setText("信息认证");
        // The form stays locked until getVerInfo learns the review status, so nothing can be
        // edited or submitted before the status is known.
        setEnable(false);
        getVerInfo();
    }

    /**
     * Single click handler for all bound views; which views respond also depends on the clickable
     * and enabled state set by setEnable.
     */
    @OnClick({R.id.iv_back, R.id.tv_right_title, R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4
            , R.id.layout5, R.id.layout6, R.id.layout7, R.id.tv_bind, R.id.tv_car_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_right_title://注销登录
                SelectDialog.show(this, "提示", "您确定要注销登录吗", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SettingCenterActivity.exitApp(DriverVerActivity.this);
                    }
                });
                break;
            case R.id.layout1:
                // While a slot's spinner is visible its upload is still running, so a second pick
                // for that slot is ignored until dismissProgress hides the spinner.
                if (mLoadingView1.getVisibility() == View.VISIBLE) return;
                choosePic(CODE_REQUEST_PIC1);
                break;
            case R.id.layout2:
                if (mLoadingView2.getVisibility() == View.VISIBLE) return;
                choosePic(CODE_REQUEST_PIC2);
                break;
            case R.id.layout3:
                if (mLoadingView3.getVisibility() == View.VISIBLE) return;
                choosePic(CODE_REQUEST_PIC3);
                break;
            case R.id.layout4:
                if (mLoadingView4.getVisibility() == View.VISIBLE) return;
                choosePic(CODE_REQUEST_PIC4);
                break;
            case R.id.layout5:
                if (mLoadingView5.getVisibility() == View.VISIBLE) return;
                // Slot 5 (pics[4]) is the only slot that opens the camera directly instead of the
                // album.
                chooseCamera(CODE_REQUEST_PIC5);
                break;
            case R.id.layout6:
                if (mLoadingView6.getVisibility() == View.VISIBLE) return;
                choosePic(CODE_REQUEST_PIC6);
                break;
            case R.id.layout7:
                if (mLoadingView7.getVisibility() == View.VISIBLE) return;
                choosePic(CODE_REQUEST_PIC7);
                break;
            case R.id.tv_car_type:
                // The picker returns "shape" and "size" extras that onActivityResult handles under
                // CHOOSE_CAR_SHAPE.
                startActivityForResult(ChooseCarShapeActivity.start(this, 3), CHOOSE_CAR_SHAPE);
                break;
            case R.id.tv_bind:
                // Submission runs only from the dialog's confirm callback; the checks inside
                // submitVerInfo happen after confirmation.
                SelectDialog.show(this, "温馨提示", "是否确定提交审核", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitVerInfo();
                    }
                });
                break;
        }
    }

    /**
     * One flag switches every input between editable and locked. EditTexts and the submit button
     * use setEnabled, while the car type text and photo frames use setClickable, since their taps
     * go through onViewClicked.
     */
    private void setEnable(boolean editble) {
        mEtName.setEnabled(editble);
        mEtZfz.setEnabled(editble);
        mEtCarNum.setEnabled(editble);
        mEtCarWeight.setEnabled(editble);
        mEtVerCode.setEnabled(editble);
        mEtVerAccount.setEnabled(editble);
        mEtQualificationCertificate.setEnabled(editble);
        mTvCarType.setClickable(editble);
        mLayout1.setClickable(editble);
        mLayout2.setClickable(editble);
        mLayout3.setClickable(editble);
        mLayout4.setClickable(editble);
        mLayout5.setClickable(editble);
        mLayout6.setClickable(editble);
        mLayout7.setClickable(editble);
        mTvBind.setEnabled(editble);
        // The dropdown arrow beside the car type is shown only when the form is editable, hinting
        // that it can be tapped.
        if (editble) {
            mTvCarType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        } else {
            mTvCarType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Slot index for compress. It stays 0 for request 101, and also for the car-shape result,
        // which sets no slot.
        int position = 0;
        if (resultCode == Activity.RESULT_OK) {
            // For the car-shape result this list usually holds no paths, so compress returns at
            // its null or empty check and nothing is uploaded.
            ArrayList<String> resultPhotos = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
            switch (requestCode) {
                case CODE_REQUEST_PIC1:
                    GlideApp.with(this).load(resultPhotos.get(0)).fitCenter().into(mIv1);
                    mTvPhoto1.setVisibility(View.GONE);
                    break;
                case CODE_REQUEST_PIC2:
                    position = 1;
                    GlideApp.with(this).load(resultPhotos.get(0)).fitCenter().into(mIv2);
                    mTvPhoto2.setVisibility(View.GONE);
                    break;
                case CODE_REQUEST_PIC3:
                    position = 2;
                    GlideApp.with(this).load(resultPhotos.get(0)).fitCenter().into(mIv3);
                    mTvPhoto3.setVisibility(View.GONE);
                    break;
                case CODE_REQUEST_PIC4:
                    position = 3;
                    GlideApp.with(this).load(resultPhotos.get(0)).fitCenter().into(mIv4);
                    mTvPhoto4.setVisibility(View.GONE);
                    break;
                case CHOOSE_CAR_SHAPE:
                    mCarShape = data.getStringExtra("shape");
                    // The unit character is stripped so mCarSize holds only the number, then added
                    // back for display. For example, size "4.2米" stores "4.2" and shows
                    // "shape,4.2米".
                    mCarSize = data.getStringExtra("size").replace("米", "");
                    mTvCarType.setText(String.format("%s,%s米", mCarShape, mCarSize));
                    break;
                case CODE_REQUEST_PIC5:
                    position = 4;
                    GlideApp.with(this).load(resultPhotos.get(0)).fitCenter().into(mIv5);
                    mTvPhoto5.setVisibility(View.GONE);
                    break;
                case CODE_REQUEST_PIC6:
                    position = 5;
                    GlideApp.with(this).load(resultPhotos.get(0)).fitCenter().into(mIv6);
                    mTvPhoto6.setVisibility(View.GONE);
                    break;
                case CODE_REQUEST_PIC7:
                    position = 6;
                    GlideApp.with(this).load(resultPhotos.get(0)).fitCenter().into(mIv7);
                    mTvPhoto7.setVisibility(View.GONE);
                    break;
            }
            // The preview appears at once from the local file, but pics[position] changes only
            // when the upload succeeds. Until then, submit still sees the slot's previous value.
            compress(resultPhotos, position);
        }
    }

    /**
     * Checks the inputs in a fixed order and stops at the first failure. A text field failure
     * shows an error on that field and focuses it. A missing car type or missing photos shows a
     * toast instead.
     */
    private void submitVerInfo() {
        String name = mEtName.getText().toString();
        String zfz = mEtZfz.getText().toString();
        String carNum = mEtCarNum.getText().toString();
        String carWeight = mEtCarWeight.getText().toString();
        String verCode = mEtVerCode.getText().toString();
        String verAccount = mEtVerAccount.getText().toString();
        String qualification = mEtQualificationCertificate.getText().toString();
        if (TextUtils.isEmpty(name)) {
            mEtName.setError("请输入真实姓名");
            mEtName.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(zfz)) {
            mEtZfz.setError("请输入身份证号");
            mEtZfz.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(mCarShape) || TextUtils.isEmpty(mCarSize)) {
            ToastUtils.showToast("请选择车型车长");
            return;
        }
        if (TextUtils.isEmpty(carNum)) {
            mEtCarNum.setError("请输入车牌号码");
            mEtCarNum.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(carWeight)) {
            mEtCarWeight.setError("请输入车辆载重");
            mEtCarWeight.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(verCode)) {
            mEtVerCode.setError("请输入道路运输许可证编号");
            mEtVerCode.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(verAccount)) {
            mEtVerAccount.setError("请输入道路运输许可证所属夜业户");
            mEtVerAccount.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(qualification)) {
            mEtQualificationCertificate.setError("请输入从业资格证编号");
            mEtQualificationCertificate.requestFocus();
            return;
        }
        // Every slot must hold a server value. A slot whose upload failed or is still running
        // keeps its old value, which may be empty and then blocks the submit.
        if (TextUtils.isEmpty(pics[0]) || TextUtils.isEmpty(pics[1]) || TextUtils.isEmpty(pics[2])
                || TextUtils.isEmpty(pics[3]) || TextUtils.isEmpty(pics[4]) || TextUtils.isEmpty(pics[5])
                || TextUtils.isEmpty(pics[6])) {
            ToastUtils.showToast("请上传证件照片");
            return;
        }
        UserApi userApi = ApiManager.getInstance().createApi(UserApi.class);
        // The arguments are positional, so their order alone decides which request parameter gets
        // each value. The photos are passed in the order 0, 3, 2, 1, 4, then 5 and 6 near the end.
        // carNum fills three positions, and "不限" is a fixed value.
        userApi.saveVerInfo(name, zfz, mCarShape, mCarSize, carWeight, carNum, carNum, verCode, verAccount, pics[0], pics[3], pics[2]
                , pics[1], pics[4], carNum, "不限", qualification, pics[5], pics[6])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            // The body is read as raw JSON. Only the "success" flag decides the
                            // outcome, and "tips" carries the server's message on failure.
                            if (object.optBoolean("success")) {
                                ToastUtils.showToast("成功提交审核");
                                // Refetching lets the server's new status drive the button text
                                // and lock state, instead of setting them here.
                                getVerInfo();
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

    /**
     * Fetches the stored verification record. It sets the button text and lock state from the
     * status, then fills the form, previews and pics with the stored values.
     */
    private void getVerInfo() {
        UserApi userApi = ApiManager.getInstance().createApi(UserApi.class);
        userApi.getVerInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            if (object.optBoolean("success")) {
                                // getJSONObject throws if "field" is missing; that lands in the
                                // catch below and shows the parse error toast.
                                JSONObject field = object.getJSONObject("field");
                                mIscertification = field.optString("iscertification");
                                // A status other than the four listed leaves the button text and
                                // lock state unchanged; after onCreate that means the form stays
                                // locked.
                                switch (mIscertification) {
                                    case "0"://等待审核
                                        mTvBind.setText("等待审核");
                                        setEnable(false);
                                        break;
                                    case "1"://审核通过
                                        setEnable(false);
                                        mTvBind.setText("通过审核");
                                        break;
                                    case "2"://审核未通过
                                    // "100" is handled like a rejection: the form is unlocked so
                                    // the driver can fix it and resubmit.
                                    case "100":
                                        mTvBind.setText("审核未通过，请重新认证");
                                        setEnable(true);
                                        break;
                                }
                                // The fields are filled whatever the status, so a locked form
                                // still shows what was submitted.
                                mEtName.setText(field.optString("fullname", ""));
                                mEtZfz.setText(field.optString("idnumber"));
                                // The shape and length are shown as sent by the server, joined by
                                // a comma and followed by the character 长. They are also copied
                                // into mCarShape and mCarSize below, so a resubmit works without
                                // picking the type again.
                                mTvCarType.setText(String.format("%s,%s长", field.optString("svehiclemodel"), field.optString("svehiclelength")));
                                mEtCarNum.setText(field.optString("sportscode"));
                                mEtCarWeight.setText(field.optString("svehicleweight"));
                                mEtVerCode.setText(field.optString("transportcode"));
                                mEtVerAccount.setText(field.optString("transportcompany"));
                                mEtQualificationCertificate.setText(field.optString("employmentcode"));
                                mCarShape = field.optString("svehiclemodel");
                                mCarSize = field.optString("svehiclelength");
                                // The placeholders of slots 1 to 5 are hidden unconditionally.
                                // Slots 6 and 7 hide theirs only when the server returned a
                                // non-empty value.
                                mTvPhoto1.setVisibility(View.GONE);
                                mTvPhoto2.setVisibility(View.GONE);
                                mTvPhoto3.setVisibility(View.GONE);
                                mTvPhoto4.setVisibility(View.GONE);
                                mTvPhoto5.setVisibility(View.GONE);
                                String holdThumb = field.optString("holdthumb");
                                String driverThumb = field.optString("driverthumb");
                                String transportThumb = field.optString("transportthumb");
                                String sportsThumb = field.optString("sportsthumb");
                                String headThumb = field.optString("headthumb");
                                String employmentthumb = field.optString("employmentthumb");
                                String side = field.optString("sidethumb");
                                // optString returns "" for a missing key, so isEmpty here means
                                // the server has no image for that slot.
                                if (!TextUtils.isEmpty(employmentthumb))
                                    mTvPhoto6.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(side))
                                    mTvPhoto7.setVisibility(View.GONE);
                                GlideApp.with(DriverVerActivity.this).load(Constant.fillThumbPath(holdThumb)).into(mIv1);
                                GlideApp.with(DriverVerActivity.this).load(Constant.fillThumbPath(driverThumb)).into(mIv2);
                                GlideApp.with(DriverVerActivity.this).load(Constant.fillThumbPath(transportThumb)).into(mIv3);
                                GlideApp.with(DriverVerActivity.this).load(Constant.fillThumbPath(sportsThumb)).into(mIv4);
                                GlideApp.with(DriverVerActivity.this).load(Constant.fillThumbPath(headThumb)).into(mIv5);
                                GlideApp.with(DriverVerActivity.this).load(Constant.fillThumbPath(employmentthumb)).into(mIv6);
                                GlideApp.with(DriverVerActivity.this).load(Constant.fillThumbPath(side)).into(mIv7);
                                // The raw server values are kept, without passing them through
                                // fillThumbPath, so a resubmit sends back the same values that
                                // uploads store in onSuccess.
                                pics[0] = holdThumb;
                                pics[1] = driverThumb;
                                pics[2] = transportThumb;
                                pics[3] = sportsThumb;
                                pics[4] = headThumb;
                                pics[5] = employmentthumb;
                                pics[6] = side;
                            } else {
                                // A "define" failure type is handled like a driver with no record
                                // yet: the form unlocks for a first submission. The server's tips
                                // are shown for every failure type.
                                if (object.optString("type").equals("define")) {
                                    mTvBind.setText("提交审核");
                                    setEnable(true);
                                }
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 压缩图片后上传
     */
    private void compress(final ArrayList<String> resultPhotos, final int position) {
        // Compresses each picked path into a temp JPEG in the cache dir on the io thread. It then
        // reads each file into a multipart part on the main thread and, once the stream ends,
        // uploads all parts into the given slot. Empty or null input returns at once.
        if (resultPhotos == null || resultPhotos.size() == 0) {
            return;
        }
        // This list is filled only on the main thread by the onNext consumer and read in doFinally
        // on the same thread, so no locking is needed.
        final List<MultipartBody.Part> parts = new ArrayList<>();
        Disposable disposable = Observable
                .fromIterable(resultPhotos)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String s) throws Exception {
                        // A random UUID name keeps concurrent compressions for different slots
                        // from overwriting each other's temp file.
                        File temp = new File(getCacheDir(), UUID.randomUUID().toString() + ".jpg");
                        //压缩得到临时图片文件
                        try {
                            BitmapUtil.compressBitmapAndSave(s, temp.getAbsolutePath(), 1080, 1080, 500);
                        } catch (Exception e) {
                            // If compression fails, the partial temp file is removed. Rethrowing
                            // ends the stream, which reaches the error consumer and then
                            // doFinally.
                            temp.delete();
                            throw e;
                        }
                        return temp;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (parts.size() == 0) {
                            ToastUtils.showToast("处理文件失败");
                        } else {
                            upload(parts, position);
                        }
                    }
                }).subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        RequestBody body;
                        try {
                            // The whole file is loaded into memory so the temp file can be deleted
                            // right away; the request body no longer needs it.
                            body = RequestBody.create(MediaType.parse("multipart/form-data"), readBytes(file));
                        } finally {
                            // The finally block deletes the temp file even if reading it throws,
                            // so failed attempts do not leave files in the cache dir.
                            file.delete();
                        }
                        // Every part uses the form name "file" and the temp file's UUID name,
                        // which stays available after deletion because File only holds the path.
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                        parts.add(part);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        ToastUtils.showToast("处理文件失败");
                    }
                });
        // The subscription is registered through addDisposable so it can be disposed along with
        // the activity's other work.
        addDisposable(disposable);
    }

    /**
     * Reads a whole file into an exactly sized array. readFully keeps reading until the array is
     * full and throws if the file ends first. The stream is closed in finally on both paths.
     */
    private static byte[] readBytes(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(bytes);
        } finally {
            in.close();
        }
        return bytes;
    }

    /**
     * Uploads the parts and stores the server's result in pics[position]. With no network it only
     * shows a toast, leaving the slot unchanged while the local preview stays.
     */
    private void upload(final List<MultipartBody.Part> part, final int position) {
        if (!NetWorkUtil.isNetWorkAvailable(this)) {
            ToastUtils.showToast(R.string.connect_error);
            return;
        }

        CommonApi commonApi = ApiManager.getInstance().createApi(CommonApi.class);
        commonApi.uploadFiles(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleNetObserver<UploadBean>(compositeDisposable) {
                    @Override
                    protected void showProgress() {
                        // The slot's own spinner is shown, and onViewClicked checks it to block
                        // re-picking that slot until dismissProgress hides it.
                        super.showProgress();
                        switch (position) {
                            case 0:
                                mLoadingView1.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                mLoadingView2.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                mLoadingView3.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                mLoadingView4.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                mLoadingView5.setVisibility(View.VISIBLE);
                                break;
                            case 5:
                                mLoadingView6.setVisibility(View.VISIBLE);
                                break;
                            case 6:
                                mLoadingView7.setVisibility(View.VISIBLE);
                                break;
                        }
                    }

                    @Override
                    protected void dismissProgress() {
                        super.dismissProgress();
                        switch (position) {
                            case 0:
                                mLoadingView1.setVisibility(View.GONE);
                                break;
                            case 1:
                                mLoadingView2.setVisibility(View.GONE);
                                break;
                            case 2:
                                mLoadingView3.setVisibility(View.GONE);
                                break;
                            case 3:
                                mLoadingView4.setVisibility(View.GONE);
                                break;
                            case 4:
                                mLoadingView5.setVisibility(View.GONE);
                                break;
                            case 5:
                                mLoadingView6.setVisibility(View.GONE);
                                break;
                            case 6:
                                mLoadingView7.setVisibility(View.GONE);
                                break;
                        }
                    }

                    @Override
                    public void onSuccess(UploadBean response) {
                        // Only the first returned file's value is kept. compress builds one part
                        // per path, and the pickers are limited to one photo, so one file is
                        // expected.
                        pics[position] = response.getFile().get(0).getValue();
                    }
                });
    }

    /**
     * Opens the album with camera access for one non-GIF image of at least 5 × 1024 = 5120 bytes.
     * The file provider authority is the app's package name plus ".fileprovider".
     */
    public void choosePic(int requestCode) {
        EasyPhotos.createAlbum(this, true, new GlideEngine())
                .setCount(1)
                .setFileProviderAuthority(AppApplication.getContext().getPackageName() + ".fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setMinFileSize(5 * 1024)
                .start(requestCode);
    }

    /**
     * Same limits and authority as choosePic, but it opens the camera directly with no album; only
     * slot 5 uses it.
     */
    public void chooseCamera(int requestCode) {
        EasyPhotos.createCamera(this)
                .setCount(1)
                .setFileProviderAuthority(AppApplication.getContext().getPackageName() + ".fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setMinFileSize(5 * 1024)
                .start(requestCode);
    }
}

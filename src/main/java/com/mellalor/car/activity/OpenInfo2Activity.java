/*
 * Collects a merchant's account-opening details (store name, region, contacts, the responsible
 * person's ID data and four photos) and sends them to the server through UserApi.saveOpenInfo.
 * When stored preferences say a merchant already exists and its info is complete, getInfo first
 * fetches the saved record, fills every field and, depending on the review status, locks the form
 * and hides submit. Region values come back from ChooseCityActivity through onActivityResult, the
 * ID validity date from a date picker, and each photo from an album pick. The photo is compressed,
 * uploaded, and its returned server value is kept in a field. saveInfo reads all of this shared
 * state and refuses to submit until every value is non-empty.
 */
package com.mellalor.car.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import com.mellalor.car.utils.Constant;
import com.mellalor.car.utils.GlideEngine;
import com.mellalor.car.utils.PostUtils;
import com.mellalor.car.utils.SPUtils;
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
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Screen for entering or reviewing merchant account-opening info; form state lives partly in the
 * bound views and partly in the String fields below.
 */
public class OpenInfo2Activity extends BaseActivity {

    /**
     * Request code for the city picker, matched in onActivityResult to tell its result apart from
     * other results.
     */
    private static final int CODE_CHOOSE_CITY = 10001;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_short_name)
    EditText mEtShortName;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_kf_phone)
    EditText mEtKfPhone;
    @BindView(R.id.et_contact_name)
    EditText mEtContactName;
    @BindView(R.id.et_contact_phone)
    EditText mEtContactPhone;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.et_fz_name)
    EditText mEtFzName;
    @BindView(R.id.et_fz_phone)
    EditText mEtFzPhone;
    @BindView(R.id.et_fz_sfz)
    EditText mEtFzSfz;
    @BindView(R.id.iv_pic1)
    ImageView mIvPic1;
    @BindView(R.id.iv_pic2)
    ImageView mIvPic2;
    @BindView(R.id.iv_pic3)
    ImageView mIvPic3;
    @BindView(R.id.iv_pic4)
    ImageView mIvPic4;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_company_city)
    TextView mTvCompanyCity;
    @BindView(R.id.tv_card_type)
    TextView mTvCardType;
    @BindView(R.id.tv_fz_card_time)
    TextView mTvFzCardTime;
    @BindView(R.id.tv_tip)
    TextView mTvTip;


    /**
     * Region names and codes; set together either from the city picker result or from the getInfo
     * response, and saveInfo requires all six.
     */
    String mProvince;
    String mProvinceCode;
    String mCity;
    String mCityCode;
    String mDistrict;
    String mDistrictCode;
    /**
     * Server-side values of the two ID card photos, as returned by the upload call or by getInfo,
     * not local file paths; setThumb turns them into loadable paths.
     */
    String mCertPhotoA;
    String mCertPhotoB;
    String mShopPhoto;
    /**
     * ID validity date as text, written by chooseDate or restored by getInfo; saveInfo checks this
     * field, not the text view.
     */
    String mFzTime;
    String mShopEntrancePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_open_info2);
        ButterKnife.bind(this);


        // Screen title, meaning "account opening info".
        mTvCenterTitle.setText("开户信息");


        // The saved record is fetched only when both flags hold; the defaults (false and "0") mean
        // a fresh install always gets the empty form.
        boolean isExists = SPUtils.getPrefBoolean("merchantexists", false);
        String isPerfected = SPUtils.getPrefString("isperfect", "0");
        // In the fetch branch the content layout is left alone here and becomes visible only once
        // getInfo gets a successful response, so a failed fetch keeps the form out of view.
        if (isExists && isPerfected.equals("1")) {
            //进件状态
            getInfo();
        } else {
            // New merchants see the form at once, empty and editable.
            mLayoutContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler for all clickable views. Image views that setViewEnable has disabled deliver no
     * clicks, so a locked form cannot start a photo pick.
     */
    @OnClick({R.id.iv_back, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.tv_submit, R.id.tv_company_city, R.id.tv_fz_card_time, R.id.tv_card_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // The number passed to choosePic picks the slot: 1 and 2 are the ID card faces, 3 and
            // 4 the store photos, and uploadThumb uses it to pick which field and image view get
            // the result.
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
            case R.id.tv_submit:
                saveInfo();
                break;
            case R.id.tv_company_city:
                // The picked region returns asynchronously in onActivityResult under
                // CODE_CHOOSE_CITY.
                startActivityForResult(new Intent(this, ChooseCityActivity.class), CODE_CHOOSE_CITY);
                break;
            case R.id.tv_fz_card_time:
                chooseDate();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing intent leaves any earlier region selection untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            case CODE_CHOOSE_CITY:
                mProvince = data.getStringExtra("province");
                mCity = data.getStringExtra("city");
                mDistrict = data.getStringExtra("district");
                mProvinceCode = data.getStringExtra("provinceCode");
                mCityCode = data.getStringExtra("cityCode");
                mDistrictCode = data.getStringExtra("districtCode");
                // If an extra were missing, String.format would print "null" in the label, but
                // saveInfo's empty checks on the fields themselves would still block submission.
                mTvCompanyCity.setText(String.format("%s%s%s", mProvince, mCity, mDistrict));
                break;
            default:
                break;
        }
    }

    /**
     * Validates fields one at a time in screen order and stops at the first empty one, so the user
     * sees only one message per tap. TextUtils.isEmpty only tests null or zero length, so text
     * made only of spaces passes. On success the values go to saveOpenInfo by position; the
     * responsible person's name is sent twice, two slots hold the fixed code "01" and the null
     * slots are left unset.
     */
    private void saveInfo() {

        //商户门店简称
        String shortName = mEtShortName.getText().toString();
        //详细地址
        String address = mEtAddress.getText().toString();
        //客服电话
        String kfPhone = mEtKfPhone.getText().toString();
        //联系人姓名
        String contactName = mEtContactName.getText().toString();
        //联系人手机号
        String contactPhone = mEtContactPhone.getText().toString();
        //email
        String email = mEtEmail.getText().toString();
        //负责人姓名
        String fzName = mEtFzName.getText().toString();
        //负责人手机号
        String fzPhone = mEtFzPhone.getText().toString();
        //负责人身份证
        String fzSfz = mEtFzSfz.getText().toString();


        if (TextUtils.isEmpty(shortName)) {
            // The field's hint text doubles as the error message, so changing a hint in the layout
            // changes this toast.
            ToastUtils.showToast(mEtShortName.getHint().toString());
            return;
        }
        // Region fields are only filled by the city picker or getInfo, so typing cannot satisfy
        // this check.
        if (TextUtils.isEmpty(mProvince) || TextUtils.isEmpty(mCity) || TextUtils.isEmpty(mDistrict) || TextUtils.isEmpty(mProvinceCode) || TextUtils.isEmpty(mCityCode) || TextUtils.isEmpty(mDistrictCode)) {
            ToastUtils.showToast("请选择企业地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(mEtAddress.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(kfPhone)) {
            ToastUtils.showToast(mEtKfPhone.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(contactName)) {
            ToastUtils.showToast(mEtContactName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(contactPhone)) {
            ToastUtils.showToast(mEtContactPhone.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showToast(mEtEmail.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(fzName)) {
            ToastUtils.showToast(mEtFzName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(fzPhone)) {
            ToastUtils.showToast(mEtFzPhone.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(fzSfz)) {
            ToastUtils.showToast(mEtFzSfz.getHint().toString());
            return;
        }
        // Checks mFzTime rather than the text view, because the date is only accepted when chosen
        // in the picker or restored from the server.
        if (TextUtils.isEmpty(mFzTime)) {
            ToastUtils.showToast(mTvFzCardTime.getHint().toString());
            return;
        }
        // Photo fields hold upload results; a picked image whose upload has not finished or failed
        // still counts as missing here.
        if (TextUtils.isEmpty(mCertPhotoA)) {
            ToastUtils.showToast("请上传负责人身份证头像面");
            return;
        }
        if (TextUtils.isEmpty(mCertPhotoB)) {
            ToastUtils.showToast("请上传负责人身份证国徽面");
            return;
        }
        if (TextUtils.isEmpty(mShopPhoto)) {
            ToastUtils.showToast("请上传店铺门头照");
            return;
        }
        if (TextUtils.isEmpty(mShopEntrancePhoto)) {
            ToastUtils.showToast("请上传门头内景照");
            return;
        }


        //submit
        ApiManager.getInstance().createApi(UserApi.class)
                .saveOpenInfo(
                        mProvince,
                        mProvinceCode,
                        mCity,
                        mCityCode,
                        mDistrict,
                        mDistrictCode,
                        address,
                        shortName,
                        contactPhone,
                        contactName,
                        kfPhone,
                        email,
                        fzName,
                        fzPhone,
                        "01",
                        fzSfz,
                        fzName,
                        null,
                        mCertPhotoA,
                        mCertPhotoB,
                        null,
                        null,
                        null,
                        mShopPhoto,
                        mShopEntrancePhoto,
                        null,
                        "01",
                        null,
                        null,
                        mFzTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    // The response is read as raw JSON: success shows a "submitted, awaiting
                    // review" toast and closes the screen, otherwise the server's "tips" text is
                    // shown. A body that is not valid JSON gives the generic parse-error toast.
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {

                            JSONObject json = new JSONObject(responseBody.string());
                            if (json.optBoolean("success")) {
                                ToastUtils.showToast("提交信息成功，请等待审核");
                                finish();
                            } else {
                                ToastUtils.showToast(json.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Fetches the merchant's saved record, shows the form, sets the status tip and locks the form
     * when needed, then copies every value into both the views and the shared fields so a later
     * saveInfo sees complete data.
     */
    private void getInfo() {

        ApiManager.getInstance().createApi(UserApi.class)
                .getOpenInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject json = new JSONObject(responseBody.string());
                            if (json.optBoolean("success")) {
                                mLayoutContent.setVisibility(View.VISIBLE);
                                JSONObject field = json.getJSONObject("field");
                                String status = field.optString("ismerchant");
                                String isBalance = field.optString("isbalance");//余额支付
                                String isBonder = field.optString("isbonder");//保证金


                                // Status "0" (pending processing), "1" (pending review) and "255"
                                // (approved) lock the form. "100" (rejected) and any unknown value
                                // leave it editable, so a rejected merchant can correct and
                                // resubmit.
                                switch (status) {
                                    case "0":
                                        mTvTip.setText("信息待处理");
                                        setEnableSubmit(false);
                                        break;
                                    case "1":
                                        mTvTip.setText("信息待审核");
                                        setEnableSubmit(false);
                                        break;
                                    case "255":
                                        mTvTip.setText("审核成功");

                                        // Only one note is appended and balance payment is checked
                                        // first, so with both isbalance and isbonder at "0" the
                                        // tip shows only the missing balance payment note.
                                        // optString returns an empty string for absent keys, so
                                        // equals never sees null.
                                        if (!isBalance.equals("1")) {
                                            mTvTip.append(" 未开通余额支付");
                                        } else if (!isBonder.equals("1")) {
                                            mTvTip.append(" 未开通保证金账户");
                                        }
                                        setEnableSubmit(false);
                                        break;
                                    case "100":
                                        mTvTip.setText("信息审核未通过");
                                        break;
                                    default:
                                        break;
                                }

                                // Restoring region and photo values into the fields lets a
                                // resubmit after rejection pass saveInfo without re-picking the
                                // region or re-uploading photos; absent keys come back as empty
                                // strings and would fail those checks.
                                String alias = field.optString("alias");
                                mProvince = field.optString("provincename");
                                mProvinceCode = field.optString("provincecode");

                                mCity = field.optString("cityname");
                                mCityCode = field.optString("citycode");

                                mDistrict = field.optString("districtname");
                                mDistrictCode = field.optString("districtcode");

                                String address = field.optString("address");
                                String servicephoneno = field.optString("servicephoneno");
                                String contactname = field.optString("contactname");
                                String contactmobile = field.optString("contactmobile");
                                String email = field.optString("email");
                                String principalmobile = field.optString("principalmobile");
                                String principalcertno = field.optString("principalcertno");
                                mFzTime = field.optString("principalcertvld");
                                String principalperson = field.optString("principalperson");

                                mCertPhotoA = field.optString("certphotoa");
                                mCertPhotoB = field.optString("certphotob");
                                mShopPhoto = field.optString("shopphoto");
                                mShopEntrancePhoto = field.optString("shopentrancephoto");


                                mEtShortName.setText(alias);
                                mTvCompanyCity.setText(String.format("%s%s%s", mProvince, mCity, mDistrict));
                                mEtAddress.setText(address);
                                mEtKfPhone.setText(servicephoneno);
                                mEtContactName.setText(contactname);
                                mEtContactPhone.setText(contactmobile);
                                mEtEmail.setText(email);
                                mEtFzPhone.setText(principalmobile);
                                mEtFzSfz.setText(principalcertno);
                                mTvFzCardTime.setText(mFzTime);
                                mEtFzName.setText(principalperson);

                                // Slots follow the same 1 to 4 order as choosePic, so each server
                                // value is shown in the view its upload would use.
                                setThumb(mCertPhotoA, mIvPic1);
                                setThumb(mCertPhotoB, mIvPic2);
                                setThumb(mShopPhoto, mIvPic3);
                                setThumb(mShopEntrancePhoto, mIvPic4);


                            } else {
                                // On a server-side failure the layout stays hidden and only the
                                // tips text is shown.
                                ToastUtils.showToast(json.optString("tips"));
                            }
                        } catch (Exception e) {
                            // Parse or field errors show the generic parse-error toast; if they
                            // happen before the visibility change the form stays hidden.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Locks or unlocks the form and shows or removes the submit button with it; GONE also frees
     * the button's space in the layout.
     */
    private void setEnableSubmit(boolean enable) {
        setViewEnable(enable);
        if (enable) {
            mTvSubmit.setVisibility(View.VISIBLE);
        } else {
            mTvSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * Covers every input, including the region label, date label and the four image views, so no
     * input path stays active on a locked form.
     */
    private void setViewEnable(boolean enable) {
        mEtShortName.setEnabled(enable);
        mTvCompanyCity.setEnabled(enable);
        mEtAddress.setEnabled(enable);
        mEtKfPhone.setEnabled(enable);
        mEtContactName.setEnabled(enable);
        mEtContactPhone.setEnabled(enable);
        mEtEmail.setEnabled(enable);
        mEtFzPhone.setEnabled(enable);
        mEtFzSfz.setEnabled(enable);
        mTvFzCardTime.setEnabled(enable);
        mEtFzName.setEnabled(enable);
        mIvPic1.setEnabled(enable);
        mIvPic2.setEnabled(enable);
        mIvPic3.setEnabled(enable);
        mIvPic4.setEnabled(enable);
    }

    /**
     * Opens a single-choice album with camera, no puzzle menu or GIFs, and passes only the first
     * chosen path on for upload, tagged with its slot number.
     */
    public void choosePic(int pic) {
        EasyPhotos.createAlbum(this, true, new GlideEngine())
                .setCount(1)
                .setFileProviderAuthority(AppApplication.getContext().getPackageName() + ".fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setMinFileSize(5120)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> images, boolean isOriginal) {
                        // Cancelling the album or picking nothing leaves the slot's current photo
                        // and value as they were.
                        if (images != null && images.size() != 0) {
                            String localPath = images.get(0);
                            uploadThumb(pic, localPath);
                        }
                    }
                });
    }

    /**
     * Two stages: compresses the picked image on an IO thread into a new cache file, then uploads
     * that file and stores the returned value in the field for the slot. The slot number is
     * captured as final so the async callbacks write to the right field.
     */
    private void uploadThumb(final int pic, String image) {
        Observable.just(image)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String path) throws Exception {
                        // A random UUID name gives each compression its own file, so uploads
                        // picked one after another never overwrite each other's output.
                        File out = new File(getCacheDir().getAbsolutePath(), UUID.randomUUID().toString() + ".jpg");
                        BitmapUtil.compressBitmapAndSave(path, out.getAbsolutePath(), 1080, 1080, 500);
                        return out;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog is shown before compression starts and is handed on
                        // to the upload observer, so one dialog spans both stages.
                        addDisposable(d);
                        getLoadingDialog().show();
                    }

                    @Override
                    public void onNext(final File file) {
                        // The compressed file is sent as a single multipart part with the field
                        // name "thumb".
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
                                    public void onSuccess(UploadBean uploadBean) {
                                        // Only the first returned file's value is used, matching
                                        // the single file that was sent.
                                        List<UploadBean.FileBean> files = uploadBean.getFile();
                                        String value = files.get(0).getValue();
                                        // A slot number outside 1 to 4 matches no case, so the
                                        // uploaded value is dropped and nothing is shown.
                                        switch (pic) {
                                            case 1:
                                                mCertPhotoA = value;
                                                setThumb(value, mIvPic1);
                                                break;
                                            case 2:
                                                mCertPhotoB = value;
                                                setThumb(value, mIvPic2);
                                                break;
                                            case 3:
                                                mShopPhoto = value;
                                                setThumb(value, mIvPic3);
                                                break;
                                            case 4:
                                                mShopEntrancePhoto = value;
                                                setThumb(value, mIvPic4);
                                                break;
                                        }
                                    }
                                });
                    }

                    // Covers only the compression stage; upload errors go to the nested network
                    // observer. The toast means "image compression failed".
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

    /**
     * Opens a date picker that starts on the current day; the chosen date becomes the ID validity
     * value that saveInfo requires.
     */
    private void chooseDate() {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1, and parts are not zero-padded:
                // day 5 of month index 2 gives year + "-3-5".
                mFzTime = year + "-" + (month + 1) + "-" + dayOfMonth;
                mTvFzCardTime.setText(mFzTime);
            }
        }, year, month, dayOfMonth);

        dialog.show();
    }

    /**
     * Converts a stored server value into a loadable path with Constant.fillThumbPath and loads it
     * with Glide, center-cropped to fill the image view.
     */
    private void setThumb(String path, ImageView iv) {
        String s = Constant.fillThumbPath(path);
        GlideApp.with(this)
                .load(s)
                .centerCrop()
                .into(iv);
    }
}

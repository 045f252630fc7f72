/*
 * Collects a merchant's account-opening details in one form, lets the user upload seven photos,
 * and submits everything in one request. On start, two stored preferences decide whether to load
 * earlier answers from the server first (getInfo) or simply show the empty form. The region, photo
 * and date fields are filled by separate flows (city picker result, photo picker plus
 * compress-and-upload, date dialog), while text fields are read only at submit time. saveInfo then
 * checks every value in a fixed order before the upload. The server's review status can lock the
 * form: fields become disabled and the submit button disappears.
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

public class OpenInfo1Activity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;

    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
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


    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;

    @BindView(R.id.et_fz_phone)
    EditText mEtFzPhone;

    @BindView(R.id.et_fz_sfz)
    EditText mEtFzSfz;
    @BindView(R.id.tv_fz_card_time)
    TextView mTvFzCardTime;
    @BindView(R.id.et_fr_name)
    EditText mEtFrName;
    @BindView(R.id.iv_pic1)
    ImageView mIvPic1;
    @BindView(R.id.iv_pic2)
    ImageView mIvPic2;
    @BindView(R.id.iv_pic3)
    ImageView mIvPic3;
    @BindView(R.id.iv_pic4)
    ImageView mIvPic4;
    @BindView(R.id.iv_pic5)
    ImageView mIvPic5;
    @BindView(R.id.iv_pic6)
    ImageView mIvPic6;
    @BindView(R.id.iv_pic7)
    ImageView mIvPic7;
    @BindView(R.id.et_gf_name)
    EditText mEtGfName;
    @BindView(R.id.et_gs_num)
    EditText mEtGsNum;
    @BindView(R.id.et_gf_sfz)
    EditText mEtGfSfz;
    @BindView(R.id.tv_gf_card_time)
    TextView mTvGfCardTime;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_fz_card_type)
    TextView mTvFzCardType;
    @BindView(R.id.tv_company_city)
    TextView mTvCompanyCity;
    /**
     * Request code used when starting ChooseCityActivity; onActivityResult ignores any result
     * carrying a different code.
     */
    private static final int CODE_CHOOSE_CITY = 10001;
    /**
     * Region names, set either by the city picker result or by getInfo; saveInfo refuses to submit
     * while any of these or their codes is null or empty.
     */
    String mProvince, mCity, mDistrict;
    String mProvinceCode, mCityCode, mDistrictCode;

    /**
     * Server-side paths of the uploaded photos, in picture-slot order 1 to 7 (mCertPhotoA is slot
     * 1, mShopEntrancePhoto is slot 7); empty or null means that slot still needs an upload.
     */
    String mCertPhotoA, mCertPhotoB, mLicensePhoto, mPrgPhoto, mIndustryLicensePhoto, mShopPhoto, mShopEntrancePhoto;
    /**
     * Dates chosen in chooseDate as "year-M-d" without zero padding, or the raw strings loaded by
     * getInfo.
     */
    String mFzTime, mGfTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_info1);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("开户信息");

        // The saved form is fetched only when both preferences agree (merchantexists true and
        // isperfect exactly "1"); missing preferences fall back to false and "0", which shows a
        // blank form.
        boolean exists = SPUtils.getPrefBoolean("merchantexists", false);
        String isPerfect = SPUtils.getPrefString("isperfect", "0");
        if (exists&&isPerfect.equals("1")) {
            // In this branch the content layout is made visible only by getInfo's success path, so
            // a failed or rejected request leaves it as the layout file defines it.
            getInfo();
        } else {
            mLayoutContent.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_fz_card_time, R.id.tv_fz_card_type, R.id.tv_gf_card_time, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.iv_pic5, R.id.iv_pic6, R.id.iv_pic7, R.id.tv_submit, R.id.tv_company_city})
    public void onClick(View view) {
        // Clicks only arrive from enabled views, so after setViewEnable(false) the picker, date
        // and photo cases stop firing, while iv_back keeps working because it is never disabled.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_company_city:
                startActivityForResult(new Intent(this, ChooseCityActivity.class), CODE_CHOOSE_CITY);
                break;
            case R.id.tv_fz_card_type:
                // This click is bound but does nothing; the type actually sent is fixed in
                // saveInfo.
                break;
            case R.id.tv_fz_card_time:
                chooseDate(1);
                break;
            case R.id.tv_gf_card_time:
                chooseDate(2);
                break;
            case R.id.iv_pic1:
                // Each picture slot passes its own number, which uploadThumb later uses to decide
                // which photo field and ImageView receive the uploaded path.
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
            case R.id.iv_pic5:
                choosePic(5);
                break;
            case R.id.iv_pic6:
                choosePic(6);
                break;
            case R.id.iv_pic7:
                choosePic(7);
                break;

            case R.id.tv_submit:
                saveInfo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results with no Intent are ignored, so earlier region values stay
        // as they were.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case CODE_CHOOSE_CITY:
                    // getStringExtra returns null for a missing key; String.format below would
                    // then show the text "null", but saveInfo still rejects the null through
                    // TextUtils.isEmpty.
                    mProvince = data.getStringExtra("province");
                    mCity = data.getStringExtra("city");
                    mDistrict = data.getStringExtra("district");

                    mProvinceCode = data.getStringExtra("provinceCode");
                    mCityCode = data.getStringExtra("cityCode");
                    mDistrictCode = data.getStringExtra("districtCode");

                    mTvCompanyCity.setText(String.format("%s%s%s", mProvince, mCity, mDistrict));

                    break;
            }
        }
    }

    /**
     * type 1 writes the Fz date and view; any other value writes the Gf date, so the click handler
     * only passes 1 or 2.
     */
    private void chooseDate(int type) {
        // The dialog opens on today's date from the device calendar.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (type == 1) {
                    // DatePicker months are zero-based, so month index 8 with day 3 becomes
                    // "...-9-3"; single digits are not padded.
                    mFzTime = year + "-" + (month + 1) + "-" + dayOfMonth;
                    mTvFzCardTime.setText(mFzTime);
                } else {
                    mGfTime = year + "-" + (month + 1) + "-" + dayOfMonth;
                    mTvGfCardTime.setText(mGfTime);
                }
            }
        }, year, month, day).show();
    }

    public void choosePic(int position) {
        // Limits the picker to a single non-GIF photo with the puzzle menu off; 5*1024 = 5120 is
        // passed as the minimum file size.
        EasyPhotos.createAlbum(this, true, new GlideEngine())
                .setCount(1)
                .setFileProviderAuthority(AppApplication.getContext().getPackageName() + ".fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setMinFileSize(5*1024)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        // An empty or missing selection returns early, so no compression or upload
                        // starts and the slot keeps its previous photo.
                        if (paths == null || paths.size() == 0)
                            return;
                        String path = paths.get(0);
                        uploadThumb(position, path);
                    }
                });
    }

    /**
     * Runs two steps: compress the picked image into a new cache file, then upload that file. The
     * returned server path is stored in the field chosen by pic.
     */
    private void uploadThumb(final int pic, String path) {
        Observable.just(path)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String s) throws Exception {
                        // A random UUID name keeps repeated picks from overwriting each other's
                        // compressed files in the cache directory.
                        File thumbFile = new File(getCacheDir().getAbsolutePath(), UUID.randomUUID().toString() + ".jpg");
                        // Resizes and re-encodes the source image into the cache file, bounded by
                        // 1080 by 1080, with the last argument passed through to BitmapUtil as
                        // given.
                        BitmapUtil.compressBitmapAndSave(s, thumbFile.getAbsolutePath(),
                                1080, 1080, 500);
                        return thumbFile;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered with the activity's disposables, and the
                        // loading dialog is shown before compression starts.
                        addDisposable(d);
                        getLoadingDialog().show();
                    }

                    @Override
                    public void onNext(final File file) {
                        // Sends the one compressed file as a multipart list under the name
                        // "thumb"; the file and name lists are matched one to one.
                        List<MultipartBody.Part> body = PostUtils.toRequestBody(Collections.singletonList(file), Arrays.asList("thumb"));
                        ApiManager.getInstance().createApi(CommonApi.class)
                                .uploadFiles(body)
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
                                        // exactly one file was sent.
                                        String path = bean.getFile().get(0).getValue();
                                        // Slot numbers must match choosePic's positions; a number
                                        // outside 1 to 7 stores nothing and updates no view.
                                        switch (pic) {
                                            case 1:
                                                mCertPhotoA = path;
                                                setThumb(path, mIvPic1);
                                                break;
                                            case 2:
                                                mCertPhotoB = path;
                                                setThumb(path, mIvPic2);
                                                break;
                                            case 3:
                                                mLicensePhoto = path;
                                                setThumb(path, mIvPic3);
                                                break;
                                            case 4:
                                                mPrgPhoto = path;
                                                setThumb(path, mIvPic4);
                                                break;
                                            case 5:
                                                mIndustryLicensePhoto = path;
                                                setThumb(path, mIvPic5);
                                                break;
                                            case 6:
                                                mShopPhoto = path;
                                                setThumb(path, mIvPic6);
                                                break;
                                            case 7:
                                                mShopEntrancePhoto = path;
                                                setThumb(path, mIvPic7);
                                                break;
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only compression or upload-setup failures land here; they close the
                        // loading dialog and report with a toast.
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
     * Loads the server path through Constant.fillThumbPath and center-crops it into the given
     * slot; getInfo uses the same method to redraw loaded photos.
     */
    private void setThumb(String path, ImageView imageView) {
        GlideApp.with(this)
                .load(Constant.fillThumbPath(path))
                .centerCrop()
                .into(imageView);
    }

    /**
     * Reads every input, stops at the first missing value with a toast, and only then sends one
     * saveOpenInfo request.
     */
    private void saveInfo() {
        String shortName = mEtShortName.getText().toString();

        String address = mEtAddress.getText().toString();
        String kfPhone = mEtKfPhone.getText().toString();

        String contactName = mEtContactName.getText().toString();
        String contactPhone = mEtContactPhone.getText().toString();
        String email = mEtEmail.getText().toString();

        String companyName = mEtCompanyName.getText().toString();
        String fzPhone = mEtFzPhone.getText().toString();
        String fzSfz = mEtFzSfz.getText().toString();
        // Both card-type values are fixed to "01" and never read from the UI.
        String fzType = "01";
        String frName = mEtFrName.getText().toString();
        String gsNum = mEtGsNum.getText().toString();
        String gfName = mEtGfName.getText().toString();
        String gftype = "01";
        String gfSfz = mEtGfSfz.getText().toString();


        // Checks follow the form order. Text fields reuse their own hint as the toast message;
        // region, date and photo checks use the fields set by the pickers and uploads.
        if (TextUtils.isEmpty(shortName)) {
            ToastUtils.showToast(mEtShortName.getHint().toString());
            return;
        }

        // All six region values are needed together, so a half-filled result from the picker is
        // rejected as a whole.
        if (TextUtils.isEmpty(mProvince) || TextUtils.isEmpty(mCity) || TextUtils.isEmpty(mDistrict)
                || TextUtils.isEmpty(mProvinceCode) || TextUtils.isEmpty(mCityCode) || TextUtils.isEmpty(mDistrictCode)) {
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

        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showToast(mEtCompanyName.getHint().toString());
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
        if (TextUtils.isEmpty(mFzTime)) {
            ToastUtils.showToast(mTvFzCardTime.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(frName)) {
            ToastUtils.showToast(mEtFrName.getHint().toString());
            return;
        }

        // Photo checks only test that an uploaded path exists; values restored by getInfo pass
        // here without a new upload, while the empty string optString returns for a missing key
        // does not.
        if (TextUtils.isEmpty(mCertPhotoA)) {
            ToastUtils.showToast("请上传法人身份证头像面");
            return;
        }

        if (TextUtils.isEmpty(mCertPhotoB)) {
            ToastUtils.showToast("请上传法人身份证国徽面");
            return;
        }

        if (TextUtils.isEmpty(gsNum)) {
            ToastUtils.showToast(mEtGsNum.getHint().toString());
            return;
        }

        if (TextUtils.isEmpty(mLicensePhoto)) {
            ToastUtils.showToast("请上传公司营业执照");
            return;
        }

        if (TextUtils.isEmpty(mPrgPhoto)) {
            ToastUtils.showToast("请上传组织机构代码证");
            return;
        }

        if (TextUtils.isEmpty(mIndustryLicensePhoto)) {
            ToastUtils.showToast("请上传开户许可证");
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

        if (TextUtils.isEmpty(gfName)) {
            ToastUtils.showToast(mEtGfName.getHint().toString());
            return;
        }

        if (TextUtils.isEmpty(gfSfz)) {
            ToastUtils.showToast(mEtGfSfz.getHint().toString());
            return;
        }

        if (TextUtils.isEmpty(mGfTime)) {
            ToastUtils.showToast(mTvGfCardTime.getHint().toString());
            return;
        }

        // Arguments are positional, so their order must match UserApi.saveOpenInfo exactly; note
        // that mGfTime comes before mFzTime at the end.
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

                        companyName,
                        fzPhone,
                        fzType,

                        fzSfz,
                        frName,
                        gsNum,

                        mCertPhotoA,
                        mCertPhotoB,
                        mLicensePhoto,

                        mPrgPhoto,
                        mIndustryLicensePhoto,
                        mShopPhoto,

                        mShopEntrancePhoto,
                        gfName,
                        gftype,

                        gfSfz,
                        mGfTime,
                        mFzTime
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The body is parsed as JSON; a true "success" closes the screen,
                            // otherwise the server's "tips" text is shown and the form stays open
                            // for correction.
                            JSONObject jsonObject = new JSONObject(body.string());
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("提交信息成功，请等待审核");
                                finish();
                            } else {
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Loads the saved application, shows the form, sets the status tip and lock state from
     * "ismerchant", then copies every value into both the views and the fields that saveInfo
     * validates.
     */
    private void getInfo() {
        ApiManager.getInstance().createApi(UserApi.class)
                .getOpenInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            if (jsonObject.optBoolean("success")) {
                                mLayoutContent.setVisibility(View.VISIBLE);
                                // getJSONObject throws when "field" is absent, which drops to the
                                // catch below and only logs, leaving the form without loaded
                                // values.
                                JSONObject field = jsonObject.getJSONObject("field");
                                String authResult = field.optString("ismerchant");

                                String merBal = field.optString("isbalance");
                                String merBcp = field.optString("ispublicbank");
                                String isBonder = field.optString("isbonder");

                                // "0", "1" and "255" lock the form; "100" sets a tip but leaves it
                                // editable so the user can correct and resubmit; any other value
                                // changes neither tip nor lock.
                                switch (authResult) {
                                    case "0":
                                        mTvTip.setText("信息待处理");
                                        setEnableSubmit(false);

                                        break;
                                    case "1":
                                        mTvTip.setText("信息待审核");
                                        setEnableSubmit(false);

                                        break;
                                    case "100":
                                        mTvTip.setText("信息审核未通过");

                                        break;
                                    case "255":
                                        mTvTip.setText("审核成功");
                                        // The else-if chain appends only the first missing
                                        // service, so if isbalance is not "1" the other two flags
                                        // are never reported.
                                        if (!merBal.equals("1")) {
                                            mTvTip.append(" 未开通余额支付");
                                        } else if (!merBcp.equals("1")) {
                                            mTvTip.append(" 未开通公账户");
                                        } else if (!isBonder.equals("1")) {
                                            mTvTip.append(" 未开通保证金账户");
                                        }
                                        setEnableSubmit(false);
                                        break;
                                }
                                String alias = field.optString("alias");
                                // optString gives "" for missing keys, so a partial record fills
                                // fields with empty strings that saveInfo will later reject.
                                mProvince = field.optString("provincename");
                                mProvinceCode = field.optString("provincecode");
                                mCity = field.optString("cityname");
                                mCityCode = field.optString("citycode");
                                mDistrict = field.optString("districtname");
                                mDistrictCode = field.optString("districtcode");


                                String address = field.optString("address");
                                String kfPhone = field.optString("servicephoneno");
                                String servicename = field.optString("contactname");
                                String contactPhone = field.optString("contactmobile");
                                String email = field.optString("email");

                                String companyName = field.optString("legalperson");
                                String fzPhone = field.optString("principalmobile");
                                String fzSfz = field.optString("principalcertno");
                                // The loaded Fz date is also stored in mFzTime, so resubmitting
                                // without picking a new date still passes the date check.
                                mFzTime = field.optString("principalcertvld");
                                String frName = field.optString("principalperson");

                                mCertPhotoA = field.optString("certphotoa");
                                mCertPhotoB = field.optString("certphotob");

                                String gsNum = field.optString("bussauthnum");
                                mLicensePhoto = field.optString("licensephoto");
                                mPrgPhoto = field.optString("prgphoto");
                                mIndustryLicensePhoto = field.optString("industrylicensephoto");
                                mShopPhoto = field.optString("shopphoto");
                                mShopEntrancePhoto = field.optString("shopentrancephoto");

                                String gfName = field.optString("shareholdername");
                                String gfSfz = field.optString("shareholdercertno");
                                // Like the Fz date, this one is also stored in mGfTime, so
                                // resubmitting without picking a new date still passes the date
                                // check.
                                mGfTime = field.optString("shareholdercertvld");

                                mEtShortName.setText(alias);
                                mTvCompanyCity.setText(String.format("%s%s%s", mProvince, mCity, mDistrict));

                                mEtAddress.setText(address);
                                mEtKfPhone.setText(kfPhone);
                                mEtContactName.setText(servicename);
                                mEtContactPhone.setText(contactPhone);
                                mEtEmail.setText(email);

                                mEtCompanyName.setText(companyName);
                                mEtFzPhone.setText(fzPhone);
                                mEtFzSfz.setText(fzSfz);
                                mTvFzCardTime.setText(mFzTime);

                                mEtFrName.setText(frName);
                                // Restored photo paths are drawn immediately, including empty
                                // ones, with the same loader used after an upload.
                                setThumb(mCertPhotoA, mIvPic1);
                                setThumb(mCertPhotoB, mIvPic2);


                                mEtGsNum.setText(gsNum);
                                setThumb(mLicensePhoto, mIvPic3);
                                setThumb(mPrgPhoto, mIvPic4);
                                setThumb(mIndustryLicensePhoto, mIvPic5);
                                setThumb(mShopPhoto, mIvPic6);
                                setThumb(mShopEntrancePhoto, mIvPic7);

                                mEtGfName.setText(gfName);
                                mEtGfSfz.setText(gfSfz);
                                mTvGfCardTime.setText(mGfTime);

                            } else {
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Locks or unlocks every input and shows or hides the submit button with it; with GONE the
     * button also takes no layout space.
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
     * Disabling the city, date and picture views also blocks their clicks, so locked data cannot
     * be changed through the pickers; the card-type view and the back button are left as they are.
     */
    private void setViewEnable(boolean enable) {
        mEtShortName.setEnabled(enable);
        mTvCompanyCity.setEnabled(enable);
        mEtAddress.setEnabled(enable);
        mEtKfPhone.setEnabled(enable);

        mEtContactName.setEnabled(enable);
        mEtContactPhone.setEnabled(enable);
        mEtEmail.setEnabled(enable);

        mEtCompanyName.setEnabled(enable);
        mEtFzPhone.setEnabled(enable);
        mEtFzSfz.setEnabled(enable);
        mTvFzCardTime.setEnabled(enable);
        mEtFrName.setEnabled(enable);
        mIvPic1.setEnabled(enable);
        mIvPic2.setEnabled(enable);
        mIvPic3.setEnabled(enable);
        mIvPic4.setEnabled(enable);
        mIvPic5.setEnabled(enable);
        mIvPic6.setEnabled(enable);
        mIvPic7.setEnabled(enable);
        mEtGsNum.setEnabled(enable);
        mEtGfName.setEnabled(enable);
        mEtGfSfz.setEnabled(enable);
        mTvGfCardTime.setEnabled(enable);


    }
}

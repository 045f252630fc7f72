/*
 * Lets the user attach up to three images to an order, uploads each image as soon as it is picked,
 * and then submits the list of uploaded paths against that order. Slots 0–2 line up with the three
 * image views, and mPic holds the server-side path for each slot. Those paths come from the
 * strReceipt extra at start or from upload responses, and the delete buttons clear them. Picking
 * runs through choosePic, onActivityResult, setPic and uploadThumb; submit joins the non-empty
 * slots and posts them to the endpoint picked by the type extra.
 */
package com.mellalor.car.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huantansheng.easyphotos.EasyPhotos;
import com.kongzue.dialog.v2.SelectDialog;
import com.orhanobut.logger.Logger;
import com.mellalor.car.R;
import com.mellalor.car.base.AppApplication;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.bean.net.UploadBean;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.net.helper.SimpleNetObserver;
import com.mellalor.car.utils.Constant;
import com.mellalor.car.utils.GlideEngine;
import com.mellalor.car.utils.PostUtils;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.window.BigImgPopWindow;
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

public class UploadTicketActivity extends BaseActivity {
    /**
     * Each slot has its own request code so that onActivityResult can map a picker result back to
     * slot index 0, 1 or 2.
     */
    private static final int CODE_REQUEST_PIC1 = 1111;
    private static final int CODE_REQUEST_PIC2 = 2222;
    private static final int CODE_REQUEST_PIC3 = 3333;
    /**
     * Views are listed in slot order, so index i here is the view for mPic[i].
     */
    @BindViews({R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3})
    List<ImageView> mImageViews;
    @BindView(R.id.iv_photo1)
    ImageView mIvPhoto1;
    @BindView(R.id.iv_photo2)
    ImageView mIvPhoto2;
    @BindView(R.id.iv_photo3)
    ImageView mIvPhoto3;
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Read from the "type" extra: 0 and 1 select different submit endpoints, and any other value
     * makes submit send nothing.
     */
    private int mType = 0;

    /**
     * Puts the extras onCreate and submit read later; strReceipt is an optional comma-separated
     * list of already uploaded paths that prefills the slots.
     */
    public static void start(int type, Context context, String orderId, String strReceipt) {
        Intent intent = new Intent(context, UploadTicketActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("orderId", orderId);
        intent.putExtra("strReceipt", strReceipt);
        context.startActivity(intent);
    }

    /**
     * Server paths per slot, with null or empty meaning the slot is free; submit sends only the
     * non-empty entries.
     */
    String[] mPic = new String[3];

    /**
     * When a receipt string is passed in, its entries are shown and become the initial slot
     * values, so the submit button switches to its edit label.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_ticket);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("上传回单");
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        String strReceipt = intent.getStringExtra("strReceipt");
        if (!TextUtils.isEmpty(strReceipt)) {
            String[] thumbArray = strReceipt.split(",");
            // copyOf pads with null or truncates to exactly three slots, e.g. "a,b" gives
            // {"a","b",null}, which keeps later index access on mPic in range.
            mPic = Arrays.copyOf(thumbArray, 3);
            mTvSubmit.setText("修改回单");
            for (int i = 0; i < thumbArray.length; i++) {
                GlideApp.with(this).load(Constant.fillThumbPath(thumbArray[i]))
                        .fitCenter()
                        .into(mImageViews.get(i));
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_del1, R.id.iv_photo1, R.id.iv_del2, R.id.iv_photo2, R.id.iv_del3, R.id.iv_photo3, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // Deleting clears the stored path and shows the placeholder again; nothing is removed
            // on the server.
            case R.id.iv_del1:
                mPic[0] = null;
                setNullPic(0);
                break;
            case R.id.iv_del2:
                mPic[1] = null;
                setNullPic(1);
                break;
            case R.id.iv_del3:
                mPic[2] = null;
                setNullPic(2);
                break;
            // An empty slot opens the picker, and a filled slot shows the uploaded image enlarged,
            // anchored on that view.
            case R.id.iv_photo1:
                if (TextUtils.isEmpty(mPic[0])) {
                    choosePic(CODE_REQUEST_PIC1);
                } else {
                    new BigImgPopWindow().setActivity(this).setAnchorView(mIvPhoto1)
                            .setImgUrl(Constant.fillThumbPath(mPic[0]))
                            .build().show();
                }
                break;
            case R.id.iv_photo2:
                if (TextUtils.isEmpty(mPic[1])) {
                    choosePic(CODE_REQUEST_PIC2);
                } else {
                    new BigImgPopWindow().setActivity(this).setAnchorView(mIvPhoto2)
                            .setImgUrl(Constant.fillThumbPath(mPic[1]))
                            .build().show();
                }
                break;
            case R.id.iv_photo3:
                if (TextUtils.isEmpty(mPic[2])) {
                    choosePic(CODE_REQUEST_PIC3);
                } else {
                    new BigImgPopWindow().setActivity(this).setAnchorView(mIvPhoto3)
                            .setImgUrl(Constant.fillThumbPath(mPic[2]))
                            .build().show();
                }
                break;
            // The request goes out only after the user confirms the dialog, and the order id is
            // read from the launch intent at that moment.
            case R.id.tv_submit:
                SelectDialog.show(this, "温馨提示", "是否确定上传回单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submit(getIntent().getStringExtra("orderId"));
                    }
                });
                break;
        }
    }

    /**
     * Only a successful pick with at least one non-empty path goes on; a cancelled picker or an
     * unknown request code leaves the slot as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The picker is limited to one image, so only the first result path is used.
            ArrayList<String> resultPaths = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
            if (resultPaths != null && resultPaths.size() > 0) {
                String path = resultPaths.get(0);
                if (!TextUtils.isEmpty(path)) {
                    switch (requestCode) {
                        case CODE_REQUEST_PIC1:
                            setPic(path, 0);
                            break;
                        case CODE_REQUEST_PIC2:
                            setPic(path, 1);
                            break;
                        case CODE_REQUEST_PIC3:
                            setPic(path, 2);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Only the view changes here; the caller clears mPic for the slot.
     */
    private void setNullPic(int position) {
        GlideApp.with(this).load(R.drawable.ic_upload_back).into(mImageViews.get(position));
    }

    /**
     * mPic is not set here but only after the upload succeeds, so a slot stays empty if
     * compression or upload fails.
     */
    private void setPic(String path, int position) {
        if (!TextUtils.isEmpty(path)) {
            uploadThumb(position, path);
        }
    }

    /**
     * Packs the non-empty slots in slot order, so {"x", null, "z"} is sent as "x,z"; with no
     * images it shows a toast and sends nothing.
     */
    private void submit(String orderId) {
        List<String> temp = new ArrayList<>();
        for (String pic : mPic) {
            if (!TextUtils.isEmpty(pic)) {
                temp.add(pic);
            }
        }
        if (temp.size() == 0) {
            ToastUtils.showToast("请选择回单图片");
            return;
        }
        String join = TextUtils.join(",", temp);
        Logger.e(join);
        Observable<ResponseBody> responseBodyObservable = null;
        if (mType == 0) {
            responseBodyObservable = ApiManager.getInstance().createApi(OrderApi.class).uploadOrderTicket(orderId, join);
        }
        if (mType == 1) {
            responseBodyObservable = ApiManager.getInstance().createApi(OrderApi.class).uploadTmsOrderTicket(orderId, join);
        }
        // The observer gets the loading dialog and the shared disposable container, and on success
        // it closes the screen.
        if (responseBodyObservable != null) {
            responseBodyObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                JSONObject json = new JSONObject(responseBody.string());
                                // The body is parsed by hand: a true "success" flag finishes the
                                // activity, otherwise the server's "tips" text is shown;
                                // unreadable JSON gives the parse-error toast.
                                if (json.optBoolean("success")) {
                                    ToastUtils.showToast("上传成功");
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
    }

    /**
     * Opens a single-image album with camera enabled, no GIFs and no puzzle menu, and files below
     * 5 KiB filtered out; the result comes back to onActivityResult under requestCode.
     */
    public void choosePic(int requestCode) {
        EasyPhotos.createAlbum(this,
                true,
                new GlideEngine())
                .setCount(1)
                .setFileProviderAuthority(AppApplication.getContext().getPackageName() + ".fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setMinFileSize(5 * 1024L)
                .start(requestCode);
    }

    /**
     * Runs in two stages: the image is compressed into a temp JPEG on the io thread, then on the
     * main thread a multipart upload of that file starts and its returned path goes into
     * mPic[position] and the slot's view.
     */
    private void uploadThumb(int position, String path) {
        Observable.just(path).map(new Function<String, File>() {
            @Override
            public File apply(String s) throws Exception {
                // A random UUID name keeps concurrent uploads from writing to the same cache file.
                File thumbFile = new File(getCacheDir().getAbsolutePath(), UUID.randomUUID().toString() + ".jpg");
                BitmapUtil.compressBitmapAndSave(s, thumbFile.getAbsolutePath(), 1080, 1080, 500);
                return thumbFile;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The compression subscription joins the activity's disposables and the
                        // loading dialog covers both the compression and the upload.
                        addDisposable(d);
                        getLoadingDialog().show();
                    }

                    @Override
                    public void onNext(final File thumbFile) {
                        // The file is sent under the form field name "thumb".
                        List<MultipartBody.Part> parts = PostUtils.toRequestBody(
                                Collections.singletonList(thumbFile),
                                Arrays.asList("thumb")
                        );
                        ApiManager.getInstance().createApi(CommonApi.class)
                                .uploadFiles(parts)
                                .doFinally(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        thumbFile.delete();
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleNetObserver<UploadBean>(getLoadingDialog(), compositeDisposable) {
                                    @Override
                                    public void onSuccess(UploadBean data) {
                                        // Only the first returned file entry is used, since a
                                        // single file was sent.
                                        String thumbUrl = data.getFile().get(0).getValue();
                                        mPic[position] = thumbUrl;
                                        GlideApp.with(UploadTicketActivity.this).load(Constant.fillThumbPath(thumbUrl))
                                                .fitCenter()
                                                .into(mImageViews.get(position));
                                    }
                                });
                    }

                    // This handles only compression failures; upload errors go to the
                    // SimpleNetObserver above.
                    @Override
                    public void onError(Throwable e) {
                        getLoadingDialog().dismiss();
                        e.printStackTrace();
                        ToastUtils.showToast("压缩图片失败");
                    }

                    // Nothing to do on completion, because the upload is started from onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}

/*
 * Manages three photo slots for an order's bulk-goods certificate images, keeping each slot's
 * server path in mPic. Tapping an empty slot opens the album picker. upload then compresses the
 * chosen file into the cache dir and posts it, and setPic stores the returned path and loads its
 * thumbnail. Tapping a filled slot shows it enlarged, and its delete icon frees the slot. submit
 * joins the non-empty paths with commas and sends them with the order id.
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

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.kongzue.dialog.v2.SelectDialog;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * The bulk-goods (大件) certificate photos of an order. bulkgoodsinfo, from the order's detail, is
 * the comma-separated server paths already stored (empty when none), as receiptinfo is for
 * receipts. Up to three photos; each picked one is uploaded at once and the paths are saved with
 * submitBigInfo.
 */
public class BigCertActivity extends BaseActivity {

    /**
     * PHOTO_IDS[i], DEL_IDS[i], mPhotos[i] and mPic[i] all describe slot i, so every array must
     * keep the length of three that the loops use.
     */
    private static final int[] PHOTO_IDS = {R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3};
    private static final int[] DEL_IDS = {R.id.iv_del1, R.id.iv_del2, R.id.iv_del3};

    /**
     * Filled by onCreate from PHOTO_IDS; used by setPic and the delete handler.
     */
    private final ImageView[] mPhotos = new ImageView[3];
    /** Server paths per slot; null is a free slot. */
    private final String[] mPic = new String[3];

    public static void start(Context context, String orderId, String bulkgoodsinfo) {
        Intent intent = new Intent(context, BigCertActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("bulkgoodsinfo", bulkgoodsinfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_cert);
        ((TextView) findViewById(R.id.tv_center_title)).setText("大件证照");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        for (int i = 0; i < 3; i++) {
            // Copied into a final local so that each listener keeps its own slot number.
            final int slot = i;
            mPhotos[i] = findViewById(PHOTO_IDS[i]);
            mPhotos[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty path opens the picker and a stored one opens the enlarged view, so
                    // a slot must be deleted before it can be replaced.
                    if (TextUtils.isEmpty(mPic[slot])) {
                        choosePic(slot);
                    } else {
                        new BigImgPopWindow().setActivity(BigCertActivity.this).setAnchorView(v)
                                .setImgUrl(Constant.fillThumbPath(mPic[slot])).build().show();
                    }
                }
            });
            findViewById(DEL_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the local path is dropped; the server keeps its old list until submit
                    // sends the new one.
                    mPic[slot] = null;
                    mPhotos[slot].setImageResource(R.drawable.ic_upload_back);
                }
            });
        }
        TextView tvSubmit = findViewById(R.id.tv_submit);
        String info = getIntent().getStringExtra("bulkgoodsinfo");
        // A non-empty list switches the button to 修改证照 and fills slots from the saved paths.
        if (!TextUtils.isEmpty(info)) {
            tvSubmit.setText("修改证照");
            String[] paths = info.split(",");
            // Paths past the third are ignored: "a,b" fills slots 0 and 1 and leaves slot 2 free.
            // An empty piece, as in "a,,b", is stored but counts as free, since the click handler
            // and submit both test with isEmpty.
            for (int i = 0; i < paths.length && i < 3; i++) {
                setPic(i, paths[i]);
            }
        }
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission waits for the user to confirm in this dialog.
                SelectDialog.show(BigCertActivity.this, "温馨提示", "是否确定上传证照", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submit();
                    }
                });
            }
        });
    }

    private void setPic(int slot, String path) {
        // The path is recorded before the image loads, so the slot counts as filled even if its
        // thumbnail fails to show.
        mPic[slot] = path;
        GlideApp.with(this).load(Constant.fillThumbPath(path)).fitCenter().into(mPhotos[slot]);
    }

    private void choosePic(final int slot) {
        // One image per pick; images below 5 * 1024 = 5120 bytes are left out of the album.
        EasyPhotos.createAlbum(this, true, new GlideEngine())
                .setCount(1)
                .setFileProviderAuthority(AppApplication.getContext().getPackageName() + ".fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setMinFileSize(5 * 1024L)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        // A canceled or empty pick does nothing; only the first path is used.
                        if (paths != null && paths.size() > 0 && !TextUtils.isEmpty(paths.get(0))) {
                            upload(slot, paths.get(0));
                        }
                    }
                });
    }

    /**
     * Compresses the picked image, uploads it as "thumb" and fills the slot with the stored path.
     */
    private void upload(final int slot, String path) {
        // The subscribeOn(io) below also covers this map, so compression runs off the main thread.
        Observable.just(path).map(new Function<String, File>() {
            @Override
            public File apply(String s) throws Exception {
                // A random name per upload keeps two uploads in flight from writing the same cache
                // file.
                File thumbFile = new File(getCacheDir(), UUID.randomUUID().toString() + ".jpg");
                BitmapUtil.compressBitmapAndSave(s, thumbFile.getAbsolutePath(), 1080, 1080, 500);
                return thumbFile;
            }
        }).flatMap(new Function<File, Observable<UploadBean>>() {
            @Override
            public Observable<UploadBean> apply(final File file) {
                return ApiManager.getInstance().createApi(CommonApi.class).uploadFiles(
                        PostUtils.toRequestBody(Collections.singletonList(file), Collections.singletonList("thumb")))
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                file.delete();
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleNetObserver<UploadBean>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onSuccess(UploadBean data) {
                        // The first returned file's value is the stored path; it lands in the slot
                        // captured when the picker opened.
                        setPic(slot, data.getFile().get(0).getValue());
                    }
                });
    }

    private void submit() {
        // Non-empty paths are kept in slot order with the gaps closed: slots 0 and 2 filled give
        // "p0,p2".
        List<String> paths = new ArrayList<>();
        for (String pic : mPic) {
            if (!TextUtils.isEmpty(pic)) {
                paths.add(pic);
            }
        }
        // When every slot is empty, a toast is shown and nothing is sent.
        if (paths.isEmpty()) {
            ToastUtils.showToast("请选择证照图片");
            return;
        }
        ApiManager.getInstance().createApi(OrderApi.class)
                .submitBigInfo(getIntent().getStringExtra("orderId"), TextUtils.join(",", paths))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject json = new JSONObject(responseBody.string());
                            // Only a true success flag closes the screen; otherwise the server's
                            // tips text is shown and the slots stay as they are.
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

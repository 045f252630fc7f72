/*
 * Implements the EasyPhotos ImageEngine with Glide for photos, still GIF previews, animated GIFs
 * and a blocking bitmap fetch used by the picker.
 */
package com.mellalor.car.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class GlideEngine implements ImageEngine {

    @Override
    public void loadPhoto(@NonNull Context context, @NonNull String photoPath, @NonNull ImageView imageView) {
        // Glide.with(context) ties the load to that context's lifecycle. The cross-fade softens
        // the swap from placeholder to image.
        Glide.with(context)
                .load(photoPath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull String gifPath, @NonNull ImageView imageView) {
        // asBitmap decodes only the first frame, so a GIF shows as a still image here, unlike
        // loadGif.
        Glide.with(context)
                .asBitmap()
                .load(gifPath)
                .into(imageView);
    }

    @Override
    public void loadGif(@NonNull Context context, @NonNull String gifPath, @NonNull ImageView imageView) {
        // asGif keeps the animation and fails for sources that are not GIF.
        Glide.with(context)
                .asGif()
                .load(gifPath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(@NonNull Context context, @NonNull String imagePath, int width, int height) throws Exception {
        // submit(...).get() blocks the calling thread until decoding finishes. Load failures and
        // interruption propagate to the caller through the declared Exception.
        return Glide.with(context)
                .asBitmap()
                .load(imagePath)
                .submit(width, height)//指定图片的宽高(单位：px)
                .get();//必须放在子线程中执行
    }
}

/*
 * Banner image loader that expects each banner item to be a Pair whose second value is an image
 * path. It draws that image center-cropped with rounded corners.
 */
package com.mellalor.car.utils;

import android.content.Context;
import android.util.Pair;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.mellalor.car.R;
import com.mellalor.car.base.GlideApp;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Corner radius from the dp_5 dimension, converted to whole pixels for RoundedCorners.
        int pixel = context.getResources().getDimensionPixelOffset(R.dimen.dp_5);
        // Unchecked cast: an item that is not a Pair throws ClassCastException. Only the second
        // value is used, and it goes through fillThumbPath, so relative paths get the server
        // prefix.
        Pair<String, String> pair = (Pair<String, String>) path;

        GlideApp.with(context)
                .load(Constant.fillThumbPath(pair.second))
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(pixel)))
                .into(imageView);
    }
}

package com.mellalor.car.utils;

import android.content.Context;
import android.content.Intent;

import com.mellalor.car.base.AppApplication;
import com.mellalor.fastlib.permission.FileProvider7;

import java.io.File;

/**
 * Shares through the system share sheet: a text with its link, or an image file.
 */
public class ShareUtils {

    /**
     * Shares "text url" with title as the subject. The image at imageUrl is a remote logo, which a
     * plain text share cannot carry, so it is left out.
     */
    public static void showShare(String title, String url, String text, String imageUrl) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text + " " + url);
        start(send, title);
    }

    /**
     * Shares the image file at path; the platform name (e.g. QZone.NAME) titles the share sheet.
     */
    public static void showShareImg(String path, String platform) {
        Context context = AppApplication.getContext();
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, FileProvider7.getUriForFile(context, new File(path)))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(send, "分享到" + platform);
    }

    private static void start(Intent send, String title) {
        Intent chooser = Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppApplication.getContext().startActivity(chooser);
    }
}

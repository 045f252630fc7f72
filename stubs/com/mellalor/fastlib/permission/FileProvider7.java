// Replacement for the maker's fastlib FileProvider7: the support FileProvider under packageName + ".android7.fileprovider".
package com.mellalor.fastlib.permission;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Also a provider class of its own, so the manifest can declare this authority beside the plain
 * FileProvider's packageName + ".fileprovider".
 */
public class FileProvider7 extends FileProvider {

    /**
     * A content Uri from Android 7 on (file Uris may not leave the app there), a file Uri before.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getUriForFile(context, context.getPackageName() + ".android7.fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}

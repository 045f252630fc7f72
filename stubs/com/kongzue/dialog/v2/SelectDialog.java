// Stand-in for Kongzue DialogV2's SelectDialog: a question with OK and cancel buttons, over android.app.AlertDialog.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SelectDialog {

    public static void show(Context context, String title, String message,
                            DialogInterface.OnClickListener okListener) {
        show(context, title, message, "确定", okListener, "取消", null);
    }

    public static void show(Context context, String title, String message, String okText,
                            DialogInterface.OnClickListener okListener) {
        show(context, title, message, okText, okListener, "取消", null);
    }

    /** Either button closes the dialog and then calls its listener, if any. */
    public static void show(Context context, String title, String message,
                            String okText, DialogInterface.OnClickListener okListener,
                            String cancelText, DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener)
                .show();
    }
}

// Stand-in for Kongzue DialogV2's MessageDialog: a message with one button, over android.app.AlertDialog.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MessageDialog {

    public static void show(Context context, String title, String message) {
        show(context, title, message, "确定", null);
    }

    /** The button closes the dialog and then calls the listener, if any. */
    public static void show(Context context, String title, String message, String buttonText,
                            DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, listener)
                .show();
    }
}

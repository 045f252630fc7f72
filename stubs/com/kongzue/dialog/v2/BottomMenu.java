// Stand-in for Kongzue DialogV2's BottomMenu: a list of choices at the bottom of the screen, over
// android.app.AlertDialog; the listener gets the text and index of the one tapped.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.kongzue.dialog.listener.OnMenuItemClickListener;

public class BottomMenu {

    public static void show(Context context, String[] items, OnMenuItemClickListener listener) {
        show(context, items, listener, false);
    }

    public static void show(Context context, final String[] items, final OnMenuItemClickListener listener,
                            boolean showCancelButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(items[which], which);
                    }
                });
        if (showCancelButton) {
            builder.setNegativeButton("取消", null);
        }
        AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}

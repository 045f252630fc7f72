// Stand-in for Kongzue DialogV2's TipDialog: a short tip, shown as a Toast.
package com.kongzue.dialog.v2;

import android.content.Context;
import android.widget.Toast;

public class TipDialog {

    public static void show(Context context, String tip) {
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
    }

    /** type is the kind of tip (the callers pass 2 with a success); the toast shows the text alone. */
    public static void show(Context context, String tip, int type) {
        show(context, tip);
    }
}

// Stand-in for Kongzue DialogV2's input listener: gets the dialog and the text typed when OK is tapped.
package com.kongzue.dialog.listener;

import android.app.Dialog;

public interface InputDialogOkButtonClickListener {
    /** The dialog stays open until the listener dismisses it. */
    void onClick(Dialog dialog, String inputText);
}

// Stand-in for Kongzue DialogV2's InputDialog: a message over a text field, over android.app.AlertDialog;
// OK hands the typed text to the listener and leaves closing to it.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.util.InputInfo;

public class InputDialog {

    private final EditText mEditText;

    private InputDialog(EditText editText) {
        mEditText = editText;
    }

    public static InputDialog show(Context context, String title, String message,
                                   final InputDialogOkButtonClickListener listener) {
        final EditText editText = new EditText(context);
        editText.setSingleLine(true);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(editText)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .show();
        // Set after show so that OK does not close the dialog by itself.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(dialog, editText.getText().toString());
            }
        });
        return new InputDialog(editText);
    }

    public InputDialog setInputInfo(InputInfo inputInfo) {
        if (inputInfo.getInputType() != 0) {
            mEditText.setInputType(inputInfo.getInputType());
        }
        if (inputInfo.getMAX_LENGTH() > 0) {
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputInfo.getMAX_LENGTH())});
        }
        return this;
    }
}

// Stand-in for Kongzue DialogV2's menu listener: gets the text and index of the item chosen.
package com.kongzue.dialog.listener;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}

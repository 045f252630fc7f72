/*
 * Binds each contact pair into the row's tv view as a single line: a fixed label, then the pair's
 * first and second strings joined by a space.
 */
package com.mellalor.car.adapter;

import android.util.Pair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;

public class ContactsAdapter extends BaseQuickAdapter<Pair<String, String>, BaseViewHolder> {

    public ContactsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Pair<String, String> item) {
        helper.setText(R.id.tv, "联系人 : " + item.first + " " + item.second);
    }
}

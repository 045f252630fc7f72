/*
 * Feeds a list of CustomJsonBean entries to an AdapterView and shows each entry's name in a
 * TextView inflated from item_check_text. The row count allows a null list, but getItem and
 * getView index the list directly, so they expect a non-null list and a position below getCount().
 */
package com.mellalor.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellalor.car.R;
import com.mellalor.car.bean.CustomJsonBean;

import java.util.List;

public class CityAdapter extends BaseAdapter {

    private Context mContext;
    private List<CustomJsonBean> mData;
    private LayoutInflater mInflater;

    public CityAdapter(Context context, List<CustomJsonBean> data) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the AdapterView asks for no positions at all.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public CustomJsonBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomJsonBean item = mData.get(position);
        // A fresh TextView is inflated on each call with attachToRoot false: the parent only
        // supplies layout params, and the AdapterView attaches the returned view itself.
        TextView text = (TextView) mInflater.inflate(R.layout.item_check_text, parent, false);
        text.setText(item.getName());
        return text;
    }
}

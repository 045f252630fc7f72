/*
 * Supplies the area names for one city, taken from a list of AreasBean, to an adapter view as
 * plain text cells. It mirrors the city-level adapter, with getItem typed to the area bean.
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

public class City3Adapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<CustomJsonBean.CitiesBean.AreasBean> mData;

    public City3Adapter(Context mContext, List<CustomJsonBean.CitiesBean.AreasBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public CustomJsonBean.CitiesBean.AreasBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh cell from item_check_text, using the parent for layout params
        // without attaching to it, and ignores convertView.
        CustomJsonBean.CitiesBean.AreasBean item = mData.get(position);
        TextView textView = (TextView) mInflater.inflate(R.layout.item_check_text, parent, false);
        textView.setText(item.getName());
        return textView;
    }

}

/*
 * Supplies city names from a list of CitiesBean to an adapter view, one text cell per city.
 * getItem returns the typed bean, so a caller can reach the chosen city without casting.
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

public class City2Adapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<CustomJsonBean.CitiesBean> mData;

    public City2Adapter(Context mContext, List<CustomJsonBean.CitiesBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public CustomJsonBean.CitiesBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is not reused, so nothing from an
        // earlier row carries over; a null list reports zero rows through getCount.
        CustomJsonBean.CitiesBean item = mData.get(position);
        TextView textView = (TextView) mInflater.inflate(R.layout.item_check_text, parent, false);
        textView.setText(item.getName());
        return textView;
    }

}

/*
 * Lists car-shape choices as text cells and highlights one selected position. The list belongs to
 * the caller and is changed in place by addNewData, which also sets the highlighted position that
 * getView reads.
 */
package com.mellalor.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellalor.car.R;

import java.util.ArrayList;
import java.util.List;

public class CarShapeAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> shapeList = new ArrayList<String>();
    /**
     * -1 means no cell is highlighted.
     */
    private int mCurrentPosition = -1;

    public CarShapeAdapter(List<String> shapeList, Context mContext) {
        this.shapeList = shapeList;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return shapeList == null ? 0 : shapeList.size();
    }

    @Override
    public Object getItem(int position) {
        return shapeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_city, parent, false);
        }
        TextView tv = (TextView) convertView;
        tv.setText(shapeList.get(position));

        // Both branches set the colour and background so that a reused cell never keeps the
        // previous row's look.
        if (mCurrentPosition == position) {
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.shape_choose_bg2);
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.text6));
            tv.setBackgroundResource(R.drawable.shape_choose_bg1);
        }
        return convertView;
    }

    /**
     * Inserts before the last item so that entry stays last: [A, B, Other] plus "C" gives [A, B,
     * C, Other]. The list must hold at least one item.
     */
    public void addNewData(int position, String carShape) {
        mCurrentPosition = position;
        int lastPosition = shapeList.size() - 1;
        shapeList.add(lastPosition, carShape);
        notifyDataSetChanged();
    }
}

/*
 * Works the same way for car sizes: text cells come from a caller-owned list, one position is
 * highlighted, and addNewData inserts a custom size and sets the highlight.
 */
package com.mellalor.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellalor.car.R;

import java.util.List;

public class CarSizeAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> sizeList =null;

    /**
     * -1 leaves every cell unhighlighted until addNewData sets a position.
     */
    private int mCurrentPosition =-1;


    public CarSizeAdapter(List<String> sizeList, Context mContext) {
        this.sizeList = sizeList;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return sizeList == null ? 0 : sizeList.size();
    }

    @Override
    public Object getItem(int position) {
        return sizeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflated only when no recycled cell is offered; the cast relies on the layout's root
        // being a TextView.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_city, parent, false);
        }
        TextView tv = (TextView) convertView;
        tv.setText(sizeList.get(position));

        // Exactly one cell, the one at mCurrentPosition, gets white text on the selected
        // background.
        if (mCurrentPosition==position){
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.shape_choose_bg2);
        }else {
            tv.setTextColor(mContext.getResources().getColor(R.color.text6));
            tv.setBackgroundResource(R.drawable.shape_choose_bg1);
        }


        return convertView;
    }

    /**
     * The size goes in at index size()-1, so with three entries it lands at index 2 and the old
     * last entry moves to 3; the list must not be empty.
     */
    public void addNewData(int position, String carSize) {
        mCurrentPosition = position;
        int lastPosition = sizeList.size() - 1;
        sizeList.add(lastPosition, carSize);
        notifyDataSetChanged();
    }
}

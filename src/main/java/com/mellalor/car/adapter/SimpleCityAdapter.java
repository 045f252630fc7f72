/*
 * Supplies a list widget with one TextView row per CityBean, taking the row text from each bean's
 * name. The list is held by reference and can be swapped through setCitys, and a null list counts
 * as empty.
 */
package com.mellalor.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellalor.car.R;
import com.mellalor.car.bean.CityBean;

import java.util.List;

/**
 * 选择地址adapter
 */
public class SimpleCityAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    //城市数据集合
    private List<CityBean> citys;
    private Context mContext;


    //构造函数传入数据集合,并且初始化一个布局填充器
    public SimpleCityAdapter(List<CityBean> citys, Context mContext) {
        this.citys = citys;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * This only replaces the reference, so the caller must then call notifyDataSetChanged for the
     * widget to redraw.
     */
    public void setCitys(List<CityBean> citys) {
        this.citys = citys;
    }

    public List<CityBean> getCitys() {
        return citys;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView, which index the list directly, are
        // only asked for positions below its size.
        return citys == null ? 0 : citys.size();
    }

    @Override
    public Object getItem(int position) {
        return citys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_city, parent, false);
        }
        // The root of item_city must be a TextView, since the inflated or recycled row is cast to
        // it directly.
        TextView tv = (TextView) convertView;
        //为每个item设置城市名
        tv.setText(citys.get(position).getName());
        return convertView;
    }
}

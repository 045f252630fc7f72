/*
 * Shows a popup grid that walks the user from province to city to area and reports the chosen
 * names through OnChooseCityListener. The GridView's current adapter type is the only record of
 * the level. A CityAdapter means provinces, a City2Adapter means cities, and anything else means
 * areas; both the item click handler and the back button branch on it. mJsonBean and mCityBean
 * keep the province and city picked so far, for the deeper level and for going back. setActivity
 * and setShowAll must come before build(), which reads them, and the anchor must be set before
 * show().
 */
package com.mellalor.car.window;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mellalor.car.R;
import com.mellalor.car.adapter.City2Adapter;
import com.mellalor.car.adapter.City3Adapter;
import com.mellalor.car.adapter.CityAdapter;
import com.mellalor.car.bean.CustomJsonBean;
import com.mellalor.car.utils.GetJsonDataUtil;
import com.mellalor.fastlib.widget.SmartPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ChooseCityPop implements View.OnClickListener {
    private Activity mActivity;
    /**
     * Null until build(); show() does nothing while it is null.
     */
    public SmartPopupWindow mPopupWindow;
    private GridView mGV;
    private TextView mTvChooseCity;
    /**
     * After build this is the parsed list itself, so any "全国", "全省" or "全市" entries added by
     * initJsonData live inside it.
     */
    private ArrayList<CustomJsonBean> options1Items = new ArrayList<>();//省
    private CityAdapter mCityAdapter;
    private City2Adapter mCity2Adapter;
    private City3Adapter mCity3Adapter;
    private CustomJsonBean.CitiesBean mCityBean;
    private CustomJsonBean mJsonBean;
    private TextView mTvBack;
    /**
     * Read only during build(). When true, initJsonData inserts a "全国" entry at the top level and
     * "全省"/"全市" entries at the head of lists with more than one entry, so the user can stop at a
     * coarser level.
     */
    private boolean mShowAll = false;//全国、全省、全市
    private View mAnchorView;
    private OnChooseCityListener mListener;

    public ChooseCityPop setShowAll(boolean showAll) {
        mShowAll = showAll;
        return this;
    }

    public ChooseCityPop setActivity(Activity activity) {
        this.mActivity = activity;
        return this;
    }

    public ChooseCityPop setAnchorView(View mAnchorView) {
        this.mAnchorView = mAnchorView;
        return this;
    }

    public void show() {
        if (mPopupWindow != null) {
            mPopupWindow.showAtAnchorView(mAnchorView, 2, 0);
        }
    }

    public ChooseCityPop build() {
        // Inflated with a null parent because the popup window, not a view group, hosts this
        // layout.
        View v = LayoutInflater.from(mActivity).inflate(R.layout.pop_choose_city, null);
        mGV = v.findViewById(R.id.gv);
        mTvChooseCity = v.findViewById(R.id.tv_choose_city);
        mTvBack = v.findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
        // The back button is hidden at the province level and appears only once a province is
        // picked.
        mTvBack.setVisibility(View.GONE);

        mPopupWindow = SmartPopupWindow.Builder
                .build(mActivity, v)
                .setAlpha(0.8f)
                .setOutsideTouchDismiss(true)
                .setAnimationStyle(R.style.PopDownUpStyle)
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .createPopupWindow();
        // Lets the popup take keyboard focus; with ADJUST_PAN the window is panned rather than
        // resized when the keyboard appears.
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Must run before showCity(), which wraps options1Items in the province adapter.
        initJsonData();
        mGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter type tells which level was tapped.
                ListAdapter adapter = mGV.getAdapter();
                if (adapter instanceof CityAdapter) {
                    // position indexes options1Items directly because CityAdapter was built from
                    // that same list.
                    mJsonBean = options1Items.get(position);
                    String province = mJsonBean.getName();

                    //全国
                    if (province.equals("全国")) {
                        // Picking "全国" ends the choice with all three names empty.
                        mPopupWindow.dismiss();
                        if (mListener != null) {
                            mListener.onChoose("", "", "");
                        }
                    } else {
                        // Otherwise the grid drops to this province's cities, the title shows the
                        // province and the back button appears.
                        List<CustomJsonBean.CitiesBean> citiesBeans = mJsonBean.getCities();
                        mCity2Adapter = new City2Adapter(mActivity, citiesBeans);
                        mGV.setAdapter(mCity2Adapter);
                        mTvChooseCity.setText(province);
                        mTvBack.setVisibility(View.VISIBLE);
                    }
                } else if (adapter instanceof City2Adapter) {
                    // This is the same list City2Adapter was built from, so the tapped position
                    // matches; mJsonBean still holds the province chosen one step earlier.
                    mCityBean = mJsonBean.getCities().get(position);
                    String city = mCityBean.getName();

                    //全省
                    if (city.equals("全省")) {
                        // "全省" ends the choice with the province only and empty city and area.
                        mPopupWindow.dismiss();
                        if (mListener != null) {
                            mListener.onChoose(mJsonBean.getName(), "", "");
                        }
                    } else {
                        List<CustomJsonBean.CitiesBean.AreasBean> area = mCityBean.getAreas();
                        // A city without areas ends the choice at the city level, with an empty
                        // area.
                        if (area == null || area.size() == 0) {
                            mPopupWindow.dismiss();
                            if (mListener != null) {
                                mListener.onChoose(mJsonBean.getName(), city, "");
                            }
                        } else {
                            // The back button became visible at the city level, so it is left as
                            // is.
                            mCity3Adapter = new City3Adapter(mActivity, area);
                            mGV.setAdapter(mCity3Adapter);
                            mTvChooseCity.setText(city);
                        }
                    }
                } else {
                    // Area level: mCityBean is the city picked one step earlier, and its area list
                    // backs City3Adapter.
                    CustomJsonBean.CitiesBean.AreasBean areasBean = mCityBean.getAreas().get(position);
                    String area = areasBean.getName();

                    //全市
                    if (area.equals("全市")) {
                        // "全市" reports province and city with an empty area, and any other area is
                        // reported as the third name. Every ending path dismisses the popup before
                        // the listener runs.
                        mPopupWindow.dismiss();
                        if (mListener != null) {
                            mListener.onChoose(mJsonBean.getName(), mCityBean.getName(), "");
                        }

                    } else {
                        mPopupWindow.dismiss();
                        if (mListener != null) {
                            mListener.onChoose(mJsonBean.getName(), mCityBean.getName(), area);
                        }
                    }
                }
            }
        });
        showCity();
        return this;
    }

    public ChooseCityPop setListener(OnChooseCityListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Levels the user stopped above arrive as empty strings.
     */
    public interface OnChooseCityListener {
        void onChoose(String province, String city, String area);
    }

    @Override
    public void onClick(View v) {
        // Back steps one level up, again keyed on the current adapter.
        ListAdapter adapter = mGV.getAdapter();
        if (adapter instanceof CityAdapter) {

        } else if (adapter instanceof City2Adapter) {
            // From cities back to provinces, the saved province adapter is reused, and the back
            // button and title are cleared.
            mTvBack.setVisibility(View.GONE);
            mGV.setAdapter(mCityAdapter);
            mTvChooseCity.setText("");
        } else {
            // From areas back to cities, mCity2Adapter and mJsonBean still hold the earlier
            // province, so its city list and name are restored; the back button stays visible.
            mGV.setAdapter(mCity2Adapter);
            mTvChooseCity.setText(mJsonBean.getName());
        }
    }

    private void showCity() {
        // Wraps options1Items, so it must follow initJsonData().
        mCityAdapter = new CityAdapter(mActivity, options1Items);
        mGV.setAdapter(mCityAdapter);
    }

    private void initJsonData() {//解析数据

        // Raw text for city2.json, obtained through GetJsonDataUtil and handed to parseData.
        String JsonData = new GetJsonDataUtil().getJson(mActivity, "city2.json");//获取json文件数据

        ArrayList<CustomJsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        // Index 0 becomes "全国" with an empty city list, so the loop below never gives it a "全省"
        // entry.
        if (mShowAll) {
            CustomJsonBean allBean = new CustomJsonBean();
            allBean.setName("全国");
            allBean.setCities(new ArrayList<CustomJsonBean.CitiesBean>());
            jsonBean.add(0, allBean);//省
        }

        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            if (mShowAll) {
                List<CustomJsonBean.CitiesBean> cities = jsonBean.get(i).getCities();
                // Only provinces with two or more cities get "全省". Example: cities [A, B] become
                // [全省, A, B], while [A] stays [A].
                if (cities.size() > 1) {
                    CustomJsonBean.CitiesBean allBean = new CustomJsonBean.CitiesBean();
                    allBean.setName("全省");
                    // Its area list is empty, but the click handler already stops on the "全省" name
                    // before looking at areas.
                    allBean.setAreas(new ArrayList<CustomJsonBean.CitiesBean.AreasBean>());
                    cities.add(0, allBean);//省
                }
            }

            // Re-read after the insert, so the city loop also visits the new "全省" entry; its empty
            // area list gets no "全市".
            List<CustomJsonBean.CitiesBean> cities = jsonBean.get(i).getCities();
            for (int j = 0; j < cities.size(); j++) {//遍历该省份的城市
                if (mShowAll) {
                    List<CustomJsonBean.CitiesBean.AreasBean> areas = cities.get(j).getAreas();
                    // Likewise "全市" is only added for cities with two or more areas. A city with
                    // no area list is skipped, as on click.
                    if (areas != null && areas.size() > 1) {
                        CustomJsonBean.CitiesBean.AreasBean allBean = new CustomJsonBean.CitiesBean.AreasBean();
                        allBean.setName("全市");
                        areas.add(0, allBean);
                    }
                }
            }
        }
    }

    /**
     * Gson turns each element of a JSON array text into one CustomJsonBean. If the text is not a
     * JSON array, the result is empty. If an element fails part way, the exception is printed and
     * the elements parsed before it are returned.
     */
    public ArrayList<CustomJsonBean> parseData(String result) {//Gson 解析
        ArrayList<CustomJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object, so toString
                // throws and the catch below ends the loop.
                CustomJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), CustomJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }
}

/*
 * Runs a three-level province, city and district picker in one grid by swapping its adapter, and
 * returns the chosen names and codes. onCreate reads "showAll" and "onlyCity". initGV then loads
 * city2.json into options1Items, attaches a click listener that tells the level from the current
 * adapter's class, and shows the province grid. With showAll, synthetic "全国", "全省" and "全市"
 * entries let the user pick a whole country, province or city. Every finishing path goes through
 * backResult.
 */
package com.mellalor.car.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mellalor.car.R;
import com.mellalor.car.adapter.City2Adapter;
import com.mellalor.car.adapter.City3Adapter;
import com.mellalor.car.adapter.CityAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.CustomJsonBean;
import com.mellalor.car.utils.GetJsonDataUtil;
import com.mellalor.car.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 选择城市（省、市、区三级在同一个 gridview 中逐级切换）
 */
public class ChooseCityActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_choose_city)
    TextView mTvChooseCity;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.gv)
    MyGridView mGV;

    private CityAdapter mCityAdapter;
    private City2Adapter mCity2Adapter;
    private City3Adapter mCity3Adapter;
    /**
     * mJsonBean and mCityBean are the province and city opened at earlier levels. The city branch,
     * district branch and back link read them, so they must already be set when those adapters are
     * showing.
     */
    private CustomJsonBean mJsonBean;
    private CustomJsonBean.CitiesBean mCityBean;
    private boolean mShowAll; // 是否带有全省、全市、全国选项，默认false
    /**
     * Both flags come from intent extras and default to false when absent.
     */
    private boolean mOnlyCity; // 只选到市，不显示区

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("请选择地址");

        mShowAll = getIntent().getBooleanExtra("showAll", false);
        mOnlyCity = getIntent().getBooleanExtra("onlyCity", false);

        initGV();
    }

    private void initGV() {
        // The back link is hidden at province level and shown once a province is opened.
        mTvBack.setVisibility(View.GONE);
        // The data must be loaded before showCity, because showCity builds its adapter from the
        // options1Items list that this call replaces.
        initJsonData();
        mGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter class currently set identifies the level being shown, so no separate
                // level variable is kept.
                ListAdapter adapter = mGV.getAdapter();
                if (adapter instanceof CityAdapter) {  // 点中省
                    mJsonBean = options1Items.get(position);
                    String provinceName = mJsonBean.getName();
                    // "全国" only exists when showAll is set. Choosing it returns all six extras as
                    // empty strings.
                    if (provinceName.equals("全国")) {                     // 点中全国
                        backResult("", "", "", "", "", "");

                    } else {
                        List<CustomJsonBean.CitiesBean> cities = mJsonBean.getCities(); // 调取城市
                        mCity2Adapter = new City2Adapter(ChooseCityActivity.this, cities);
                        mGV.setAdapter(mCity2Adapter);
                        mTvChooseCity.setText(provinceName);
                        mTvBack.setVisibility(View.VISIBLE);
                    }
                } else if (adapter instanceof City2Adapter) { // 点中市
                    mCityBean = mJsonBean.getCities().get(position);
                    String cityName = mCityBean.getName();
                    // "全省" is the synthetic entry at index 0. It returns the province name and
                    // code with empty city and district fields.
                    if (cityName.equals("全省")) {  // 点中 全省 选项，就是这个省本身
                        backResult(mJsonBean.getName(), "", "", "", mJsonBean.getCode(), "");
                    } else {
                        // With onlyCity, the picker finishes at city level and sends the city code
                        // with an empty district.
                        if (mOnlyCity) {  // 不需要继续显示区，直接返回
                            backResult(mJsonBean.getName(), cityName, "", mCityBean.getCode(), mJsonBean.getCode(), "");
                        } else {
                            List<CustomJsonBean.CitiesBean.AreasBean> areas = mCityBean.getAreas(); // 调取区
                            // A city with no district list, or an empty one, finishes at city
                            // level instead of opening an empty grid.
                            if (areas != null && areas.size() != 0) {
                                mCity3Adapter = new City3Adapter(ChooseCityActivity.this, areas);
                                mGV.setAdapter(mCity3Adapter);
                                mTvChooseCity.setText(cityName);
                            } else { // 没有区，直接返回值
                                backResult(mJsonBean.getName(), cityName, "", mCityBean.getCode(), mJsonBean.getCode(), "");
                            }
                        }
                    }
                } else { // 点中区
                    // This branch only runs while City3Adapter is showing, so mCityBean is the
                    // city opened in the previous step.
                    CustomJsonBean.CitiesBean.AreasBean areasBean = mCityBean.getAreas().get(position);
                    String areaName = areasBean.getName();
                    if (areaName.equals("全市")) {   // 点中 全市 选项，就是这个市本身
                        backResult(mJsonBean.getName(), mCityBean.getName(), "", mCityBean.getCode(), mJsonBean.getCode(), "");
                    } else {
                        backResult(mJsonBean.getName(), mCityBean.getName(), areaName, mCityBean.getCode(), mJsonBean.getCode(), areasBean.getCode());
                    }

                }

            }
        });

        showCity();
    }

    /**
     * The parameters take cityCode before provinceCode, and the callers above pass them in that
     * order. Any level that was not chosen is sent as an empty string. For example, a district
     * pick fills all six extras.
     */
    private void backResult(String province, String city, String district, String cityCode, String provinceCode, String districtCode) {
        Intent i = new Intent();
        i.putExtra("province", province);
        i.putExtra("city", city);
        i.putExtra("district", district);
        i.putExtra("cityCode", cityCode);
        i.putExtra("provinceCode", provinceCode);
        i.putExtra("districtCode", districtCode);
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_back:
                // tv_back steps up one level. From districts it goes back to the city grid titled
                // with the province name. From cities it goes back to the province grid with the
                // title cleared. At province level it does nothing.
                ListAdapter adapter = mGV.getAdapter();
                if (adapter instanceof CityAdapter) {

                } else if (adapter instanceof City2Adapter) {
                    mTvBack.setVisibility(View.GONE);
                    mGV.setAdapter(mCityAdapter);
                    mTvChooseCity.setText("");
                } else {
                    // Reuses the mCity2Adapter built when the province was opened, so grid
                    // positions still match mJsonBean.getCities().
                    mGV.setAdapter(mCity2Adapter);
                    mTvChooseCity.setText(mJsonBean.getName());
                }

                break;
        }
    }

    /**
     * Replaced by initJsonData with the parsed list. Grid positions in the province branch index
     * into it.
     */
    private ArrayList<CustomJsonBean> options1Items = new ArrayList<>();

    private void showCity() {
        mCityAdapter = new CityAdapter(this, options1Items);
        mGV.setAdapter(mCityAdapter);
    }

    private void initJsonData() {

        // The picker's whole data set comes from the file city2.json, read through
        // GetJsonDataUtil.
        String JsonData = new GetJsonDataUtil().getJson(this, "city2.json");//读取 city2.json 数据

        ArrayList<CustomJsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体


        // "全国" is inserted at index 0 with an empty city list. The loop below then sees a size of
        // 0 and adds no "全省" for it.
        if (mShowAll) {
            CustomJsonBean customJsonBean = new CustomJsonBean();
            customJsonBean.setName("全国");
            customJsonBean.setCities(new ArrayList<>());
            jsonBean.add(0, customJsonBean);
        }

        /*** 添加省份数据*/
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {// 遍历省份

            if (mShowAll) {
                List<CustomJsonBean.CitiesBean> cities = jsonBean.get(i).getCities();
                // "全省" is added only to provinces with more than one city. For example, three
                // cities become four entries with "全省" first, while a single-city province gets
                // none.
                if (cities.size() > 1) {
                    CustomJsonBean.CitiesBean citiesBean = new CustomJsonBean.CitiesBean();
                    citiesBean.setName("全省");
                    citiesBean.setAreas(new ArrayList<>());
                    cities.add(0, citiesBean);
                }
            }

            // The cities are read again after the insertion, so the inner loop also visits "全省",
            // whose empty area list gets no "全市".
            List<CustomJsonBean.CitiesBean> cities = jsonBean.get(i).getCities();

            for (int j = 0; j < cities.size(); j++) {

                if (mShowAll) {
                    List<CustomJsonBean.CitiesBean.AreasBean> citiesBean = cities.get(j).getAreas();
                    // The same rule applies one level down: "全市" is added only when a city has
                    // more than one district.
                    if (citiesBean != null && citiesBean.size() > 1) {
                        CustomJsonBean.CitiesBean.AreasBean citiesBean2 = new CustomJsonBean.CitiesBean.AreasBean();
                        citiesBean2.setName("全市");
                        citiesBean.add(0, citiesBean2);
                    }
                }
            }
        }

    }

    /**
     * Each array element is parsed with Gson on its own. Any exception is printed, and the items
     * parsed so far are returned, so malformed data gives a short or empty province list instead
     * of a crash.
     */
    public ArrayList<CustomJsonBean> parseData(String result) {//Gson 解析
        ArrayList<CustomJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CustomJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), CustomJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

}

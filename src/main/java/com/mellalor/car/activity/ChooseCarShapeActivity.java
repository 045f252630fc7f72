/*
 * Lets the user pick a vehicle type and, unless the launch type is 4, a vehicle length, then hands
 * them back to the caller as the "shape" and "size" extras with RESULT_OK. onCreate reads the type
 * and calls getCarShapeList, which merges two network requests. Each response fills mData1 or
 * mData2 and calls initGV, which builds the two grids only once both lists exist. Grid clicks
 * record the chosen position in singleShapeIndex or singleSizeIndex and restyle the buttons. The
 * confirm title checks those indexes before finishing.
 */
package com.mellalor.car.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v2.InputDialog;
import com.mellalor.car.R;
import com.mellalor.car.adapter.CarShapeAdapter;
import com.mellalor.car.adapter.CarSizeAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.CarShapeBean;
import com.mellalor.car.bean.net.CarSizeBean;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.widget.MyGridView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车辆类型、车长
 */
public class ChooseCarShapeActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.gv1)
    MyGridView mGv1;
    @BindView(R.id.gv2)
    MyGridView mGv2;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.layout_length)
    LinearLayout mLayoutLength;

    /**
     * mData1 holds the type labels and mData2 the length labels. Both stay null until their
     * response arrives, and the grid adapters are built over these same list objects.
     */
    private List<String> mData1, mData2;
    /**
     * -1 means nothing is chosen yet. Otherwise the value is a grid position, which also indexes
     * mData1 or mData2 when the result intent is built.
     */
    private int singleShapeIndex = -1, singleSizeIndex = -1; // 保存选中的车型、车长

    /**
     * Launch mode from the "type" extra. Modes 1 to 3 need both a type and a length, mode 4 hides
     * the length and needs only a type, and mode 3 also drops the leading "不限" entries. Any other
     * value makes the confirm button do nothing.
     */
    private int mType;

    /**
     * Returns the intent instead of starting the activity, so the caller chooses how to launch it.
     * The type put here is read back in onCreate.
     */
    public static Intent start(Context context, int type) {
        Intent i = new Intent(context, ChooseCarShapeActivity.class);
        i.putExtra("type", type);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_car_shape);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("车型车长");
        mTvRightTitle.setText("确定");

        // Defaults to 1 when the extra is missing, so both selections are required.
        mType = getIntent().getIntExtra("type", 1);
        if (mType == 4) {  // 隐藏车长
            mLayoutLength.setVisibility(View.GONE);
        }

        // Loading starts only after ButterKnife has bound the views, because the response handlers
        // show and fill the grids.
        getCarShapeList();
    }


    @OnClick({R.id.iv_back, R.id.tv_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_right_title: // 确定

                // The length is checked before the type, so when both are missing the user sees
                // the length prompt first.
                if (mType == 1 || mType == 2 || mType == 3) {
                    if (singleSizeIndex == -1) {
                        ToastUtils.showToast("请选择车长");
                        return;
                    }
                    if (singleShapeIndex == -1) {
                        ToastUtils.showToast("请选择车型");
                        return;
                    }
                    Intent i = new Intent();
                    // The stored positions index the same lists the grids display. In mode 3 "不限"
                    // was already removed, so position 0 is the first real entry.
                    i.putExtra("shape", mData1.get(singleShapeIndex));
                    i.putExtra("size", mData2.get(singleSizeIndex));
                    setResult(Activity.RESULT_OK, i);
                    finish();
                }

                // mType cannot match both branches, so at most one result is set per click.
                if (mType == 4) {
                    if (singleShapeIndex == -1) {
                        ToastUtils.showToast("请选择车型");
                        return;
                    }
                    Intent i = new Intent();
                    i.putExtra("shape", mData1.get(singleShapeIndex));
                    setResult(Activity.RESULT_OK, i);
                    finish();
                }
                break;
        }
    }

    private void initGV() {
        // Each response calls this method, so the first arrival does nothing and setup runs once,
        // when the second list lands. If the type list came back empty, mData1 stays null and the
        // content stays hidden.
        if (mData1 != null && mData2 != null) {
            mLayoutContent.setVisibility(View.VISIBLE);
            // Example: ["不限","A","B"] becomes ["A","B"], and then "其他" is appended, giving
            // ["A","B","其他"].
            if (mType == 3) {  // 数据中去掉不限
                mData1.remove(0);
                mData2.remove(0);
            }
            // The trailing "其他" entry is the one the click handlers treat as a free-text prompt
            // instead of a selection.
            mData1.add("其他");
            mData2.add("其他");
            CarShapeAdapter carShapeAdapter = new CarShapeAdapter(mData1, this);
            CarSizeAdapter carSizeAdapter = new CarSizeAdapter(mData2, this);
            // A transparent selector keeps the grid's default press highlight from covering the
            // manual button styling below.
            mGv1.setSelector(new ColorDrawable(0));
            mGv2.setSelector(new ColorDrawable(0));
            mGv1.setAdapter(carShapeAdapter);
            mGv2.setAdapter(carSizeAdapter);
            mGv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The cast assumes both adapters supply Buttons as item views.
                    Button b = (Button) view;
                    // Tapping "其他" opens a text dialog, limited to 20 characters, and leaves
                    // singleShapeIndex unchanged. The typed text goes to the adapter through
                    // addNewData.
                    if (b.getText().equals("其他")) {
                        InputDialog.show(ChooseCarShapeActivity.this, "车型", "请输入正确的车型", new InputDialogOkButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog, String inputText) {
                                dialog.dismiss();
                                carShapeAdapter.addNewData(singleShapeIndex, inputText);
                            }
                        }).setInputInfo(new InputInfo().setMAX_LENGTH(20).setInputType(InputType.TYPE_CLASS_TEXT));
                    } else {
                        b.setTextColor(getResources().getColor(R.color.white));
                        b.setBackgroundResource(R.drawable.shape_choose_bg2);
                        // Only one item stays highlighted: the previous button, found by its
                        // stored position, is returned to the unselected colours. Tapping the
                        // current item again leaves it highlighted.
                        if (singleShapeIndex != -1 && position != singleShapeIndex) {
                            Button temp = (Button) mGv1.getChildAt(singleShapeIndex);
                            temp.setTextColor(getResources().getColor(R.color.text6));
                            temp.setBackgroundResource(R.drawable.shape_choose_bg1);
                        }
                        singleShapeIndex = position;
                    }
                }
            });
            mGv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Button b = (Button) view;
                    if (b.getText().equals("其他")) {
                        // Length input opens a numeric keyboard and is capped at 10 characters. As
                        // with the type grid, the selection index is not changed here.
                        InputDialog.show(ChooseCarShapeActivity.this, "车长", "请输入正确的车长", new InputDialogOkButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog, String inputText) {
                                dialog.dismiss();
                                carSizeAdapter.addNewData(singleSizeIndex, inputText);
                            }
                        }).setInputInfo(new InputInfo().setMAX_LENGTH(10).setInputType(InputType.TYPE_CLASS_NUMBER));
                    } else {
                        b.setTextColor(getResources().getColor(R.color.white));
                        b.setBackgroundResource(R.drawable.shape_choose_bg2);
                        // Same single-highlight rule as the type grid, applied to the length grid
                        // and singleSizeIndex.
                        if (singleSizeIndex != -1 && position != singleSizeIndex) {
                            Button temp = (Button) mGv2.getChildAt(singleSizeIndex);
                            temp.setTextColor(getResources().getColor(R.color.text6));
                            temp.setBackgroundResource(R.drawable.shape_choose_bg1);
                        }
                        singleSizeIndex = position;
                    }
                }
            });
        }
    }

    /**
     * Both requests run on the io scheduler and are merged, so their results arrive in whichever
     * order they complete. Results are observed on the main thread because the handlers touch
     * views.
     */
    private void getCarShapeList() {
        CommonApi api = ApiManager.getInstance().createApi(CommonApi.class);
        Observable o1 = api.getCarShape();
        Observable o2 = api.getCarSize();
        Observable.merge(o1, o2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<Object>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(Object o) {
                        if (o instanceof CarShapeBean) {
                            CarShapeBean bean = (CarShapeBean) o;
                            // Only a success value of "true" is used. Any other response is
                            // ignored and leaves its list null.
                            if (bean.getSuccess().equals("true")) {
                                List<String> datas = new ArrayList();
                                // "不限" is always placed at index 0, which is what lets mode 3
                                // strip it with remove(0).
                                datas.add("不限");
                                List<CarShapeBean.ResultBean> result = bean.getResult();
                                // An empty type list leaves mData1 unset, so initGV never builds
                                // the grids.
                                if (result != null && result.size() > 0) {
                                    for (int i = 0; i < result.size(); i++) {
                                        datas.add(result.get(i).getVehiclename());
                                    }
                                    mData1 = datas;
                                    initGV();
                                }
                            }
                        }

                        if (o instanceof CarSizeBean) {
                            CarSizeBean bean = (CarSizeBean) o;
                            if (bean.getSuccess().equals("true")) {
                                List<String> datas = new ArrayList();
                                datas.add("不限");
                                // The length results are taken as they are after "不限", even when
                                // that list is empty.
                                datas.addAll(bean.getResult());
                                mData2 = datas;
                                initGV();
                            }
                        }
                    }
                });
    }
}

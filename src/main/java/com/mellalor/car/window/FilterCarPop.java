/*
 * Shows a popup with three multi-choice option grids (mGvGood, mGvModel, mGvLength). On confirm,
 * it passes the checked names to OnChooseFilterListener as comma-joined strings. setActivity and
 * SetGvData must be called before build(), because build inflates with the activity and wraps the
 * three lists in ArrayAdapters; show() also needs the anchor view. A second button appends a
 * user-typed length to the length grid by growing the same list the caller supplied.
 */
package com.mellalor.car.window;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.mellalor.car.R;
import com.mellalor.fastlib.widget.SmartPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class FilterCarPop implements View.OnClickListener {
    private Activity mActivity;
    public SmartPopupWindow mPopupWindow;
    private View mAnchorView;
    private GridView mGvGood;
    private GridView mGvModel;
    private GridView mGvLength;
    private EditText mEtExtraLength;
    /**
     * Kept so the extra-length button can refresh the grid after mLengthList grows.
     */
    private ArrayAdapter<String> mLengthAdapter;
    /**
     * Grid positions index these lists directly, so they must stay the same lists the adapters
     * wrap.
     */
    private List<String> mGoodList;
    private List<String> mModelList;
    private List<String> mLengthList;
    private OnChooseFilterListener mListener;

    public FilterCarPop setListener(OnChooseFilterListener listener) {
        this.mListener = listener;
        return this;
    }

    public FilterCarPop build() {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.pop_filter_car, null);
        mGvGood = v.findViewById(R.id.gv_good_model);
        mGvModel = v.findViewById(R.id.gv_car_model);
        mGvLength = v.findViewById(R.id.gv_car_length);
        mEtExtraLength = v.findViewById(R.id.et_extra_length);
        v.findViewById(R.id.tv_yes).setOnClickListener(this);
        v.findViewById(R.id.tv_other_length).setOnClickListener(this);

        mPopupWindow = SmartPopupWindow.Builder
                .build(mActivity, v)
                .setAlpha(0.8f)
                .setOutsideTouchDismiss(true)
                .setAnimationStyle(R.style.PopDownUpStyle)
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .createPopupWindow();
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // ArrayAdapter keeps the caller's list itself rather than a copy, so later changes to a
        // list show up in its grid after a refresh.
        mGvGood.setAdapter(new ArrayAdapter<String>(mActivity, R.layout.item_check_text, mGoodList));
        mGvModel.setAdapter(new ArrayAdapter<String>(mActivity, R.layout.item_check_text, mModelList));
        mLengthAdapter = new ArrayAdapter<String>(mActivity, R.layout.item_check_text, mLengthList);
        mGvLength.setAdapter(mLengthAdapter);

        return this;
    }

    public FilterCarPop setActivity(Activity activity) {
        this.mActivity = activity;
        return this;
    }

    public FilterCarPop setAnchorView(View mAnchorView) {
        this.mAnchorView = mAnchorView;
        return this;
    }

    /**
     * Only references are stored; nothing is read until build().
     */
    public FilterCarPop SetGvData(List<String> goodList, List<String> modelList, List<String> lengthList) {
        mGoodList = goodList;
        mModelList = modelList;
        mLengthList = lengthList;
        return this;
    }

    /**
     * Does nothing before build().
     */
    public void show() {
        if (mPopupWindow != null) {
            mPopupWindow.showAtAnchorView(mAnchorView, 2, 0);
        }
    }

    public interface OnChooseFilterListener {
        void onChoose(String good, String model, String length);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yes:
                if (mListener != null) {
                    List<String> good = new ArrayList<>();
                    // Keys are grid positions. An entry can hold false for an item that was
                    // checked and then unchecked, so valueAt is tested as well.
                    SparseBooleanArray goodCheckArr = mGvGood.getCheckedItemPositions();
                    if (goodCheckArr.size() > 0) {
                        for (int i = 0; i < goodCheckArr.size(); i++) {
                            int key = goodCheckArr.keyAt(i);
                            String name = mGoodList.get(key);
                            // Any option whose text contains "不限" is dropped, so picking only that
                            // option yields an empty list for the group.
                            if (goodCheckArr.valueAt(i) && !name.contains("不限")) {
                                good.add(name);
                            }
                        }
                    }

                    List<String> model = new ArrayList<>();
                    SparseBooleanArray modelCheckArr = mGvModel.getCheckedItemPositions();
                    if (modelCheckArr.size() > 0) {
                        for (int i = 0; i < modelCheckArr.size(); i++) {
                            int key = modelCheckArr.keyAt(i);
                            String name = mModelList.get(key);
                            if (modelCheckArr.valueAt(i) && !name.contains("不限")) {
                                model.add(name);
                            }
                        }
                    }

                    List<String> length = new ArrayList<>();
                    SparseBooleanArray lengthCheckArr = mGvLength.getCheckedItemPositions();
                    if (lengthCheckArr.size() > 0) {
                        for (int i = 0; i < lengthCheckArr.size(); i++) {
                            int key = lengthCheckArr.keyAt(i);
                            String name = mLengthList.get(key);
                            if (lengthCheckArr.valueAt(i) && !name.contains("不限")) {
                                length.add(name);
                            }
                        }
                    }

                    // TextUtils.join gives "" for an empty list, so a group with nothing picked
                    // arrives as an empty string.
                    String goodStr = TextUtils.join(",", good);
                    String modelStr = TextUtils.join(",", model);
                    String lengthStr = TextUtils.join(",", length);

                    // The popup is dismissed before the callback. With no listener set, the
                    // confirm button does nothing and the popup stays open.
                    mPopupWindow.dismiss();
                    // Example: checked lengths "4.2米" and "6.8米" join to "4.2米,6.8米", and removing
                    // "米" sends "4.2,6.8".
                    mListener.onChoose(goodStr,
                            modelStr,
                            lengthStr.replace("米", "")
                    );
                }
                break;
            case R.id.tv_other_length:
                String length = mEtExtraLength.getText().toString();
                if (!TextUtils.isEmpty(length)) {
                    try {
                        // Only text that parses as a number is added, and it is re-rendered from
                        // the Double, so input "5" becomes "5.0米". Text that does not parse
                        // throws, is caught below, and leaves the list unchanged.
                        Double aDouble = Double.valueOf(length);
                        // This appends to the caller's own list. A list that cannot grow throws
                        // here, and that is caught below too.
                        mLengthList.add(aDouble + "米");
                        mLengthAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

}

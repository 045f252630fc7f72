/*
 * Builder-style helper that shows a list of strings in a popup anchored to a view. The setters
 * store the activity, the items and the anchor. builder() inflates the layout, attaches an adapter
 * over mItems and creates the SmartPopupWindow, and show() opens it at the anchor. setContext must
 * be called before builder(). The adapter reads mItems each time the list is drawn, so the items
 * must be set before then.
 */
package com.mellalor.car.window;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mellalor.car.R;
import com.mellalor.fastlib.utils.RuleUtils;
import com.mellalor.fastlib.widget.SmartPopupWindow;

import java.util.Arrays;
import java.util.List;

public class SimpleListPop {

    /**
     * Used for inflating the layout, creating each row's TextView and converting dp; must be set
     * before builder().
     */
    private Activity mContext;
    /**
     * Stays null until builder() runs, and show and dismiss check for that.
     */
    private SmartPopupWindow mPopupWindow;//弹出框
    private View mAnchor;
    /**
     * The adapter reads this list on each getCount and getView call and does not copy it, so the
     * rows reflect whatever the list holds when it is laid out.
     */
    private List<String> mItems;
    private ListView mListView;

    /**
     * 创建视图
     *
     * @return 当前对象
     */
    public SimpleListPop builder() {
        // With a null root, the layout root's own params are not applied against a parent; the
        // popup size is set further down instead.
        View contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.pop_simple_list, null);

        mListView = (ListView) contentView.findViewById(R.id.lv);
        mListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public Object getItem(int position) {
                return mItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses convertView when the list passes one back. Every row is a plain TextView
                // created here, which is why the cast below holds.
                if (convertView == null) {
                    convertView = new TextView(mContext);
                }

                // Each row spans the full width and is 40dp tall, converted to pixels for this
                // activity, for example 80px at a density of 2.0.
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        (int) RuleUtils.convertDp2Px(mContext, 40)
                );

                TextView tv = (TextView) convertView;
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(14); //sp
                tv.setLayoutParams(params);
                tv.setTextColor(Color.WHITE);
                tv.setText(mItems.get(position));

                return convertView;
            }
        });

        // The popup wraps its content, is drawn at 0.8 alpha, and closes when the user touches
        // outside it.
        mPopupWindow = SmartPopupWindow.Builder
                .build(mContext, contentView)
                .setAlpha(0.8f)
                .setOutsideTouchDismiss(true)
                .setAnimationStyle(R.style.PopDownUpAnimStyle)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .createPopupWindow();

        return this;
    }

    /**
     * 展示弹出框
     *
     * @return 当前对象
     */
    public SimpleListPop show() {
        // Does nothing if builder() has not created the popup yet.
        if (null != mPopupWindow) {
            mPopupWindow.showAtAnchorView(mAnchor, 1, 0);
        }
        return this;
    }

    /**
     * 消失
     */
    public void dismiss() {
        // Like show, this does nothing before builder() has run.
        if (null != mPopupWindow) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 设置上下文
     *
     * @param context Activity
     * @return 当前对象
     */
    public SimpleListPop setContext(Activity context) {
        mContext = context;
        return this;
    }

    public SmartPopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public ListView getView() {
        return mListView;
    }

    public SimpleListPop setItems(List<String> items) {
        mItems = items;
        return this;
    }

    /**
     * Arrays.asList wraps the array without copying it, so later writes to the array show up in
     * the list.
     */
    public SimpleListPop setItems(String[] data) {
        mItems = Arrays.asList(data);
        return this;
    }

    /**
     * The anchor is read only in show(), so it can be set before or after builder().
     */
    public SimpleListPop setAnchor(View anchor) {
        mAnchor = anchor;
        return this;
    }

}

/*
 * Styles a RadioGroup as a segmented control. initAttr reads stroke, corner radius, text and
 * background colors from XML attributes. The constructor paints the rounded outer background and
 * middle dividers. A private checked-change listener restyles every child through changeColor and
 * then forwards the event to the listener given to setListener.
 */
package com.mellalor.car.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mellalor.car.R;

public class CustomSegmentView extends RadioGroup {
    private int strokeWidth;
    private int strokeColor;
    private int roundRadius;
    private int selectTextColor;
    private int normalTextColor;
    private int bgColor;
    private int selectBgColor;
    /**
     * Receives check changes after restyling; the group's own OnCheckedChangeListener slot is
     * taken by the constructor, so callers register here instead.
     */
    private RadioGroup.OnCheckedChangeListener mListener;

    private Context mContext;

    public CustomSegmentView(Context context) {
        this(context, null);
    }

    public CustomSegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initAttr(attrs);

        // All eight radii are equal, giving the whole group uniformly rounded corners with the
        // attribute stroke.
        Drawable colorDrawable = getColorDrawable(bgColor, strokeWidth,
                new float[]{roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius});
        if (colorDrawable != null) {
            this.setBackground(colorDrawable);
        }


        // Restyling runs only from this callback, so children keep their XML look until the first
        // checked-state change.
        this.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {//处理单选状态的改变
                changeColor(group);//设置样式
                if (mListener != null) {
                    mListener.onCheckedChanged(group, checkedId);
                }
            }
        });

        //设置RadioButton的间隔
        setShowDividers(RadioGroup.SHOW_DIVIDER_MIDDLE);
        // The divider uses the selected background color and carries no stroke; strokeWidth sets
        // only its size.
        Drawable colorDrawable2 = getColorDrawable2(selectBgColor, strokeWidth,
                new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        this.setDividerDrawable(colorDrawable2);
    }

    public void setListener(RadioGroup.OnCheckedChangeListener listener) {
        this.mListener = listener;
    }

    private void changeColor(RadioGroup group) {
        final int childCount = group.getChildCount();//得到子元素的个数RadioButton
        // With fewer than two buttons there is no first/last distinction, so nothing is restyled.
        if (childCount < 2)
            return;//如果单选按钮数小于2将不会有任何的改变
        for (int index = 0; index < childCount; index++) {
            // Every child must be a RadioButton, or this cast throws.
            RadioButton rb = (RadioButton) group.getChildAt(index);
            if (rb.getId() == group.getCheckedRadioButtonId()) {
                if (index == 0) {//第一个子RadioButton
                    // Radii come as x/y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so the first button rounds only its left corners and the last
                    // only its right ones, matching the group outline.
                    rb.setBackground(getColorDrawable(selectBgColor, 0,
                            new float[]{roundRadius, roundRadius, 0, 0, 0, 0, roundRadius, roundRadius}));
                } else if (index == group.getChildCount() - 1) {//最后一个子RadioButton
                    rb.setBackground(getColorDrawable(selectBgColor, 0,
                            new float[]{0, 0, roundRadius, roundRadius, roundRadius, roundRadius, 0, 0}));
                } else {//中间的子RadioButton
                    rb.setBackground(getColorDrawable(selectBgColor, 0,
                            new float[]{0, 0, 0, 0, 0, 0, 0, 0}));
                }
                rb.setTextColor(selectTextColor);//RadioButton被选中
            } else {
                rb.setTextColor(normalTextColor);//RadioButton没有被选中
                // Unchecked buttons clear any earlier selected background so only one segment
                // stays highlighted.
                rb.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.CustomSegmentView);
        // Attributes are read by position in the styleable array, so each index must match the
        // declared attribute order; missing colors default to 0.
        strokeWidth = array.getDimensionPixelOffset(5, 0);
        strokeColor = array.getColor(4, Color.TRANSPARENT);
        roundRadius = array.getDimensionPixelOffset(1, 0);
        selectTextColor = array.getColor(3, 0);
        normalTextColor = array.getColor(0, 0);
        bgColor = array.getColor(6, 0);
        selectBgColor = array.getColor(2, 0);
        //回收TypedArray
        array.recycle();
    }

    /**
     * 获取带圆角、边框的矩形Drawable
     */
    private Drawable getColorDrawable(int bgColor, int strokeWidth, float[] corners) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The stroke color comes from the strokeColor field, not a parameter; selected segments
        // pass width 0 and get no border.
        if (strokeWidth != 0) {
            gradientDrawable.setStroke(strokeWidth,
                    strokeColor == 0 ? Color.TRANSPARENT : strokeColor);
        }
        // A color of 0 means leave the shape unfilled.
        if (bgColor != 0) {
            gradientDrawable.setColor(bgColor);
        }
        if (corners != null) {
            gradientDrawable.setCornerRadii(corners);
        }
        return gradientDrawable;
    }

    /**
     * 如果.setShape(0)不设置默认是填充矩形
     */
    private Drawable getColorDrawable2(int bgColor, int strokeWidth, float[] corners) {

        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 0 is a rectangle; setSize gives the divider an intrinsic width of strokeWidth and
        // a height of 10 px.
        gradientDrawable.setShape(0);

        if (strokeWidth != 0) {
            gradientDrawable.setSize(strokeWidth, 10);
        }
        if (bgColor != 0) {
            gradientDrawable.setColor(bgColor);
        }
        if (corners != null) {
            gradientDrawable.setCornerRadii(corners);
        }
        return gradientDrawable;
    }
}

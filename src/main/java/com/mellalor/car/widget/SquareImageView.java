/*
 * Image view whose height follows its measured width times ratio, which makes it square by
 * default. The width comes from the parent's measure spec, and both sizes are then forced on the
 * superclass as exact specs.
 */
package com.mellalor.car.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {

    /**
     * Height-to-width factor; 1.0 gives equal sides, 0.5 would make a 300 px wide view 150 px
     * tall.
     */
    float ratio = 1.0f;

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareImageView(Context context) {
        this(context, (AttributeSet) null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY but 0 for UNSPECIFIED, so
        // an unconstrained width yields a 0×0 view.
        setMeasuredDimension(
                getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        int size = getMeasuredWidth();
        // The incoming height spec is ignored; both dimensions are passed as EXACTLY so the
        // superclass cannot change them.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (size * ratio), MeasureSpec.EXACTLY));
    }
}

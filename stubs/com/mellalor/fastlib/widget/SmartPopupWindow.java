// Replacement for the maker's fastlib SmartPopupWindow: a PopupWindow built in steps, shown beside an anchor, dimming its screen.
package com.mellalor.fastlib.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class SmartPopupWindow extends PopupWindow {
    /** Places for showAtAnchorView's vertical argument; any other value centres on the anchor. */
    public static final int ABOVE = 1;
    public static final int BELOW = 2;

    private final Activity mActivity;
    private float mAlpha = 1f;

    private SmartPopupWindow(Activity activity, View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
    }

    /**
     * vertical: ABOVE or BELOW the anchor, else over its middle; horizontal: 0 centres the popup
     * on the anchor, any other value lines up their left edges.
     */
    public void showAtAnchorView(View anchor, int vertical, int horizontal) {
        View content = getContentView();
        content.measure(measureSpec(getWidth()), measureSpec(getHeight()));
        int height = content.getMeasuredHeight();
        int xOff = 0;
        if (horizontal == 0 && getWidth() != ViewGroup.LayoutParams.MATCH_PARENT) {
            xOff = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        }
        int yOff;
        if (vertical == BELOW) {
            yOff = 0;
        } else if (vertical == ABOVE) {
            yOff = -(anchor.getHeight() + height);
        } else {
            yOff = -(anchor.getHeight() + height) / 2;
        }
        showAsDropDown(anchor, xOff, yOff);
        setScreenAlpha(mAlpha);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setScreenAlpha(1f);
    }

    private void setScreenAlpha(float alpha) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }

    private static int measureSpec(int size) {
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    public static class Builder {
        private final SmartPopupWindow mWindow;

        private Builder(SmartPopupWindow window) {
            mWindow = window;
        }

        public static Builder build(Activity activity, View contentView) {
            return new Builder(new SmartPopupWindow(activity, contentView));
        }

        /** Alpha of the screen behind the popup while it shows. */
        public Builder setAlpha(float alpha) {
            mWindow.mAlpha = alpha;
            return this;
        }

        public Builder setOutsideTouchDismiss(boolean dismiss) {
            mWindow.setOutsideTouchable(dismiss);
            // Older Androids pass outside touches on only when there is a background.
            mWindow.setBackgroundDrawable(dismiss ? new ColorDrawable(Color.TRANSPARENT) : null);
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            mWindow.setAnimationStyle(animationStyle);
            return this;
        }

        public Builder setSize(int width, int height) {
            mWindow.setWidth(width);
            mWindow.setHeight(height);
            return this;
        }

        public SmartPopupWindow createPopupWindow() {
            return mWindow;
        }
    }
}

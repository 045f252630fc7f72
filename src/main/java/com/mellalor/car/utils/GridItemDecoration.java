/*
 * RecyclerView divider drawn from a single Drawable. getItemOffsets reserves space before every
 * item except the first: above it in vertical mode, or left of it in horizontal mode. onDrawOver
 * then paints the drawable along both the top and the left edge of every attached child, whatever
 * the orientation, on top of the item views. Both methods do nothing when the drawable is null.
 */
package com.mellalor.car.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    //Drawable
    private Drawable dividerDrawable;
    /**
     * Stays VERTICAL unless the three-argument constructor is used.
     */
    private int orientation=LinearLayoutManager.VERTICAL;

    public GridItemDecoration(Context ctx, int drawableId){
        this.dividerDrawable = ctx.getResources().getDrawable(drawableId);
    }

    public GridItemDecoration(Context ctx, int drawableId, int orientation){
        this.dividerDrawable = ctx.getResources().getDrawable(drawableId);
        this.orientation=orientation;
    }

    /**
     * Accepts a null drawable; both overrides then return early and the decoration has no effect.
     */
    public GridItemDecoration(Drawable dividerDrawable){
        this.dividerDrawable=dividerDrawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        /**需要考虑分割线的尺寸
         * 更具用户的位置确定的偏移量，由于是绘制在item视图的外部，所以item视图在展示的时候必须为其预留绘制区域的尺寸，所以是绘制的外部。
         * 用户确定预留给item视图的绘制空间，我们需要为其绘制分割线，而绘制的空间在item视图确定的时候就需要预留出来，否则空间可能不够，
         * 所以将其绘制区域的尺寸设定为分割线的长宽(即：Drawable的固有宽度、固有高度分别作为itemView绘制区域的长宽)。
         */
        if(dividerDrawable == null) return;
        // Layout position 0 gets no offset, so there is no gap before the first item.
        if (parent.getChildLayoutPosition(view) < 1){
            return ;
        }
        // Any orientation value other than the two LinearLayoutManager constants leaves outRect at
        // zero.
        if (orientation== LinearLayoutManager.VERTICAL){
            // For example, a drawable with intrinsic height 2 px pushes every item from position 1
            // down by 2 px.
            outRect.top = dividerDrawable.getIntrinsicHeight();
        }else if(orientation== LinearLayoutManager.HORIZONTAL){
            outRect.left = dividerDrawable.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(dividerDrawable == null) return;

        /**
         * getPaddingLeft()是指RecyclerView内容区域距离父布局左边的偏移量（Padding），由布局文件指定。
         * 在确定好计算分割线Rect区域的数据后，就开始真正在Canvas画布上绘制Divider（Drawable）。
         * dynamicTopRect是指itemView（Item视图）上边的一块区域，dynamicLeftRect是指itemView左边的一块区域，这两块区域的作用就是绘制分割线使用的。
         * parent指的是RecyclerView
         * parent.getChildCount()就是指RecyclerView的Child（Item视图View）的个数，item视图的个数仅仅是屏幕显示的那几个，而不是数据的个数。
         */
        // 每个item的左边和上边都绘制分割线，与方向无关
        int childCount = parent.getChildCount();
        // The top divider runs to the full parent width and ignores the right padding.
        int right = parent.getWidth();
        // getChildCount counts only attached, mostly visible views, so dividers are drawn only for
        // those.
        for(int i=0;i<childCount;i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // 设置分割区域的Rect（矩形）
            Rect dynamicTopRect = new Rect();
            dynamicTopRect.left = parent.getPaddingLeft() + params.leftMargin;
            // The top strip ends at the view's top minus its top margin and is as tall as the
            // drawable. For example, with top 100, margin 0 and height 2, it spans y 98 to 100.
            dynamicTopRect.bottom = view.getTop() - params.topMargin;
            dynamicTopRect.top = dynamicTopRect.bottom - dividerDrawable.getIntrinsicHeight();
            dynamicTopRect.right = right;

            Rect dynamicLeftRect = new Rect();
            // The left strip spans the child's height and ends at its left edge minus the left
            // margin, with the drawable's intrinsic width.
            dynamicLeftRect.top = view.getTop() + params.topMargin;
            dynamicLeftRect.bottom = view.getBottom() + params.bottomMargin;
            dynamicLeftRect.right = view.getLeft() - params.leftMargin;
            dynamicLeftRect.left = dynamicLeftRect.right - dividerDrawable.getIntrinsicWidth();

            //绘制
            dividerDrawable.setBounds(dynamicLeftRect);
            dividerDrawable.draw(c);
            dividerDrawable.setBounds(dynamicTopRect);
            dividerDrawable.draw(c);
        }
    }

}

/*
 * Draws a vertical timeline in a left gutter beside each visible RecyclerView item. getItemOffsets
 * reserves the gutter, and onDraw puts one circle per attached child inside it, joined by vertical
 * line segments. The constructor resolves colors and pixel sizes once, and both callbacks read
 * them on every pass.
 */
package com.mellalor.car.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mellalor.car.R;

public class CustomDivider2ItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private Paint mPaint2;
    private int itemView_leftinterval;
    private int itemView_topinterval;

    private int circle_topinterval;
    private int circle_radius;

    public CustomDivider2ItemDecoration(Context mContext) {
        mPaint=new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mContext.getResources().getColor(R.color.colorPrimary));

        mPaint2=new Paint();
        mPaint2.setStrokeWidth(2);
        mPaint2.setAntiAlias(true);

        mPaint2.setStyle(Paint.Style.STROKE);
        mPaint2.setColor(mContext.getResources().getColor(R.color.colorPrimary));

        itemView_leftinterval=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_40);
        itemView_topinterval=0;


        circle_topinterval=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_6);
        circle_radius=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_4);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the left edge is reserved and the top stays 0, so adjacent items touch and the
        // per-item line segments join into one continuous line.
        outRect.set(itemView_leftinterval,itemView_topinterval,0,0);

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for(int i = 0;i<childCount;i++){
            View childView = parent.getChildAt(i);

            //通过view的坐标转换获取我们的绘制圆心点坐标
            float x = childView.getLeft()-itemView_leftinterval/3;
            // With the top interval at 0 this reduces to top + radius + circle offset, e.g. top
            // 100, radius 4, offset 6 gives y = 110.
            float y = childView.getTop()-itemView_topinterval+(itemView_topinterval +circle_radius*2)/2+circle_topinterval;
            // Index 0 is the first attached child, not adapter position 0, so the filled circle
            // moves with scrolling.
            if(i==0){
                c.drawCircle(x,y,circle_radius,mPaint);
            }
            else {
                c.drawCircle(x,y,circle_radius,mPaint2);
            }
            // The segment above the circle is skipped for the first child and the one below for
            // the last, so the line ends at the outermost circles.
            if(i!=0){

                c.drawLine(x, childView.getTop()-itemView_topinterval,x,y-circle_radius,mPaint2);
            }
            if(i!=childCount-1){

                c.drawLine(x, y+circle_radius,x,childView.getBottom(),mPaint2);
            }
        }
    }
}

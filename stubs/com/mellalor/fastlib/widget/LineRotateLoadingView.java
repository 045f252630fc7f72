// Replacement for the maker's fastlib LineRotateLoadingView: a ring of lines that turns while the view is shown.
package com.mellalor.fastlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Turns whenever it is attached and shown, so callers start and stop it with setVisibility.
 */
public class LineRotateLoadingView extends View {
    private static final int LINES = 12;
    private static final long STEP_MS = 80;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mHead;
    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            mHead = (mHead + 1) % LINES;
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public LineRotateLoadingView(Context context) {
        this(context, null);
    }

    public LineRotateLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        mPaint.setStrokeWidth(radius / 6);
        for (int i = 0; i < LINES; i++) {
            // The head line is opaque; the ones behind it fade out.
            mPaint.setAlpha(255 * (LINES - (mHead - i + LINES) % LINES) / LINES);
            canvas.save();
            canvas.rotate(360f * i / LINES, cx, cy);
            canvas.drawLine(cx, cy - radius + radius / 6, cx, cy - radius / 2, mPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mStep);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateTurning();
    }

    private void updateTurning() {
        removeCallbacks(mStep);
        if (isAttachedToWindow() && isShown()) {
            postDelayed(mStep, STEP_MS);
        }
    }
}

package com.mellalor.car.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * The six-digit payment code field: six boxes in a row, a dot in each box typed. It takes digits
 * only and at most six; read it with getText and follow it with a TextWatcher.
 */
public class PasswordEditText extends AppCompatEditText {
    private static final int LENGTH = 6;
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordEditText(Context context) {
        super(context);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        float density = getResources().getDisplayMetrics().density;
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(density);
        mBoxPaint.setColor(Color.LTGRAY);
        mDotPaint.setColor(Color.BLACK);
    }

    /**
     * Draws the boxes and dots in place of the text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mBoxPaint.getStrokeWidth();
        float boxWidth = (getWidth() - stroke) / LENGTH;
        float height = getHeight() - stroke;
        float half = stroke / 2;
        canvas.drawRect(half, half, half + boxWidth * LENGTH, half + height, mBoxPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(half + boxWidth * i, half, half + boxWidth * i, half + height, mBoxPaint);
        }
        int typed = getText() == null ? 0 : getText().length();
        float radius = Math.min(boxWidth, height) / 8;
        for (int i = 0; i < typed; i++) {
            canvas.drawCircle(half + boxWidth * (i + 0.5f), half + height / 2, radius, mDotPaint);
        }
    }
}

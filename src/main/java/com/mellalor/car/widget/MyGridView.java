/*
 * GridView that measures tall enough to show every row at once. It can also report taps on empty
 * space: when a listener is set, an ACTION_UP that lands on no item is passed to it, and its
 * return value decides whether the event is consumed.
 */
package com.mellalor.car.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView {
	/**
	 * 无效位置监听器
	 *
	 */
	public interface OnTouchInvalidPositionListener{
		/**
		 * 
		 * @param position
		 * 点击位置
		 * @return
		 * true 消费掉此事件
		 * false 不消费此事件
		 */
		public boolean onTouchInvalidPosition(int position);
	}

	/**
	 * While null, touch handling is exactly GridView's.
	 */
	private OnTouchInvalidPositionListener onTouchInvalidPositionListener;

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to
		// fit; AT_MOST with this bound lets the grid take its full content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		if (onTouchInvalidPositionListener == null)

			return super.onTouchEvent(ev);

		if (!isEnabled())

			// A disabled view that is clickable still consumes the touch

			// events, it just doesn't respond to them.

			return isClickable() || isLongClickable();

		// pointToPosition returns a negative position when the point hits no item, such as blank
		// space after the last cell.
		final int motionPosition = pointToPosition((int) ev.getX(),

		(int) ev.getY());

		if (ev.getAction() == MotionEvent.ACTION_UP && motionPosition < 0) {

			// The superclass still sees the UP event so its own gesture state ends before the
			// listener decides the return value.
			super.onTouchEvent(ev);

			return onTouchInvalidPositionListener.onTouchInvalidPosition(motionPosition);
		}

		return super.onTouchEvent(ev);

	}

	public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener onTouchInvalidPositionListener) {
		this.onTouchInvalidPositionListener = onTouchInvalidPositionListener;
	}
}

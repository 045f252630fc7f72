// Stand-in for the BadgeView library's QBadgeView: a red badge with a number or a dot, drawn in the overlay
// of the view it is bound to.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

/**
 * Draws itself as a Drawable in the target's overlay, unlike the library's QBadgeView, a
 * FrameLayout that bindTarget puts in the target's place in its parent; dragging the badge away
 * and its shadow are not offered here.
 */
public class QBadgeView extends Drawable implements Badge {

    private final float mDensity;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mTarget;
    private int mNumber;
    private int mGravity = Gravity.END | Gravity.TOP;
    private boolean mExact;
    private float mOffsetX;
    private float mOffsetY;

    public QBadgeView(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mBackgroundPaint.setColor(0xFFE84E40);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics()));
        mOffsetX = mOffsetY = mDensity;
    }

    public Badge bindTarget(View target) {
        mTarget = target;
        setBounds(0, 0, target.getWidth(), target.getHeight());
        target.getOverlay().add(this);
        target.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                setBounds(0, 0, right - left, bottom - top);
            }
        });
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mNumber = badgeNumber;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setExactMode(boolean isExact) {
        mExact = isExact;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? offsetX * mDensity : offsetX;
        mOffsetY = isDpValue ? offsetY * mDensity : offsetY;
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mNumber == 0 || mTarget == null) {
            return;
        }
        String text = mNumber < 0 ? "" : !mExact && mNumber > 99 ? "99+" : String.valueOf(mNumber);
        float radius = text.isEmpty() ? 4 * mDensity : 8 * mDensity;
        float halfWidth = Math.max(radius, mTextPaint.measureText(text) / 2 + 4 * mDensity);
        Rect badge = new Rect();
        Gravity.apply(mGravity, (int) (2 * halfWidth), (int) (2 * radius), getBounds(),
                (int) mOffsetX, (int) mOffsetY, badge, mTarget.getLayoutDirection());
        canvas.drawRoundRect(new RectF(badge), radius, radius, mBackgroundPaint);
        if (!text.isEmpty()) {
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            canvas.drawText(text, badge.exactCenterX(),
                    badge.exactCenterY() - (metrics.ascent + metrics.descent) / 2, mTextPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mBackgroundPaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mBackgroundPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

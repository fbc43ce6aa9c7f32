/*
 * A Button clipped to a rounded rectangle that draws a translucent circle growing from the touch
 * point while the button is pressed. On ACTION_DOWN, onTouchEvent records the point and starts a
 * 300 ms animator whose updates set the radius and invalidate. draw clips to the rounded shape,
 * draws the button, then draws the circle over it. The point and the radius are state shared
 * between the touch handler, the animator and draw.
 */
package com.cydetec.common.ui.other;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * 主要功能：圆角按钮，按下时从触点扩散水波纹
 */
public class CommonRippleButton extends Button {
    private final Paint mRipplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Zero by default, which gives square corners until setRoundRadius is called.
     */
    private float mRoundRadius;
    private float mRippleX;
    private float mRippleY;
    private float mRippleRadius;
    private ValueAnimator mRippleAnim;

    public CommonRippleButton(Context context) {
        super(context);
        // Translucent black, so the ripple darkens the button without hiding its text.
        mRipplePaint.setColor(0x33000000);
    }

    public CommonRippleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRipplePaint.setColor(0x33000000);
    }

    /**
     * Background and ripple are both clipped to this corner radius, in px.
     */
    public void setRoundRadius(float radius) {
        mRoundRadius = radius;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled() && event.getAction() == MotionEvent.ACTION_DOWN) {
            mRippleX = event.getX();
            mRippleY = event.getY();
            if (mRippleAnim != null) {
                // Cancelling the running animator stops it from writing the radius any further, so
                // a quick second touch starts again from zero at the new point.
                mRippleAnim.cancel();
            }
            // Grows from the touch point until it covers the farthest corner.
            mRippleAnim = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()));
            // E.g. a 300 by 400 px button gets a final radius of hypot(300, 400) = 500 px, reached
            // after 300 ms.
            mRippleAnim.setDuration(300);
            mRippleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mRippleRadius = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mRippleAnim.start();
        }
        // The superclass still handles every event, so clicks and the pressed state work as in a
        // plain Button.
        return super.onTouchEvent(event);
    }

    @Override
    public void draw(Canvas canvas) {
        // The canvas is scrolled with the text, so the shape follows the scroll offset.
        final int left = getScrollX();
        final int top = getScrollY();
        mRect.set(left, top, left + getWidth(), top + getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRoundRadius, mRoundRadius, Path.Direction.CW);
        // save and restore bracket the clip, so it does not carry over to whatever the parent
        // draws next.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        // The ripple shows only while the button is held.
        if (isPressed() && mRippleRadius > 0) {
            canvas.drawCircle(left + mRippleX, top + mRippleY, mRippleRadius, mRipplePaint);
        }
        canvas.restore();
    }
}

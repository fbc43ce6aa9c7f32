/*
 * Draws an arc whose length swings between 40 and 260 degrees while it rotates. onDraw advances
 * one frame and ends with invalidate, so drawing repeats frame after frame. Each frame moves the
 * start angle 5 degrees forward. A four-state machine then holds the arc short for 20 frames,
 * grows it by 5 degrees a frame up to 260, and holds it long for 20 frames. Finally it shrinks the
 * arc by pulling the trailing end forward until it is 40 degrees again. Colour and stroke width
 * are applied on every draw, so the setters take effect on the next frame.
 */
package com.cydetec.common.ui.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cydetec.common.R;
import com.cydetec.common.ui.other.CommonUIUtils;

/**
 * for rotate loading view
 */
public class CommonProgressWheel extends View {
    /**
     * Number of frames the arc stays at its shortest or longest length before it changes.
     */
    private static final int WAITING_COUNT = 20;
    private static final int STATE_WATING_SMALL = 0x01;
    private static final int STATE_WATING_BIG = 0x02;
    private static final int STATE_BIG_TO_SMALL = 0x03;
    private static final int STATE_SMALL_TO_BIG = 0x04;

    private static final int ANGLE_SMALL = 40;
    private static final int ANGLE_BIG = 260;
    private static final int LOADING_SPEED = 5;

    private Paint mPaint;
    private RectF mRect;

    private int mStrokWidth;
    private int mStrockColor;
    private int mState;
    private int mWaitingCount;
    private int mStartAngle;
    private int mSweepAngle;


    public CommonProgressWheel(Context context) {
        this(context, null);
    }

    public CommonProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mStrokWidth = CommonUIUtils.dip2px(getContext(), 4);
        mStrockColor = getResources().getColor(R.color.common_bg_green);

        mSweepAngle = ANGLE_SMALL;
        mState = STATE_WATING_SMALL;

    }

    public void setWheelColor(int color) {
        mStrockColor = color;
    }

    public void setWheelWidth(int width) {
        mStrokWidth = width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRect == null) {
            // Built once, from the size and stroke width at the first draw. The inset is half the
            // stroke plus a pixel, so the centred stroke stays inside the view: a 4 px stroke
            // gives 3 px on the left and top and 4 px on the right and bottom.
            int halfStrockW = mStrokWidth >> 1;
            mRect = new RectF(halfStrockW + 1, halfStrockW + 1, this.getWidth() - halfStrockW - 2,
                    this.getHeight() - halfStrockW - 2);
        }
        mPaint.setColor(mStrockColor);
        mPaint.setStrokeWidth(mStrokWidth);

        mStartAngle += LOADING_SPEED;
        canvas.drawArc(mRect, mStartAngle, mSweepAngle, false, mPaint);
        switch (mState) {
            case STATE_WATING_SMALL:
                mWaitingCount++;
                if (mWaitingCount == WAITING_COUNT) {
                    mWaitingCount = 0;
                    mState = STATE_SMALL_TO_BIG;
                }
                break;

            case STATE_WATING_BIG:
                mWaitingCount++;
                if (mWaitingCount == WAITING_COUNT) {
                    mWaitingCount = 0;
                    // Re-anchors the same 260 degree arc at its far end with a negative sweep. For
                    // example, start 100 with sweep 260 becomes start 360 with sweep -260, which
                    // still covers 100 to 360.
                    mStartAngle += mSweepAngle;
                    mSweepAngle = -mSweepAngle;
                    mState = STATE_BIG_TO_SMALL;
                }
                break;

            case STATE_BIG_TO_SMALL:
                // The sweep climbs from -260 by 5 a frame while the start also moves 5, so the
                // tail gains 10 degrees a frame; the sweep reaches -40 after 44 frames.
                mSweepAngle += LOADING_SPEED;
                if (mSweepAngle >= -ANGLE_SMALL) {
                    // Turns back to a positive sweep anchored at the tail. For example, start 580
                    // with sweep -40 becomes start 540 with sweep 40, which is the same arc.
                    mSweepAngle = ANGLE_SMALL;
                    mStartAngle -= mSweepAngle;
                    mState = STATE_WATING_SMALL;
                }
                break;

            case STATE_SMALL_TO_BIG:
                // Growing from 40 to 260 degrees in 5 degree steps takes 44 frames.
                mSweepAngle += LOADING_SPEED;
                if (mSweepAngle >= ANGLE_BIG) {
                    mSweepAngle = ANGLE_BIG;
                    mState = STATE_WATING_BIG;
                }
                break;
        }
        this.invalidate();
    }
}

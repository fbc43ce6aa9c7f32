/*
 * An image view that spins its drawable while it is visible. initView sets a default icon when no
 * drawable was given, builds an endless linear rotation from 0 to 360 degrees about the view's
 * centre, and starts it if the view is already visible. onVisibilityChanged then starts or clears
 * the rotation when this view itself is shown or hidden.
 */
package com.cydetec.common.ui.loading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.cydetec.common.R;
import com.cydetec.common.ui.other.CommonNonBitmapScalingImageView;

/**
 * 自定义圆形loading类
 */
public class CommonLoadingCircle extends CommonNonBitmapScalingImageView {
    private RotateAnimation mAnimation;
    /**
     * Milliseconds per full turn, so 1000 gives one revolution per second.
     */
    private final int mDuration = 1000;

    public CommonLoadingCircle(Context context) {
        super(context);
        initView();
    }

    public CommonLoadingCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private final void initView() {
        Drawable src = getDrawable();
        if (src == null) {
            // 默认图标
            setImageResource(R.drawable.common_icon1);
        }

        // 动画
        initAnimation();

        // 显示时，启动loading动画
        if (getVisibility() == View.VISIBLE) {
            startLoading();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility changes of ancestors are ignored; only a change to this view's own visibility
        // starts or stops the spin.
        if (this == changedView) {
            if (visibility == View.VISIBLE) {
                startLoading();
            } else {
                stopLoading();
            }
        }
    }

    public void startLoading() {
        // getAnimation() is non-null while the rotation is attached, so repeated calls do not
        // restart it from 0 degrees. clearAnimation in stopLoading removes it, so the next start
        // works again.
        if (getAnimation() == null) {
            startAnimation(mAnimation);
        }
    }

    public void stopLoading() {
        clearAnimation();
    }

    // 初始化动画，循环转圈
    private void initAnimation() {
        mAnimation = new RotateAnimation(
                0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setFillEnabled(true);
        mAnimation.setFillAfter(true);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(mDuration);
        mAnimation.setRepeatCount(Animation.INFINITE);
    }
}

/*
 * An ImageView that works as a check box: a click calls toggle, which flips the checked flag,
 * redraws and tells the listener. refreshView picks one of six images from the enabled, pressed
 * and checked state. drawableStateChanged reruns refreshView whenever the view's drawable state
 * changes, such as on a press or on enabling, so the image follows the view without callers
 * refreshing it.
 */
package com.cydetec.common.ui.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cydetec.common.R;

/**
 * 主要功能：图片样式的CheckBox
 */
public class CommonCheckBox1 extends ImageView implements ICustomCheckBox, View.OnClickListener {
    /**
     * Checked/unchecked pairs: enabled, disabled, then pressed.
     */
    private int[] mDrawables = {R.drawable.common_checkbox1_checked, R.drawable.common_checkbox1_unchecked,
            R.drawable.common_checkbox1_checked_disabled, R.drawable.common_checkbox1_unchecked_disabled,
            R.drawable.common_checkbox1_checked, R.drawable.common_checkbox1_unchecked};
    private boolean mChecked;
    private OnCheckChangedListener mListener;

    public CommonCheckBox1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        refreshView();
    }

    /**
     * Takes effect on the next refreshView().
     */
    public void setButtonDrawables(int[] drawables) {
        // The array needs at least six ids in the order mDrawables uses, since refreshView reads
        // indexes up to 5.
        mDrawables = drawables;
    }

    public void refreshView() {
        // Each state owns a checked/unchecked pair, and disabled wins over pressed; e.g. enabled,
        // pressed and unchecked gives 4 + 1 = 5.
        int pair = !isEnabled() ? 2 : isPressed() ? 4 : 0;
        setImageResource(mDrawables[pair + (mChecked ? 0 : 1)]);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Also called from the super constructor, before the drawables are set.
        if (mDrawables != null) {
            refreshView();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // This does not notify the listener; only toggle does.
        if (mChecked != checked) {
            mChecked = checked;
            refreshView();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        // Unlike setChecked, this always flips the state, so repeated clicks alternate it and each
        // click notifies once.
        mChecked = !mChecked;
        refreshView();
        if (mListener != null) {
            mListener.onCheckChanged(this, mChecked);
        }
    }

    @Override
    public void setOnCheckedChangedListener(OnCheckChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        toggle();
    }
}

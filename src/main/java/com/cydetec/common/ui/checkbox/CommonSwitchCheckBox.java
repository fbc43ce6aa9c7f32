/*
 * Switch-style checkbox built on a plain Button. refreshDrawables maps the type to four
 * backgrounds (on or off, enabled or disabled). refreshView uses the checked flag and enabled
 * state to pick the background, the side padding and the label, and each state change ends in
 * refreshView. A click on the view calls toggle, the only path that notifies the
 * OnCheckChangedListener.
 */
package com.cydetec.common.ui.checkbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.cydetec.common.R;
import com.cydetec.common.ui.other.CommonUIUtils;

/**
 * 主要功能：开关样式的CheckBox
 */
public final class CommonSwitchCheckBox extends Button implements ICustomCheckBox, View.OnClickListener {
    public static final int TYPE_GREEN_GREY = 1;
    public static final int TYPE_GREEN_RED = 2;

    /**
     * 类型
     */
    private int mType = TYPE_GREEN_GREY;
    /**
     * 是否选中
     */
    private boolean mChecked;

    private int mDrawableOnEnable;// 选中时
    private int mDrawableOffEnable;// 非选中时
    private int mDrawableOnDisable;
    private int mDrawableOffDisable;
    private OnCheckChangedListener mListener;

    public CommonSwitchCheckBox(Context context) {
        super(context);
        init();
    }

    public CommonSwitchCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the exact string "true" for the checked attribute starts the switch on; a missing,
        // empty or other value leaves it off.
        String checked = CommonUIUtils.getValueFromAttrs(context, attrs, "checked");
        if (!TextUtils.isEmpty(checked) && checked.equals("true")) {
            this.mChecked = true;
        }
        init();
    }

    private void init() {
        // The view registers itself as its own click listener; a later outside setOnClickListener
        // replaces it, and clicks stop toggling.
        setOnClickListener(this);
        setTextColor(getContext().getResources().getColor(R.color.common_font_color_7));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.common_font_size_f));
        refreshView();
    }

    /**
     * Only TYPE_GREEN_GREY and TYPE_GREEN_RED are accepted; any other value is stored and then
     * makes refreshView throw IllegalArgumentException.
     */
    public void setType(int type) {
        this.mType = type;
        refreshView();
    }

    public void setTextOn(int txtRes) {
        String txt = getContext().getString(txtRes);
        setTextOn(txt);
    }

    public void setTextOff(int txtRes) {
        String txt = getContext().getString(txtRes);
        setTextOff(txt);
    }

    private CharSequence mtxtOn;

    /**
     * Stores the label for the on state and shows it now only if the switch is on; otherwise
     * refreshView shows it when the switch turns on.
     */
    public void setTextOn(CharSequence txt) {
        mtxtOn = txt;
        if (mChecked) setText(txt);
    }

    private CharSequence mtxtOff;

    public void setTextOff(CharSequence txt) {
        mtxtOff = txt;
        if (!mChecked) setText(txt);
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshes only when the state actually changes and never calls the listener, so
        // programmatic changes are silent.
        if (mChecked != checked) {
            this.mChecked = checked;
            refreshView();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    private void refreshView() {
        refreshDrawables();
        // Example: when checked, padding is dip2px(6) on the left and dip2px(28) on the right;
        // unchecked mirrors this to 28 left and 6 right, pushing the label to the opposite side.
        int paddingLeft = CommonUIUtils.dip2px(getContext(), 6);
        int paddingRight = CommonUIUtils.dip2px(getContext(), 28);
        if (mChecked) {
            setBackgroundResource(isEnabled() ? mDrawableOnEnable : this.mDrawableOnDisable);
            setPadding(paddingLeft, 0, paddingRight, 0);
            setText(mtxtOn);
        } else {
            setBackgroundResource(isEnabled() ? mDrawableOffEnable : this.mDrawableOffDisable);
            setPadding(paddingRight, 0, paddingLeft, 0);
            setText(mtxtOff);
        }
    }

    private void refreshDrawables() {
        // Both types use the green drawables when on; they differ only in the off drawables, grey
        // or red.
        switch (mType) {
            case TYPE_GREEN_GREY:
                mDrawableOnEnable = R.drawable.common_switch_green_enable;
                mDrawableOffEnable = R.drawable.common_switch_grey_enable;
                mDrawableOnDisable = R.drawable.common_switch_green_disable;
                mDrawableOffDisable = R.drawable.common_switch_grey_disable;
                break;
            case TYPE_GREEN_RED:
                mDrawableOnEnable = R.drawable.common_switch_green_enable;
                mDrawableOffEnable = R.drawable.common_switch_red_enable;
                mDrawableOnDisable = R.drawable.common_switch_green_disable;
                mDrawableOffDisable = R.drawable.common_switch_red_disable;
                break;
            default:
                throw new IllegalArgumentException("wrong type");
        }
    }

    @Override
    public void toggle() {
        // The new state is drawn before the listener runs, so the listener sees the updated view
        // and value.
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
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The base constructor calls this for android:enabled before mType is set; init() refreshes then.
        if (mType != 0) refreshView();
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            toggle();
        }
    }
}

/*
 * A checkbox row whose right-hand control is a CommonSwitchCheckBox. Clicking the row toggles the
 * switch through the parent, and setOnOffText sets the on and off captions on it.
 */
package com.cydetec.common.ui.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.cydetec.common.ui.checkbox.CommonSwitchCheckBox;
import com.cydetec.common.ui.checkbox.ICustomCheckBox;

/**
 * 带滑动按键的RowView
 */
public class CommonListRowSwitcher extends CustomListRowCheckBox {

    public CommonListRowSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonListRowSwitcher(Context context, String title) {
        super(context, title);
    }

    @Override
    protected ICustomCheckBox newCheckBox(Context context) {
        return new CommonSwitchCheckBox(context);
    }

    /**
     * 外部设置打开和关闭时显示的文字描述
     */
    public void setOnOffText(int strOn, int strOff) {
        ((CommonSwitchCheckBox) getCheckBox()).setTextOn(strOn);
        ((CommonSwitchCheckBox) getCheckBox()).setTextOff(strOff);
    }

    /**
     * Delegates unchanged, so the parent still replaces the right image with the switch.
     */
    @Override
    protected void initRightView(Context context) {
        super.initRightView(context);
    }
}

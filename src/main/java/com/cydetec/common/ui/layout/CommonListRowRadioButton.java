/*
 * Plugs a CommonCheckBox3 into the CustomListRowCheckBox template through newCheckBox, and changes
 * toggle so that clicks can only check the row.
 */
package com.cydetec.common.ui.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.cydetec.common.ui.checkbox.CommonCheckBox3;
import com.cydetec.common.ui.checkbox.ICustomCheckBox;

/**
 * 实现onClick在checked状态下无法取消操作，仅能通过点击非checked状态来实现checked.
 */
public class CommonListRowRadioButton extends CustomListRowCheckBox {

    public CommonListRowRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonListRowRadioButton(Context context, String title) {
        super(context, title);
    }

    public CommonListRowRadioButton(Context context) {
        super(context);
    }

    @Override
    protected ICustomCheckBox newCheckBox(Context context) {
        return new CommonCheckBox3(context);
    }

    /**
     * The parent's onClick calls toggle, so skipping it when already checked makes further clicks
     * do nothing; setChecked(false) still unchecks from code.
     */
    @Override
    public void toggle() {
        if (!isChecked()) {
            super.toggle();
        }
    }
}

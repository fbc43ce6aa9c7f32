/*
 * CommonCheckBox1 variant that, after the parent constructor returns, installs six checkbox3
 * drawable resources and calls refreshView. The drawables come in checked/unchecked pairs: normal,
 * disabled, then normal again.
 */
package com.cydetec.common.ui.checkbox;

import android.content.Context;
import android.util.AttributeSet;

import com.cydetec.common.R;

public class CommonCheckBox3 extends CommonCheckBox1 {

    /**
     * Forwards to the two-argument constructor, so this path also installs the drawables.
     */
    public CommonCheckBox3(Context context) {
        this(context, null);
    }

    public CommonCheckBox3(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawables(new int[]{R.drawable.common_checkbox3_checked, R.drawable.common_checkbox3_unchecked, R.drawable
                .common_checkbox3_checked_disabled, R.drawable.common_checkbox3_unchecked_disabled, R.drawable.common_checkbox3_checked,
                R.drawable.common_checkbox3_unchecked});
        refreshView();
    }

}

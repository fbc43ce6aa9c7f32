/*
 * Package-private base for CommonBtn1 to CommonBtn3: a centered, focusable, clickable ripple
 * button with height dip2px(44) and text size common_font_size_d, each cached in a static field.
 * It only computes sPaddingLR as dip2px(18); subclasses apply it in their own initView.
 */
package com.cydetec.common.ui.btn;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.cydetec.common.R;
import com.cydetec.common.ui.other.CommonRippleButton;
import com.cydetec.common.ui.other.CommonUIUtils;

/**
 * 主要功能：定制你自己的btn
 */
class CustomBtn extends CommonRippleButton {
    protected static int sPaddingLR;
    private static float sFontSize;
    private static int sHeight;

    /**
     * This constructor skips init; the subclasses avoid that by forwarding their one-argument
     * constructors to the two-argument one.
     */
    public CustomBtn(Context context) {
        super(context);
    }

    public CustomBtn(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        init();
    }

    private void init() {
        setFocusable(true);
        setClickable(true);
        setGravity(Gravity.CENTER);
        if (sHeight == 0) {
            sHeight = CommonUIUtils.dip2px(getContext(), 44);
        }
        setHeight(sHeight);

        if (sPaddingLR == 0) {
            sPaddingLR = CommonUIUtils.dip2px(getContext(), 18);
        }

        if (sFontSize == 0) {
            sFontSize = getResources().getDimension(R.dimen.common_font_size_d);
        }
        // getDimension returns pixels, hence the PX unit.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, sFontSize);
    }
}

/*
 * Rounded button using the common_btn_1 background and text colors, with a corner radius of
 * dip2px(6). CustomBtn's constructor runs first and fills sPaddingLR, which initView then applies
 * to the left and right sides.
 */
package com.cydetec.common.ui.btn;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.cydetec.common.R;
import com.cydetec.common.ui.other.CommonUIUtils;

/**
 * 主要功能：圆角按钮
 */
public class CommonBtn1 extends CustomBtn {
    private static ColorStateList sFontColor;
    private static float sRoundRadius;

    public CommonBtn1(Context context) {
        this(context, null);
    }

    public CommonBtn1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.common_btn_1);
        setPadding(sPaddingLR, 0, sPaddingLR, 0);
        // The list is loaded once into a static field, so every instance shares the one built from
        // the first instance's resources.
        if (sFontColor == null) {
            sFontColor = getResources().getColorStateList(R.drawable.common_btn_1_txt_color);
        }
        setTextColor(sFontColor);
        if (sRoundRadius == 0)
            sRoundRadius = CommonUIUtils.dip2px(getContext(), 6);
        setRoundRadius(sRoundRadius);
    }
}

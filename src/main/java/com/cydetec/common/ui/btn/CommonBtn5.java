/*
 * CommonBtn4 variant that keeps the parent's height, text size and radius. After the parent
 * constructor finishes, it replaces the background with common_btn_5 and the text colors with
 * common_btn_5_txt_color.
 */
package com.cydetec.common.ui.btn;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.cydetec.common.R;

public class CommonBtn5 extends CommonBtn4 {
    private static ColorStateList sFontColor;

    public CommonBtn5(Context context) {
        this(context, null);
    }

    public CommonBtn5(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.common_btn_5);
        // Reapplies CommonBtn4's sPaddingLR, which the parent's init has already set.
        setPadding(sPaddingLR, 0, sPaddingLR, 0);
        if (sFontColor == null) {
            sFontColor = getResources().getColorStateList(R.drawable.common_btn_5_txt_color);
        }
        setTextColor(sFontColor);
    }
}

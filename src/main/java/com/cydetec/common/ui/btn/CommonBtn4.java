/*
 * Button with height dip2px(30), side padding dip2px(14), the common_btn_4 background,
 * common_btn_2 text colors and a corner radius of dip2px(8). init computes each value once into a
 * static field, so later instances reuse the first instance's results. Subclasses then override
 * the background and colors.
 */
package com.cydetec.common.ui.btn;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.cydetec.common.R;
import com.cydetec.common.ui.other.CommonRippleButton;
import com.cydetec.common.ui.other.CommonUIUtils;

public class CommonBtn4 extends CommonRippleButton {
    /**
     * It is protected so CommonBtn5 and CommonBtn6 can reapply it. It is separate from CustomBtn's
     * field of the same name, because this class does not extend CustomBtn.
     */
    protected static int sPaddingLR;
    private static ColorStateList sFontColor;
    private static float sFontSize;
    private static int sHeight;
    private static float sRoundRadius;

    public CommonBtn4(Context context) {
        this(context, null);
    }

    public CommonBtn4(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        init();
    }

    private void init() {
        setFocusable(true);
        setClickable(true);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.common_btn_4);
        if (sPaddingLR == 0) {
            sPaddingLR = CommonUIUtils.dip2px(getContext(), 14);
        }
        setPadding(sPaddingLR, 0, sPaddingLR, 0);
        if (sHeight == 0) {
            sHeight = CommonUIUtils.dip2px(getContext(), 30);
        }
        setHeight(sHeight);
        if (sFontSize == 0) {
            sFontSize = getResources().getDimension(R.dimen.common_font_size_e);
        }
        // getDimension already returns pixels, so the PX unit keeps the size from being scaled a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, sFontSize);
        if (sFontColor == null) {
            sFontColor = getResources().getColorStateList(R.drawable.common_btn_2_txt_color);
        }
        setTextColor(sFontColor);
        if (sRoundRadius == 0) {
            sRoundRadius = CommonUIUtils.dip2px(getContext(), 8);
        }
        setRoundRadius(sRoundRadius);
    }
}

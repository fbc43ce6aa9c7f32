/*
 * Draws a single line as the only child of a LinearLayout, colored from common_grey_color1 and as
 * thick as common_divider_width. The layout's orientation decides the shape: horizontal gives a
 * full-width line and vertical a full-height one. Each constructor calls refreshView, which first
 * removes any existing child.
 */
package com.cydetec.common.ui.divider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cydetec.common.R;

/**
 * 分割线1.
 */
public class CommonDivider1 extends CustomDivider {

    public CommonDivider1(Context context) {
        super(context);
        refreshView();
    }

    public CommonDivider1(Context context, int orientation) {
        super(context, orientation);
        refreshView();
    }

    public CommonDivider1(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshView();
    }

    protected void refreshView() {
        removeAllViews();
        final int ori = getOrientation();
        LinearLayout.LayoutParams lp = null;
        int w = (int) getResources().getDimension(R.dimen.common_divider_width);
        // LinearLayout defaults to horizontal, so the constructors without an orientation give a
        // horizontal line unless XML attributes say otherwise.
        if (ori == LinearLayout.HORIZONTAL) {// 水平分割线
            lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, w);
        } else if (ori == LinearLayout.VERTICAL) {// 垂直分割线
            lp = new LinearLayout.LayoutParams(w, LayoutParams.MATCH_PARENT);
        }
        // 分割线
        View v = new View(getContext());
        v.setBackgroundColor(getResources().getColor(R.color.common_grey_color1));
        v.setLayoutParams(lp);
        addView(v);
    }
}

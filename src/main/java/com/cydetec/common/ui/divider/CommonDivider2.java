/*
 * Draws two adjacent lines of the same thickness: the first colored mColor1 or the
 * common_grey_color1 resource, the second mColor2 or a fixed light color. To stack two lines,
 * refreshView flips the layout's own orientation, so a horizontal divider lays its lines out one
 * above the other and a vertical one places them side by side.
 */
package com.cydetec.common.ui.divider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cydetec.common.R;

/**
 * 分割线2.
 */
public class CommonDivider2 extends CustomDivider {

    /**
     * -1 means use the default color. Since -1 equals opaque white (0xFFFFFFFF), passing that
     * color also selects the default.
     */
    private int mColor1 = -1;
    private int mColor2 = -1;

    public CommonDivider2(Context context) {
        super(context);
        refreshView();
    }

    public CommonDivider2(Context context, int orientation) {
        super(context, orientation);
        refreshView();
    }

    public CommonDivider2(Context context, int orientation, int color1, int color2) {
        super(context, orientation);
        mColor1 = color1;
        // Colors are stored before refreshView, because addTwoLines reads them.
        mColor2 = color2;
        refreshView();
    }

    public CommonDivider2(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshView();
    }

    // 刷新布局
    protected void refreshView() {
        removeAllViews();

        final int ori = getOrientation();
        LinearLayout.LayoutParams lp = null;
        int w = (int) getResources().getDimension(R.dimen.common_divider_width);
        if (ori == LinearLayout.HORIZONTAL) {// 水平分割线
            // The orientation is read before it is flipped, so refreshView builds the intended
            // divider only on its first run for an instance; each constructor calls it once.
            setOrientation(LinearLayout.VERTICAL);
            lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, w);
        } else if (ori == LinearLayout.VERTICAL) {// 垂直分割线
            setOrientation(LinearLayout.HORIZONTAL);
            lp = new LinearLayout.LayoutParams(w, LayoutParams.MATCH_PARENT);
        }
        addTwoLines(lp);
    }

    // 添加2条线
    private void addTwoLines(LayoutParams lp) {
        // lp is null only when the orientation matched neither branch, and then no line is added.
        if (lp != null) {
            View v = new View(getContext());
            if (mColor1 != -1) {
                v.setBackgroundColor(mColor1);
            } else {
                v.setBackgroundColor(getResources().getColor(R.color.common_grey_color1));
            }
            // Both lines share the same layout params, so they always have equal size.
            v.setLayoutParams(lp);
            addView(v);

            v = new View(getContext());
            if (mColor2 != -1) {
                v.setBackgroundColor(mColor2);
            } else {
                v.setBackgroundColor(0xfffafafa);
            }
            v.setLayoutParams(lp);
            addView(v);
        }
    }
}

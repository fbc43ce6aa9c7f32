/*
 * A CommonListRow1 variant whose three constructors pass their arguments to the parent and then
 * run initView to set the left-middle margin; the icon, title, label and right-image constructor
 * passes an empty string as the parent's fourth argument.
 */
package com.cydetec.common.ui.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.cydetec.common.ui.other.CommonUIUtils;

public class CommonListRow10 extends CommonListRow1 {
    public CommonListRow10(Context ctx) {
        super(ctx);
        initView(ctx);
    }

    public CommonListRow10(Context ctx, Drawable imgIcon, String title, String label, Drawable imgRight) {
        super(ctx, imgIcon, title, "", label, imgRight);
        initView(ctx);
    }

    public CommonListRow10(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        initView(ctx);
    }

    /**
     * Protected, so a subclass can replace it; the margin is 6 dp converted to pixels with the
     * given context.
     */
    protected void initView(Context context) {
        setMarginLeftMiddle(CommonUIUtils.dip2px(context, 6));
    }
}

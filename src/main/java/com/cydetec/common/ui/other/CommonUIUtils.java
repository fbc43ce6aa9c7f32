package com.cydetec.common.ui.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * 主要功能：控件公用的尺寸和属性工具
 */
public class CommonUIUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The attribute's value as written in XML, whatever its namespace, or null when absent.
     */
    public static String getValueFromAttrs(Context context, AttributeSet attrs, String name) {
        if (attrs == null) return null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * The android:text attribute, with a string reference resolved, or null when absent.
     */
    public static String getTextFromAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();
        return text == null ? null : text.toString();
    }
}

/*
 * Package-private LinearLayout base for the dividers; the orientation constructor sets orientation
 * before the subclass reads it in refreshView.
 */
package com.cydetec.common.ui.divider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 分割线类(内部使用).
 */
class CustomDivider extends LinearLayout {
	public CustomDivider(Context context) {
		super(context);
	}

	public CustomDivider(Context context, int orientation) {
		super(context);
		setOrientation(orientation);
	}

	public CustomDivider(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

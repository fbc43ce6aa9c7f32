/*
 * Shows a loading dialog built from a layout resource, with a progress wheel colored from the
 * common_bg_white resource and a message text under it. Touching outside does not cancel it. The
 * message can be set at construction or later, and hidden or shown again.
 */
package com.cydetec.common.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydetec.common.R;
import com.cydetec.common.ui.loading.CommonProgressWheel;

/**
 * 转圈加载弹窗.
 */
public class CommonLoadingCircleDialog extends CommonBaseDialog {

    private CommonProgressWheel mLoading;
    private TextView mContentTxt;

    public CommonLoadingCircleDialog(Context context) {
        super(context, R.style.common_dialog);
        // The layout must be set before initView, because findViewById looks up views inside it.
        this.setContentView(R.layout.common_loading_circle_dialog);
        setCanceledOnTouchOutside(false);
        initView();
    }

    public CommonLoadingCircleDialog(Context context, CharSequence content) {
        this(context);
        // mContentTxt is already found here, since this(context) ran initView.
        mContentTxt.setText(content);
    }

    public CommonLoadingCircleDialog(Context context, int content) {
        this(context, context.getString(content));
    }

    private void initView() {
        mContentTxt = (TextView) findViewById(R.id.common_loading_text);
        mLoading = (CommonProgressWheel) findViewById(R.id.common_loading_icon);
        mLoading.setWheelColor(getContext().getResources().getColor(R.color.common_bg_white));
    }

    /**
     * 设置提示文本
     */
    public void setContextText(CharSequence txt) {
        mContentTxt.setText(txt);
        // Setting text also makes the message visible again if hideMsg had hidden it.
        showMsg();
    }

    /**
     * 隐藏提示文字
     */
    public void hideMsg() {
        mContentTxt.setVisibility(View.GONE);
    }

    /**
     * 显示提示文字
     */
    public void showMsg() {
        mContentTxt.setVisibility(View.VISIBLE);
    }
}

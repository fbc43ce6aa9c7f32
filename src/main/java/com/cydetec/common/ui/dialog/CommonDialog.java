/*
 * A themed dialog inflated from common_dialog, with a title bar, a content area and a bottom
 * button bar. The constructor fills in or hides the title and the content text. setCenterView
 * swaps the content area's children, and setBtnOk puts one button in the bar and shows the bottom
 * section.
 */
package com.cydetec.common.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetec.common.R;
import com.cydetec.common.ui.btn.CommonBtn1;

/**
 * 主要功能：带标题、内容区和确定按钮的对话框
 */
public class CommonDialog extends CommonBaseDialog {
    /**
     * 内容区
     */
    protected LinearLayout mLLContent;

    public CommonDialog(Context context) {
        // Title and content are both null, so this dialog starts with no title bar and no content
        // text.
        this(context, null, null);
    }

    /**
     * An empty title hides the title bar; empty content hides the content text.
     */
    public CommonDialog(Context context, String title, String content) {
        super(context, R.style.common_dialog);
        // The findViewById lookups below depend on this layout being set first.
        setContentView(R.layout.common_dialog);
        mLLContent = (LinearLayout) findViewById(R.id.common_ll_content);
        if (TextUtils.isEmpty(title)) {
            findViewById(R.id.common_ll_title_bar).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.common_txt_title)).setText(title);
        }
        TextView txtContent = (TextView) findViewById(R.id.common_txt_content);
        if (TextUtils.isEmpty(content)) {
            txtContent.setVisibility(View.GONE);
        } else {
            txtContent.setText(content);
        }
    }

    /**
     * 用view替换内容区
     */
    public void setCenterView(View view) {
        mLLContent.removeAllViews();
        mLLContent.addView(view);
    }

    /**
     * 设置确定按钮；the listener decides whether the dialog closes.
     */
    public void setBtnOk(String text, View.OnClickListener listener) {
        CommonBtn1 btn = new CommonBtn1(getContext());
        btn.setText(text);
        btn.setOnClickListener(listener);
        LinearLayout btnBar = (LinearLayout) findViewById(R.id.common_btn_bar);
        // Clearing the bar first means a second call replaces the button instead of adding
        // another; width 0 with weight 1 lets the single button fill the bar.
        btnBar.removeAllViews();
        btnBar.addView(btn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The bottom section is made visible only here, so it is shown only once a button has been
        // set.
        findViewById(R.id.common_ll_bottom).setVisibility(View.VISIBLE);
    }
}

/*
 * A vertical, centred loading block that inflates common_loading_anim into itself and shows a
 * caption in common_loading_text. The caption is the text that CommonUIUtils.getTextFromAttrs
 * reads from the XML attributes, or the common_loading string when that text is empty. Either
 * setText overload replaces it later.
 */
package com.cydetec.common.ui.loading;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetec.common.R;
import com.cydetec.common.ui.other.CommonUIUtils;

public class CommonLoadingAnim extends LinearLayout {
    private final Context mContext;
    private final String mDefineTxt;
    private TextView mLoadingText;

    public CommonLoadingAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mContext = context;
        mDefineTxt = CommonUIUtils.getTextFromAttrs(mContext, attrs);
        initView();
    }

    private void initView() {
        inflate(mContext, R.layout.common_loading_anim, this);
        mLoadingText = (TextView) findViewById(R.id.common_loading_text);
        // isEmpty is true for both null and a zero-length string, so either one falls back to the
        // default caption.
        if (TextUtils.isEmpty(mDefineTxt)) {
            mLoadingText.setText(R.string.common_loading);
        } else {
            mLoadingText.setText(mDefineTxt);
        }
    }

    /**
     * Takes a string resource id, not a number to display.
     */
    public void setText(int id) {
        mLoadingText.setText(id);
    }

    public void setText(CharSequence text) {
        mLoadingText.setText(text);
    }
}

/*
 * A horizontal row that inflates common_list_row1 into itself, with a left image, a title and
 * summary in the middle, and a label and image on the right. Every constructor runs init first,
 * which sets the size and padding and finds the views. After that, the XML constructor takes the
 * title from android:text, and the full constructor fills in or hides each part. Getters expose
 * the views, so callers can change them after construction.
 */
package com.cydetec.common.ui.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetec.common.R;
import com.cydetec.common.ui.other.CommonUIUtils;

/**
 * 主要功能：列表行，左图标、标题和摘要、右侧标签和图标
 */
public class CommonListRow1 extends LinearLayout {
    protected TextView mTxtTitle;
    protected TextView mTxtSummary;
    protected ImageView mImgRight;
    private ImageView mImgLeft;

    public CommonListRow1(Context ctx) {
        super(ctx);
        // The plain constructor leaves every part as the layout defines it.
        init(ctx);
    }

    /**
     * The title comes from android:text.
     */
    public CommonListRow1(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init(ctx);
        // getTextFromAttrs gives null when android:text is absent, which leaves the title without
        // text.
        setTitleText(CommonUIUtils.getTextFromAttrs(ctx, attrs));
    }

    /**
     * A null image hides its view; an empty summary or label stays hidden.
     */
    public CommonListRow1(Context ctx, Drawable imgIcon, String title, String summary, String label, Drawable imgRight) {
        super(ctx);
        init(ctx);
        if (imgIcon != null) {
            mImgLeft.setImageDrawable(imgIcon);
        } else {
            mImgLeft.setVisibility(View.GONE);
        }
        setTitleText(title);
        if (!TextUtils.isEmpty(summary)) {
            mTxtSummary.setText(summary);
            mTxtSummary.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(label)) {
            // The label has no field, so it is looked up here; none of the getters return it.
            TextView txtLabel = (TextView) findViewById(R.id.common_tv_status);
            txtLabel.setText(label);
            txtLabel.setVisibility(View.VISIBLE);
        }
        if (imgRight != null) {
            mImgRight.setImageDrawable(imgRight);
        } else {
            mImgRight.setVisibility(View.GONE);
        }
    }

    private void init(Context ctx) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A minimum height rather than a fixed one, so a row that shows a summary can still grow
        // taller.
        setMinimumHeight((int) getResources().getDimension(R.dimen.common_list_row_height_1));
        int padding = (int) getResources().getDimension(R.dimen.common_list_row_padding_lr);
        setPadding(padding, 0, padding, 0);
        // Inflating with this row as root attaches the layout's views as its children, so the
        // findViewById calls below search this row.
        inflate(ctx, R.layout.common_list_row1, this);
        mImgLeft = (ImageView) findViewById(R.id.common_img_left);
        mTxtTitle = (TextView) findViewById(R.id.common_tv_title);
        mTxtSummary = (TextView) findViewById(R.id.common_tv_summary);
        mImgRight = (ImageView) findViewById(R.id.common_img_right);
    }

    public ImageView getImageLeft() {
        return mImgLeft;
    }

    public ImageView getImageRight() {
        return mImgRight;
    }

    public TextView getTitleView() {
        return mTxtTitle;
    }

    public void setTitleText(CharSequence title) {
        mTxtTitle.setText(title);
    }

    public void setImageLeft(int resId) {
        mImgLeft.setImageResource(resId);
    }

    /**
     * Left margin of the title and summary, in px.
     */
    public void setMarginLeftMiddle(int px) {
        View middle = findViewById(R.id.common_ll_middle);
        // The cast needs the middle view to sit in a LinearLayout, so that its params are
        // LinearLayout.LayoutParams.
        LayoutParams lp = (LayoutParams) middle.getLayoutParams();
        lp.leftMargin = px;
        // Setting the params again makes the view request a new layout, so the new margin takes
        // effect.
        middle.setLayoutParams(lp);
    }
}

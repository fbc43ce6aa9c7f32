/*
 * A template for rows with a check control on the right. Each constructor calls initRightView,
 * which takes the control from the subclass's newCheckBox and puts it where the right image was,
 * and then calls initListeners to wire clicks and change events. The row implements
 * ICustomCheckBox by forwarding setChecked, isChecked and toggle to that control. It passes the
 * control's change events on to its own listener, with the row as the source. Because the control
 * is made non-clickable, taps on it reach the row's onClick, which calls toggle.
 */
package com.cydetec.common.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetec.common.R;
import com.cydetec.common.ui.checkbox.ICustomCheckBox;

/**
 * 自定义右侧包含checkbox的RowView
 */
public abstract class CustomListRowCheckBox extends CommonListRow1 implements ICustomCheckBox, View.OnClickListener, ICustomCheckBox.OnCheckChangedListener {
    /**
     * Set in initRightView. initListeners and the forwarding methods assume it is non-null, so
     * initRightView must run first.
     */
    private ICustomCheckBox mCheckBox;
    /**
     * Null until setOnCheckedChangedListener is called; change events are dropped while it is
     * null.
     */
    private OnCheckChangedListener mListener;

    public CustomListRowCheckBox(Context context, String titleText) {
        super(context);
        initRightView(context);
        initListeners(context);
        setTitleText(titleText);
    }

    public CustomListRowCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRightView(context);
        initListeners(context);
    }

    public CustomListRowCheckBox(Context context) {
        super(context);
        initRightView(context);
        initListeners(context);
    }

    /**
     * 子类可覆写此方法，已达到自定义checkbox右侧箭头的目的．
     *
     * @param context The context which the instance is running.
     */
    protected void initRightView(Context context) {
        mTxtTitle = (TextView) this.findViewById(R.id.common_tv_title);
        mTxtSummary = (TextView) this.findViewById(R.id.common_tv_summary);

        mCheckBox = newCheckBox(context);
        // The control is added to the layout as a View, so an implementation that is not a View
        // fails here, during construction.
        if (!(mCheckBox instanceof View)) {
            throw new IllegalStateException("'newCheckBox' MUST returns a View-based object");
        }
        View view = (View) mCheckBox;
        // Stops the control from consuming touches, so the row's onClick handles them.
        view.setClickable(false);

        LinearLayout llRight = (LinearLayout) this.findViewById(R.id.common_ll_right);
        // The control reuses the right image's LinearLayout params, so it takes the image's width,
        // height, margins and weight.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mImgRight.getLayoutParams();
        llRight.removeView(mImgRight);
        llRight.addView(view, lp);
    }

    private void initListeners(Context context) {
        this.setOnClickListener(this);
        mCheckBox.setOnCheckedChangedListener(this);
    }

    @Override
    public void setChecked(boolean checked) {
        mCheckBox.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    @Override
    public void toggle() {
        mCheckBox.toggle();
    }

    @Override
    public void onCheckChanged(View view, boolean isChecked) {
        if (mListener != null) {
            // 将checkbox同步到rowView，rowView的onCheckChanged()将取代checkbox变为外部最外层回调
            mListener.onCheckChanged(CustomListRowCheckBox.this, isChecked);
        }
    }

    @Override
    public void setOnCheckedChangedListener(OnCheckChangedListener listener) {
        mListener = listener;
    }

    public ICustomCheckBox getCheckBox() {
        return mCheckBox;
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    protected abstract ICustomCheckBox newCheckBox(Context context);
}

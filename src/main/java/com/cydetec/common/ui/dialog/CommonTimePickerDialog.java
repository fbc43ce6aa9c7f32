/*
 * Shows a time picker dialog whose center view is a CommonTimePicker with 24dp margins above and
 * below. The titled constructors also set an OK button that reads hour, minute and second from the
 * picker at click time, passes them to the listener and dismisses the dialog. The context-only
 * constructor installs no such button in this class. updateTime presets hour and minute only.
 */
package com.cydetec.common.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.cydetec.common.R;
import com.cydetec.common.ui.other.CommonTimePicker;
import com.cydetec.common.ui.other.CommonUIUtils;

/**
 * 时间分秒选择器
 */
public class CommonTimePickerDialog extends CommonDialog {

    private CommonTimePicker.OnTimeSetListener mTimeChangedListener;
    private CommonTimePicker mPicker;

    /**
     * 构造函数
     */
    public CommonTimePickerDialog(Context context) {
        super(context);
        initCenterView();
    }

    /**
     * 构造函数
     */
    public CommonTimePickerDialog(Context context, String title) {
        super(context, title, "");
        initCenterView();
        // 设置确定按钮
        setBtnOk(getContext().getString(R.string.common_setting_up), new View.OnClickListener() {
            public void onClick(View v) {
                if (mTimeChangedListener != null) {
                    // Values are read when OK is pressed, not when they change; with no listener
                    // set, the dialog still dismisses.
                    mTimeChangedListener.onTimeSet(mPicker.getHourOfDay(), mPicker.getMinute(), mPicker.getSecond());
                }
                dismiss();
            }
        });
    }

    public CommonTimePickerDialog(Context context, int title) {
        this(context, context.getString(title));
    }

    /**
     * Runs from each constructor, so mPicker exists before any setter in this class is used.
     */
    protected void initCenterView() {
        mPicker = new CommonTimePicker(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        int marginTop = CommonUIUtils.dip2px(getContext(), 24);
        int marginBottom = CommonUIUtils.dip2px(getContext(), 24);
        lp.setMargins(0, marginTop, 0, marginBottom);
        mPicker.setLayoutParams(lp);
        setCenterView(mPicker);
    }

    /**
     * 设置秒可见状态
     */
    public void setPickerSecondVisibility(int visibility) {
        mPicker.setPickerSecondVisibility(visibility);
    }

    /**
     * 设置时间改变监听器
     */
    public void setOnTimeSetListener(CommonTimePicker.OnTimeSetListener listener) {
        mTimeChangedListener = listener;
    }

    /**
     * 设置默认时间
     */
    public void updateTime(int hourOfDay, int minutOfHour) {
        // The second value is left as the picker had it.
        mPicker.setHour(hourOfDay);
        mPicker.setMinute(minutOfHour);
    }
}

/*
 * Checkable contract plus a single listener slot; implementers pass the view and its new checked
 * state.
 */
package com.cydetec.common.ui.checkbox;

import android.view.View;
import android.widget.Checkable;

/**
 * 主要功能：纯粹CheckBox界面
 */
public interface ICustomCheckBox extends Checkable {

    void setOnCheckedChangedListener(OnCheckChangedListener listener);

    interface OnCheckChangedListener {
        void onCheckChanged(View v, boolean isChecked);
    }
}

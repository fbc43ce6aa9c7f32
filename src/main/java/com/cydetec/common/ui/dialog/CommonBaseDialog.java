/*
 * A Dialog built with a given theme resource, for the library's dialogs to extend.
 */
package com.cydetec.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 主要功能：对话框基类
 */
public class CommonBaseDialog extends Dialog {

    public CommonBaseDialog(Context context, int theme) {
        super(context, theme);
    }
}

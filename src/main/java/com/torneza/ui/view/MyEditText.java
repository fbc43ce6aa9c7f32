/*
 * An EditText subclass that adds no behaviour; both constructors only pass their arguments on to
 * EditText.
 */
package com.torneza.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

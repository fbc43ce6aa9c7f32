/*
 * BaseDialog for BaseDialogBean rows, drawn by SimpleDialogListAdapter. Its three constructors
 * match the base ones: no title, a title resource id, or a title string.
 */
package com.torneza.ui.view;

import android.content.Context;

import com.torneza.model.bean.BaseDialogBean;
import com.torneza.ui.adapter.SimpleDialogListAdapter;
import com.torneza.ui.base.BaseDialog;
import com.torneza.ui.base.BaseDialogListAdapter;

import java.util.ArrayList;

public class SimpleDialog extends BaseDialog<BaseDialogBean> {

    public SimpleDialog(final Context context, final ArrayList<BaseDialogBean> data, final int index) {
        // Title bar hidden; the base class stores R.string.no_txt as the id.
        super(context, data, index);
    }

    public SimpleDialog(final Context context, final int dialogTitleId, final ArrayList<BaseDialogBean> data,
                        final int index) {
        super(context, dialogTitleId, data, index);
    }

    public SimpleDialog(final Context context, final String dialogTitle, final ArrayList<BaseDialogBean> data,
                        final int index) {
        super(context, dialogTitle, data, index);
    }

    @Override
    protected BaseDialogListAdapter<BaseDialogBean> initAdapter() {
        // Called from initData during onCreate, so each creation of the dialog gets a new adapter
        // bound to the dialog's context.
        return new SimpleDialogListAdapter(getContext());
    }
}

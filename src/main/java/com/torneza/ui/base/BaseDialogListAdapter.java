package com.torneza.ui.base;

import android.content.Context;

import com.torneza.ui.adapter.BaseListAdapter;

/**
 * List adapter of a BaseDialog: it knows which row is the current one.
 */
public abstract class BaseDialogListAdapter<D> extends BaseListAdapter<D> {

    protected int mCurrentPosition;

    public BaseDialogListAdapter(Context context) {
        super(context);
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        notifyDataSetChanged();
    }
}

/*
 * Bottom-style dialog that shows a list with an optional title. A subclass supplies the row
 * adapter through initAdapter. onCreate sets the layout, then initView finds the views, then
 * initData fills them, so initData depends on initView having run first. Picking a row stores its
 * position in mIndex and the adapter, calls the listener, and closes the dialog. Clicking the root
 * layout also closes it.
 */
package com.torneza.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torneza.ui.itf.OnItemClickListener;
import com.torneza.ui.view.MyTextView;
import com.cydetec.calplugin.R;

import java.util.List;

public abstract class BaseDialog<D> extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    public ListView lv_item_list;
    public RelativeLayout rl_base_dialog;
    public RelativeLayout rl_dialog_title;
    private boolean isShowTitle = true;
    public MyTextView tv_dialog_title;
    public int mDialogTitleId;
    public String mDialogTitle;

    public List<D> mData;
    /**
     * Position marked as current when the dialog opens; after each row click it holds the clicked
     * position.
     */
    public int mIndex;
    public OnItemClickListener<D> mOnItemClickListener;
    public BaseDialogListAdapter<D> mAdapter;

    public BaseDialog(final Context context, final int dialogTitleId, final List<D> data, final int index) {
        super(context, R.style.dialog_bottom);
        this.mDialogTitleId = dialogTitleId;
        this.mData = data;
        this.mIndex = index;
    }

    public BaseDialog(final Context context, final String dialogTitle, final List<D> data, final int index) {
        super(context, R.style.dialog_bottom);
        this.mDialogTitle = dialogTitle;
        this.mData = data;
        this.mIndex = index;
    }

    public void setDialogItemClickListener(final OnItemClickListener<D> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public BaseDialog(final Context context, final List<D> data, final int index) {
        // Uses R.string.no_txt as a non-zero title id. isShowTitle is cleared only after this()
        // returns, because this() must be the first statement; the title text is still set but its
        // bar is hidden.
        this(context, R.string.no_txt, data, index);
        isShowTitle = false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_list);
        initView();
        initData();
    }



    public void initView() {
        rl_base_dialog = (RelativeLayout) findViewById(R.id.base_dialog);
        tv_dialog_title = (MyTextView) findViewById(R.id.tv_dialog_title);
        lv_item_list = (ListView) findViewById(R.id.lv_item_list);
        rl_dialog_title = (RelativeLayout) findViewById(R.id.rl_dialog_title);
        // Read here, so the title bar's visibility is fixed when the dialog is created.
        if (isShowTitle) {
            rl_dialog_title.setVisibility(View.VISIBLE);

        } else {
            rl_dialog_title.setVisibility(View.GONE);
        }

    }

    public void initData() {
        // Clicks on the root layout go to onClick, which dismisses the dialog.
        rl_base_dialog.setOnClickListener(this);
        // An id of 0, the int default, means the String constructor was used, so mDialogTitle is
        // shown instead of a resource.
        if (mDialogTitleId == 0) {
            tv_dialog_title.setText(mDialogTitle);
        } else {
            tv_dialog_title.setText(mDialogTitleId);
        }
        mAdapter = initAdapter();
        // The current position is set before the data, so the first draw already marks mIndex.
        // setSelection then scrolls the list to that row.
        mAdapter.setCurrentPosition(mIndex);
        lv_item_list.setAdapter(mAdapter);
        lv_item_list.setSelection(mIndex);
        mAdapter.setDatas(mData);
        lv_item_list.setOnItemClickListener(this);
    }

    /**
     * 初始化Adapter
     *
     * @return
     */
    protected abstract BaseDialogListAdapter<D> initAdapter();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mAdapter.setCurrentPosition(position);
        mIndex = position;
        // The listener is skipped when no row view is passed, but the dialog still closes.
        if (mOnItemClickListener != null && view != null) {
            // The item comes from the adapter at the clicked position, so it matches what the row
            // showed.
            mOnItemClickListener.onItemClick(mIndex, mAdapter.getItem(mIndex), view);

        }
        // Runs after the listener in every case, so the dialog never stays open after a pick.
        dismiss();
    }



    @Override
    public void onClick(View v) {
        dismiss();

    }
}

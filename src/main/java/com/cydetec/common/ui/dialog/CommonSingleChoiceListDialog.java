/*
 * Turns the list dialog into a single-choice list that stays open on click: text rows become
 * radio-button rows whose checked state mirrors the ListView's checked position. A click checks
 * the row, records the choice through setSelectedItem and re-binds the rows, then forwards the
 * click to the item listener. Image rows still come from the parent's builder and click listener.
 */
package com.cydetec.common.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cydetec.common.R;
import com.cydetec.common.ui.layout.CommonListRowRadioButton;

/**
 * 单选列表，点击不自动关闭对话框.
 */
public final class CommonSingleChoiceListDialog extends CommonListDialog {

    public CommonSingleChoiceListDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The single choice mode lets setItemChecked and getCheckedItemPosition track one selected
        // row.
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    public CommonSingleChoiceListDialog(Context context, String title) {
        super(context, title);
        init();
    }

    public CommonSingleChoiceListDialog(Context context, int title) {
        super(context, title);
        init();
    }

    /**
     * 获取选择的列表索引[0,size-1]
     */
    public int getSelectedIdx() {
        // Returns ListView.INVALID_POSITION (-1) when no row is checked yet.
        return mListView.getCheckedItemPosition();
    }

    /**
     * 设置选中行
     *
     * @param idx 行索引，从0开始
     */
    public void setSelectedItem(int idx) {
        mListView.setItemChecked(idx, true);
        // Re-binding makes every visible row redraw its radio state from the ListView, so the
        // previously checked row is unchecked.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected View getListRowView(int position, View convertView, ViewGroup parent) {
        CommonListRowRadioButton row = null;

        if (convertView == null) {
            row = new CommonListRowRadioButton(getContext());
            row.setBackgroundResource(R.drawable.common_dialog_list_row);
            row.getImageLeft().setVisibility(View.GONE);
            row.getImageRight().setVisibility(View.GONE);

            row.getTitleView().setSingleLine(mSingleLine);
            if (mEllipsize != null) {
                row.getTitleView().setEllipsize(mEllipsize);
            }
            row.setOnClickListener(mOnRowClick);
        } else {
            row = (CommonListRowRadioButton) convertView;
        }

        row.setTag(position);
        // 当前索引位置的选中状态
        if (row != null) {
            row.setTitleText(mItems[position]);
            // The checked state is read from the ListView on each bind, so a recycled row never
            // shows the state of the row it was before.
            row.setChecked(mListView.getCheckedItemPosition() == position);
        }

        return row;
    }

    /**
     * This private field hides the parent's mOnRowClick, so only text rows built in this class use
     * it; image rows built by the parent keep the parent's listener and do not change the
     * selection.
     */
    private final View.OnClickListener mOnRowClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = Integer.parseInt(v.getTag().toString());
            CommonListRowRadioButton row = (CommonListRowRadioButton) v;
            // Clicking the row that is already checked skips re-selection but still forwards the
            // click.
            if (row != null && !row.isChecked()) {
                row.setChecked(true);
                setSelectedItem(position);
            }
            if (mItemClicklistener != null) {
                mItemClicklistener.onItemClick(mListView, v, position, mListView.getItemIdAtPosition(position));
            }
        }
    };

}

/*
 * Builds a dialog whose content area holds a thin top line and a ListView, filled by an inner
 * adapter that reads the shared mItems and mItemsDrawId arrays. setItems replaces those arrays and
 * notifies the adapter, and getView picks the text-row or image-row builder by whether the image
 * array is set. Each row carries its position as a tag and its own click listener, which parses
 * the tag back and forwards to the listener given to setOnItemClickListener, with the ListView as
 * parent. setSingleLine and setEllipsize reach only rows built after the call, because styling is
 * applied when a row is first created.
 */
package com.cydetec.common.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cydetec.common.R;
import com.cydetec.common.ui.layout.CommonListRow10;
import com.cydetec.common.ui.other.CommonUIUtils;

/**
 * 列表对话框。
 */
public class CommonListDialog extends CommonDialog {

    protected ListView mListView;
    protected String[] mItems;
    /**
     * When non-null, every row is an image row, and this array is indexed by the same position as
     * mItems, so it must be at least as long.
     */
    protected int[] mItemsDrawId;
    protected AdapterView.OnItemClickListener mItemClicklistener;
    protected DialogListAdatper mAdapter;
    /**
     * Read only when a row view is first created, so a row that is recycled keeps the setting it
     * was built with.
     */
    protected boolean mSingleLine = false;
    protected TextUtils.TruncateAt mEllipsize = null;

    public CommonListDialog(Context context) {
        super(context);
        initCenterView();
    }

    public CommonListDialog(Context context, String title) {
        super(context, title, "");
        initCenterView();
    }

    /**
     * 显示文本是否为单行
     */
    public void setSingleLine(boolean singleLine) {
        mSingleLine = singleLine;
    }

    public void setEllipsize(TextUtils.TruncateAt where) {
        mEllipsize = where;
    }

    public CommonListDialog(Context context, int title) {
        this(context, context.getString(title));
    }

    /**
     * Clears whatever the base dialog placed in mLLContent and rebuilds it as a divider view
     * followed by the list. Each constructor runs this, directly or through the String
     * constructor, so mListView and mAdapter exist before any setter is called.
     */
    protected void initCenterView() {
        // 内容布局
        int padding = CommonUIUtils.dip2px(getContext(), 15);
        mLLContent.setPadding(padding, 0, padding, 0);
        mLLContent.removeAllViews();

        // 上线条
        int divH = (int) getContext().getResources().getDimension(R.dimen.common_divider_width);
        // divH serves both as this top line's height and as the list's divider height, so the top
        // line matches the lines between rows.
        View v = new View(getContext());
        v.setBackgroundResource(R.color.common_grey_color1);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, divH);
        mLLContent.addView(v, lp);

        // listview
        mListView = new ListView(getContext());
        mListView.setDivider(getContext().getResources().getDrawable(R.color.common_grey_color1));
        mListView.setDividerHeight(divH);
        mAdapter = new DialogListAdatper();
        mListView.setAdapter(mAdapter);

        lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLLContent.addView(mListView, lp);
    }

    public ListView getListView() {
        return mListView;
    }

    /**
     * 列表项点击事件
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mItemClicklistener = listener;
    }

    /**
     * 添加列表字符串
     */
    public void setItems(String[] items) {
        mItems = items;
        // Clearing the image array makes getItemViewType return 0 for every row, so the list
        // switches back to text rows.
        mItemsDrawId = null;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 添加列表字符串和图片,两个数组要大小一致,否则id对应来自两个数组的不同id，并且不能出现越界
     */
    public void setItems(String[] items, int[] itemsDrawId) {
        mItems = items;
        mItemsDrawId = itemsDrawId;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 文本列表
     */
    protected View getListRowView(int position, View convertView, ViewGroup parent) {
        CommonListRow10 row = null;
        // A null convertView means a new row, so styling and the click listener are set only here;
        // recycled rows skip this branch.
        if (convertView == null) {
            row = new CommonListRow10(getContext());
            row.setBackgroundResource(R.drawable.common_dialog_list_row);
            row.getImageLeft().setVisibility(View.GONE);

            row.getTitleView().setSingleLine(mSingleLine);
            row.setOnClickListener(mOnRowClick);

            if (mEllipsize != null) {
                row.getTitleView().setEllipsize(mEllipsize);
            }
        } else {
            row = (CommonListRow10) convertView;
        }

        row.setTitleText(mItems[position]);
        // mOnRowClick reads this tag to find the position, so it is set on every bind, including
        // recycled rows.
        row.setTag(position);
        return row;
    }

    /**
     * 图片列表
     */
    protected View getListImageRowView(int position, View convertView, ViewGroup parent) {
        CommonListRow10 row = null;
        if (convertView == null) {
            row = new CommonListRow10(getContext());
            row.setBackgroundResource(R.drawable.common_dialog_list_row);
            // Image rows drop the row's own padding, while text rows keep it.
            row.setPadding(0, 0, 0, 0);
            row.getImageLeft().setVisibility(View.VISIBLE);

            row.getTitleView().setSingleLine(mSingleLine);
            row.setOnClickListener(mOnRowClick);

            if (mEllipsize != null) {
                row.getTitleView().setEllipsize(mEllipsize);
            }
        } else {
            row = (CommonListRow10) convertView;
        }

        // Indexes the image array with the same position as mItems, so an image array shorter than
        // the item array throws here.
        row.setImageLeft(mItemsDrawId[position]);
        row.setTitleText(mItems[position]);
        row.setTag(position);
        return row;
    }

    class DialogListAdatper extends BaseAdapter {

        public int getCount() {
            // A null item array gives an empty list rather than an error.
            return null == mItems ? 0 : mItems.length;
        }

        public Object getItem(int position) {
            return null == mItems ? null : mItems[position];
        }

        public long getItemId(int position) {
            return position;
        }

        // Text and image rows are recycled apart, since a row is set up only when first built.
        public int getViewTypeCount() {
            // Two view types keep text rows and image rows in separate recycling pools, so a text
            // row is never handed to the image builder or the other way round.
            return 2;
        }

        public int getItemViewType(int position) {
            // All rows share one type, chosen only by whether images are set.
            return null != mItemsDrawId ? 1 : 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // 文本列表和图片列表分别处理.
            return (null != mItemsDrawId) ? getListImageRowView(position, convertView, parent)
                    : getListRowView(position, convertView, parent);
        }
    }

    /**
     * Clicks are caught on each row view rather than through the ListView. With no header views
     * added, getItemIdAtPosition returns the adapter's getItemId, which is the position itself, so
     * for row 3 the listener receives position 3 and id 3.
     */
    private final View.OnClickListener mOnRowClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the boxed position set at bind time, turned back into an int through its
            // string form.
            int position = Integer.parseInt(v.getTag().toString());
            if (mItemClicklistener != null) {
                mItemClicklistener.onItemClick(mListView, v, position, mListView.getItemIdAtPosition(position));
            }
        }

    };
}

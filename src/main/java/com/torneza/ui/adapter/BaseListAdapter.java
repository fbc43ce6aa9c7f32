/*
 * ArrayAdapter base that keeps rows in its own list, mInfos, rather than in ArrayAdapter's
 * storage, and reads it in getCount and getItem. Subclasses build each row in getView. setDatas
 * swaps the list and redraws, and two helpers set divider views for the last row.
 */
package com.torneza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.torneza.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表基础适配
 *
 * @param <D> 数据类型
 */
public abstract class BaseListAdapter<D> extends ArrayAdapter<D> {
    protected Context context;
    protected LayoutInflater mInflater;

    /**
     * Rows are read from this list only; ArrayAdapter's own add and clear do not change it.
     */
    private List<D> mInfos = new ArrayList<D>();

    public BaseListAdapter(Context context) {
        // The layout id passed here is never inflated by this class, because getView is left
        // abstract.
        super(context, android.R.layout.simple_list_item_2);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public int getCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public D getItem(final int position) {
        // An empty list returns null for any position. Otherwise List.get is used, which throws
        // for a position outside 0 to size − 1.
        return mInfos == null || mInfos.isEmpty() ? null : mInfos.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    public void setDatas(final List<D> infos) {
        // The caller's list is kept by reference, not copied. A null list is allowed and shows as
        // zero rows.
        mInfos = infos;
        notifyDataSetChanged();
    }

    /**
     * @return the mInfos
     */
    public List<D> getDatas() {
        return mInfos;
    }

    /**
     * 设置分割线是否隐藏
     */
    public void hideLastPositionView(int position, View v) {
        // The view is hidden only on the last row; other rows get VISIBLE back, because a recycled
        // row view may still be hidden.
        if (position == getCount() - 1) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 最后一项的分割线通栏显示，其余项左侧留出边距
     */
    public void lastPositionDividerFull(int position, View v, int padLeftDp) {
        // The divider is 0.6 dp high, converted to pixels. v must sit in a LinearLayout, since
        // LinearLayout.LayoutParams are set on it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 0.6f));
        if (position == getCount() - 1) {
            lp.setMargins(0, 0, 0, 0);
        } else {
            lp.setMargins(DensityUtil.dip2px(context, padLeftDp), 0, 0, 0);
        }
        v.setLayoutParams(lp);
    }
}

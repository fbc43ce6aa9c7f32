package com.torneza.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cydetec.calplugin.R;
import com.torneza.model.bean.BaseDialogBean;
import com.torneza.ui.base.BaseDialogListAdapter;
import com.torneza.ui.view.MyTextView;

/**
 * Rows of dialog_base_list_item showing each bean's name; the current row is activated.
 */
public class SimpleDialogListAdapter extends BaseDialogListAdapter<BaseDialogBean> {

    public SimpleDialogListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dialog_base_list_item, parent, false);
        }
        LinearLayout ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
        MyTextView tv_item = (MyTextView) convertView.findViewById(R.id.tv_item);
        tv_item.setText(getItem(position).name);
        // Activated, not selected: ListView clears its rows' selected state when it lays them out.
        ll_item.setActivated(position == mCurrentPosition);
        return convertView;
    }
}

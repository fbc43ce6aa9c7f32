/*
 * Callback for a picked row: its position, its item and its view.
 */
package com.torneza.ui.itf;

import android.view.View;

/**
 * 选项Item点击监听
 *
 * @param <T>
 */
public interface OnItemClickListener<T> {
    public void onItemClick(int currentPosition, T item, View view);
}

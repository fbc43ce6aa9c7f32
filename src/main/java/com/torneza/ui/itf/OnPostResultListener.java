/*
 * Callback that receives one result value of type T.
 */
package com.torneza.ui.itf;

public interface OnPostResultListener<T> {
    public void onPostResult(T result);
}

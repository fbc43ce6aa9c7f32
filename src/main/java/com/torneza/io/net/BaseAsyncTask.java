/*
 * Base for network tasks that deliver one result of type D to a listener. Subclasses compute it in
 * doInBackground, and each constructor loads params from BaseParams for the context. onPostExecute
 * forwards the result unless the task was cancelled.
 */
package com.torneza.io.net;

import android.content.Context;

import com.torneza.config.BaseParams;
import com.torneza.ui.itf.OnPostResultListener;
import com.torneza.util.DataUtil;

import java.util.Map;

public abstract class BaseAsyncTask<D> extends ParallelAsyncTask<String, Integer, D> {

	protected OnPostResultListener<D> resultListener;

	protected Map<String, String> params;

	protected Object requestInfo;

	protected DataUtil mDataUtil = new DataUtil();

	public BaseAsyncTask(Context context, OnPostResultListener<D> listener) {
		resultListener = listener;
		params = BaseParams.getInstance().getBaseParams(context);
	}

	public BaseAsyncTask(Context context, Object requestInfo,
			OnPostResultListener<D> listener) {
		this.requestInfo = requestInfo;
		resultListener = listener;
		params = BaseParams.getInstance().getBaseParams(context);
	}

	@Override
	protected abstract D doInBackground(String... uri);

	@Override
	protected void onPostExecute(D result) {
		// A null result, e.g. from a subclass that caught a failure, is still delivered when not
		// cancelled.
		if (!isCancelled() && resultListener != null) {
			resultListener.onPostResult(result);
		}
	}

}

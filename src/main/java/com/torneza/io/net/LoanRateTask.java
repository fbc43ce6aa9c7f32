/*
 * Background task that fetches loan rates from a URL through CydetecApi and hands the
 * LoanRateResult to the listener.
 */
package com.torneza.io.net;

import android.content.Context;
import android.util.Log;

import com.torneza.model.response.LoanRateResult;
import com.torneza.ui.itf.OnPostResultListener;

public class LoanRateTask extends BaseAsyncTask<LoanRateResult> {

	private static final String TAG = LoanRateTask.class.getSimpleName();
	private Context mContext;

	public LoanRateTask(Context context,
			OnPostResultListener<LoanRateResult> listener) {
		super(context, listener);
		this.mContext = context;
	}

	@Override
	protected LoanRateResult doInBackground(String... uri) {
		LoanRateResult result = null;
		try {
			// Only the first argument is read. A missing argument or any request failure is caught
			// below and logged, and the task yields a null result.
			result = new CydetecApi().getLoanRate(mContext,uri[0]);
		} catch (Exception e) {
			Log.e(TAG,"", e);
		}
		return result;
	}

}

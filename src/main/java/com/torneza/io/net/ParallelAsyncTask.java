/*
 * Wraps a private AsyncTask instead of subclassing it. The inner task forwards each lifecycle
 * callback to the overridable methods here, and the final methods delegate execution,
 * cancellation, status and get to it. From API 11 on, execute runs on
 * ParallelExecutorFactory.eventExecutor; earlier platforms use plain AsyncTask.execute. As with
 * AsyncTask, each instance can be executed only once.
 */
package com.torneza.io.net;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import com.torneza.config.ParallelExecutorFactory;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ParallelAsyncTask<Params, Progress, Result> {
	@SuppressLint("NewApi")
	private final AsyncTask<Params, Progress, Result> mTask = new AsyncTask<Params, Progress, Result>() {
		@Override
		protected Result doInBackground(Params... params) {
			return ParallelAsyncTask.this.doInBackground(params);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			ParallelAsyncTask.this.onPreExecute();
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			ParallelAsyncTask.this.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(Progress... values) {
			super.onProgressUpdate(values);
			ParallelAsyncTask.this.onProgressUpdate(values);
		}

		// The result is passed on once; the outer onCancelled(Result) calls onCancelled() by default.
		@Override
		protected void onCancelled(Result result) {
			ParallelAsyncTask.this.onCancelled(result);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			ParallelAsyncTask.this.onCancelled();
		}

	};

	@SuppressLint("NewApi")
	public final AsyncTask<Params, Progress, Result> execute(Params... params) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			return mTask.executeOnExecutor(ParallelExecutorFactory.eventExecutor, params);
		} else {
			return mTask.execute(params);
		}
	}

	/**
	 * After a successful cancel, AsyncTask calls the onCancelled callbacks instead of
	 * onPostExecute.
	 */
	public final boolean cancel(boolean mayInterruptIfRunning) {
		return mTask.cancel(mayInterruptIfRunning);
	}

	public final AsyncTask.Status getStatus() {
		return mTask.getStatus();
	}

	public final Result get(long timeout, TimeUnit unit)
			throws InterruptedException, ExecutionException, TimeoutException {
		return mTask.get(timeout, unit);
	}

	public final Result get() throws InterruptedException, ExecutionException {
		return mTask.get();
	}

	public final boolean isCancelled() {
		return mTask.isCancelled();
	}

	protected void onPreExecute() {
	}

	protected abstract Result doInBackground(Params... params);

	protected void onPostExecute(Result result) {
	}

	protected void onProgressUpdate(Progress... values) {
	}

	/**
	 * Routes to onCancelled() by default, so subclasses may override either form.
	 */
	protected void onCancelled(Result result) {
		onCancelled();
	}

	protected void onCancelled() {
	}

	@SuppressLint("NewApi")
	public static void execute(Runnable runnable) {
		AsyncTask.execute(runnable);
	}

}

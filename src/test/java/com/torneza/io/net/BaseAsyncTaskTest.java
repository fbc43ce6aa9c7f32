/*
 * Runs two tasks on the shared parallel executor and proves they execute at the same time by
 * holding both inside doInBackground. One task is cancelled while blocked, both are released, and
 * the test waits for the pool to finish them. After idling the main looper, only the kept task's
 * result has been delivered.
 */
package com.torneza.io.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torneza.config.ParallelExecutorFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseAsyncTaskTest {

	@Test
	public void runInParallelOnTheSharedExecutorAndACancelledTaskDeliversNothing() throws Exception {
		List<String> delivered = new ArrayList<>();
		// Both tasks must enter doInBackground before either is released. That can only happen if
		// the executor runs them concurrently; otherwise the await below times out.
		CountDownLatch started = new CountDownLatch(2);
		CountDownLatch release = new CountDownLatch(1);
		class Task extends BaseAsyncTask<String> {
			Task() {
				// Results go to delivered::add, which the check below reaches only after the main
				// looper has been idled.
				super(RuntimeEnvironment.getApplication(), delivered::add);
			}

			@Override
			protected String doInBackground(String... uri) {
				started.countDown();
				try {
					release.await();
				} catch (InterruptedException e) {
					// If interrupted, the task returns null instead of its uri.
					return null;
				}
				return uri[0];
			}
		}
		// Completions on the shared executor are counted from this baseline, so the wait below
		// targets these two tasks.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) ParallelExecutorFactory.eventExecutor;
		long done = pool.getCompletedTaskCount();
		Task kept = new Task();
		Task cancelled = new Task();
		kept.execute("kept");
		cancelled.execute("cancelled");
		assertTrue(started.await(5, TimeUnit.SECONDS));
		// cancel(false) does not interrupt, so the cancelled task still returns its uri. The test
		// then shows that result is never delivered.
		cancelled.cancel(false);
		release.countDown();
		// Polls every 5 ms, for at most 5 s, until both tasks have completed on the pool.
		for (long end = System.currentTimeMillis() + 5000; pool.getCompletedTaskCount() < done + 2
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(5);
		}
		// Delivery is posted to the main looper, which must be idled before the list is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.singletonList("kept"), delivered);
	}
}

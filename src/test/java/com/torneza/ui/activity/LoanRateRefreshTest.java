/*
 * Checks the purchase calculator's loan-rate round trip. The test points the cydetec.api.base
 * system property at a local ApiServer, opens the screen through open(), and reads both the rate
 * label and the rates stored under loanRateData in the config preferences. The first open shows
 * the bundled rate while its background task stores the server's list, so only the second open
 * shows the server rate. Clearing the preferences brings the bundled label back, and a reply with
 * errno 1 leaves it in place. The property is saved first and put back in finally.
 */
package com.torneza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.cydetec.api.ApiServer;
import com.cydetec.calplugin.R;
import com.torneza.config.ParallelExecutorFactory;
import com.torneza.util.DataUtil;
import com.torneza.util.LoopbackServer;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The calculator fetches the rates from the server, stores them, and the next open shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanRateRefreshTest {

	@Test
	public void serverRatesReplaceTheBundledOnesAndAreShownOnTheNextOpen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String base = System.getProperty("cydetec.api.base");
		// Port 0 lets the system pick a free port, and getPort reports it for the base URL.
		ApiServer server = new ApiServer(0);
		System.setProperty("cydetec.api.base", "http://127.0.0.1:" + server.getPort() + "/");
		try {
			String bundled = open();
			// The server is stopped before the second open, so the server rate shown there must
			// come from the stored list.
			server.stop();
			// The bundled label is the first bundled entry's desc followed by an opening
			// parenthesis, the same shape as "Base rate(3.95%)".
			assertTrue(bundled.startsWith(new DataUtil().getLoanRateInfo(context).get(0).desc + "("));
			assertTrue(stored(context).contains("0.0395"));
			assertEquals("Base rate(3.95%)", open());

			// commit() writes synchronously, so the next open already sees empty preferences.
			context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().clear().commit();
			assertEquals(bundled, open());
			assertNull(stored(context));

			// A server error with no data keeps the current list.
			LoopbackServer failing = new LoopbackServer();
			failing.reply(200, "{\"errno\":1,\"error\":\"busy\"}");
			// The base now points at the LoopbackServer, and url("/") ends in a slash like the
			// ApiServer base does.
			System.setProperty("cydetec.api.base", failing.url("/"));
			assertEquals(bundled, open());
			failing.stop();
		} finally {
			server.stop();
			System.setProperty("cydetec.api.base", base);
		}
	}

	/** Opens the screen, lets its rate task finish on the shared executor, and returns the rate shown. */
	private static String open() throws Exception {
		// The completed-task count of the shared event executor signals that the screen's rate
		// task has run, so it is read before the screen is built.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) ParallelExecutorFactory.eventExecutor;
		long done = pool.getCompletedTaskCount();
		CalcPurchaseActivity activity = Robolectric.buildActivity(CalcPurchaseActivity.class).setup().get();
		// Polls every 5 ms until one more task has completed or 10 seconds have passed. On a
		// timeout it goes on and reads whatever label is shown.
		for (long end = System.currentTimeMillis() + 10000; pool.getCompletedTaskCount() == done
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(5);
		}
		// Runs the main-looper messages the task posted, so the label update is applied before the
		// label is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) activity.findViewById(R.id.tv_loan_rate_type)).getText().toString();
	}

	private static String stored(Context context) {
		return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("loanRateData", null);
	}
}

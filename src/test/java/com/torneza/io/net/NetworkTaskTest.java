/*
 * Has a loopback server answer a card request with truncated JSON and expects the call to surface
 * a JSONException. It then checks that the app-secret header reached the server in full, while the
 * logged request dump shows that header masked and the app-id header in clear.
 */
package com.torneza.io.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torneza.util.LoopbackServer;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NetworkTaskTest {

	@Test
	public void badJsonBecomesJSONExceptionAndTheLoggedSecretIsMasked() throws Exception {
		LoopbackServer server = new LoopbackServer();
		// The body stops after the first key, so parsing fails even though the HTTP reply itself
		// succeeded.
		server.reply(200, "{\"errno\":");
		try {
			new CydetecApi().getHouseCardInfo(RuntimeEnvironment.getApplication(), server.url("/card"));
			// Reaching this line means nothing was thrown, which fails the test.
			fail();
		} catch (JSONException expected) {
		} finally {
			server.stop();
		}
		// The server sees the secret header unmasked; only the logged copy is hidden.
		assertEquals("YOUR_APP_SECRET", server.headers.getFirst("Cydetec-App-Secret"));
		// Takes the first log line under the tag that holds the request dump; get() throws if no
		// such line was logged.
		String logged = ShadowLog.getLogsForTag("homelink_im").stream().filter(l -> l.msg.contains("Server request="))
				.findFirst().get().msg;
		assertTrue(logged, logged.contains("Cydetec-App-Secret: ***") && logged.contains("Cydetec-App-Id: YOUR_APP_ID"));
		assertFalse(logged.contains("YOUR_APP_SECRET"));
	}
}

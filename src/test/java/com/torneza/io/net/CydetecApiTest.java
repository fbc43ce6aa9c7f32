/*
 * Starts a local API server before each test and points the cydetec.api.base system property at
 * it, restoring the earlier value afterwards. The test then fetches house cards by code and by
 * uri. It checks the parsed fields, and that an unknown code comes back as an error result rather
 * than an exception.
 */
package com.torneza.io.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cydetec.api.ApiServer;
import com.torneza.model.response.HouseCardResult;
import com.torneza.util.UriUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CydetecApiTest {
	/**
	 * Read when the test instance is constructed, before startServer changes it, so stopServer can
	 * put the earlier value back.
	 */
	private final String base = System.getProperty("cydetec.api.base");
	private ApiServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the server take any free port, which getPort reads back to build the base.
		server = new ApiServer(0);
		System.setProperty("cydetec.api.base", "http://127.0.0.1:" + server.getPort() + "/");
	}

	@After
	public void stopServer() {
		server.stop();
		System.setProperty("cydetec.api.base", base);
	}

	@Test
	public void houseCardsComeFromTheServer() throws Exception {
		CydetecApi api = new CydetecApi();
		HouseCardResult card = api.getHouseCard("BJ0002");
		assertEquals(0, card.errno);
		assertEquals("Quiet studio near the metro", card.data.title);
		assertEquals(185, card.data.price);

		// The second call goes through the uri form built by UriUtil and reads the area field.
		card = api.getHouseCardInfo(RuntimeEnvironment.getApplication(), UriUtil.getUriHouseCard("SH0107"));
		assertEquals(132.0, card.data.area, 0);

		// An unknown code yields errno 20001, an error text naming the code and null data.
		card = api.getHouseCard("XX9");
		assertEquals(20001, card.errno);
		assertTrue(card.error.contains("XX9"));
		assertNull(card.data);
	}
}

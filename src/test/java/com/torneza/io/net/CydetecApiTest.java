package com.torneza.io.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cydetec.api.ApiServer;
import com.torneza.model.response.HouseCardResult;
import com.torneza.util.UriUtil;

import java.net.URI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CydetecApiTest {
	private ApiServer server;

	@Before
	public void startServer() throws Exception {
		server = new ApiServer(URI.create(UriUtil.getUriBaseCydetec()).getPort());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void houseCardsComeFromTheServer() throws Exception {
		CydetecApi api = new CydetecApi();
		HouseCardResult card = api.getHouseCard("BJ0002");
		assertEquals(0, card.errno);
		assertEquals("Quiet studio near the metro", card.data.title);
		assertEquals(185, card.data.price);

		card = api.getHouseCardInfo(RuntimeEnvironment.getApplication(), UriUtil.getUriHouseCard("SH0107"));
		assertEquals(132.0, card.data.area, 0);

		card = api.getHouseCard("XX9");
		assertEquals(20001, card.errno);
		assertTrue(card.error.contains("XX9"));
		assertNull(card.data);
	}
}

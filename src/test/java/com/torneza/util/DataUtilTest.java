/*
 * Tests DataUtil's JSON helpers and its stored data. Requests go to a LoopbackServer whose reply
 * is swapped between calls. A JSON body is parsed into the given class for a GET, and for a POST
 * whose body is an object, a JSON string or bytes. An empty body or a stopped server gives null
 * instead of an exception. Local parsing accepts lenient JSON and returns null on malformed input,
 * and loan rates written by setLoanRateData are read back through a second DataUtil instance.
 */
package com.torneza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.torneza.model.bean.CityCodeBean;
import com.torneza.model.response.BaseResultInfo;
import com.torneza.model.response.LoanRateInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {
	private final DataUtil dataUtil = new DataUtil();
	private final Map<String, String> headers = Collections.singletonMap("X-Token", "t1");

	@Test
	public void typedResultsOfGetAndPostAndNullWhenThereIsNone() throws Exception {
		LoopbackServer server = new LoopbackServer();
		String url = server.url("/r");
		server.reply(200, "{\"errno\":7,\"error\":\"e\"}");
		assertEquals(7, dataUtil.getJsonResult(url, headers, BaseResultInfo.class).errno);
		assertEquals("e", dataUtil.postJsonResult(url, headers, new Object(), BaseResultInfo.class).error);
		assertEquals("e", dataUtil.postJsonResult(url, headers, "{}", BaseResultInfo.class).error);
		assertEquals(7, dataUtil.postJsonResult(url, headers, new byte[] { 1 }, BaseResultInfo.class).errno);
		// An empty reply body has nothing to parse, so the result is null.
		server.reply(200, "");
		assertNull(dataUtil.getJsonResult(url, headers, BaseResultInfo.class));
		server.stop();
		// With the server stopped the request fails, and getJsonResult gives null rather than
		// throwing.
		assertNull(dataUtil.getJsonResult(url, headers, BaseResultInfo.class));
	}

	@Test
	public void parsesLenientlyAndListsAndGivesNullForBadJson() {
		// Unquoted keys, single quotes and surrounding spaces are still accepted.
		BaseResultInfo info = dataUtil.getData(" {errno: 3, error: 'x'} ", BaseResultInfo.class);
		assertEquals(3, info.errno);
		assertEquals("x", info.error);
		assertNull(dataUtil.getData("{errno:", BaseResultInfo.class));
		List<CityCodeBean> cities = dataUtil.getListData("[{\"code\":\"1\",\"name\":\"A\"}]", CityCodeBean.class);
		assertEquals("A", cities.get(0).name);
		assertNull(dataUtil.getListData("[{", CityCodeBean.class));
	}

	@Test
	public void bundledCityListAndStoredLoanRates() {
		Context context = RuntimeEnvironment.getApplication();
		CityCodeBean city = dataUtil.getCityCodeBean(context).get(0);
		assertEquals("110000", city.code);
		assertEquals("Beijing", city.name);

		LoanRateInfo info = new LoanRateInfo();
		info.desc = "Stored";
		info.commercial = new HashMap<>(Collections.singletonMap(30, 0.05));
		info.fund = new HashMap<>(Collections.singletonMap(30, 0.03));
		dataUtil.setLoanRateData(context, Collections.singletonList(info));
		// The list is read through a second DataUtil instance, so the check goes through what
		// setLoanRateData stored.
		LoanRateInfo stored = new DataUtil().getLoanRateData(context).get(0);
		assertEquals("Stored", stored.desc);
		// Fund key 30 covers 20 years, so the stored 0.03 is picked, which also shows that the
		// integer map keys survive the round trip.
		assertEquals(0.03, CalcUtil.getCurrentRate(stored, 20).housingFundYearRate, 0);
	}
}

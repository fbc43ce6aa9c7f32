/*
 * Tests UriUtil's address builders and parsers. The environment flags are static and shared, so
 * restore() sets them back to BuildConfig.DEBUG and resets the cydetec.api.base property after
 * each test. The first test walks the flags from debug with QA through debug, preline and release,
 * checking the base each getter returns. It then shows that the loan-rate URI is built on the
 * property, while the house-card URI falls back to a built-in base once the property is cleared.
 * The second test covers house ids taken from page URLs, the param of a scheme link, URL
 * detection, image sizes and agent links.
 */
package com.torneza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.cydetec.calplugin.BuildConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UriUtilTest {
	/**
	 * Read once at construction, so restore() can put the property back.
	 */
	private final String apiBase = System.getProperty("cydetec.api.base");

	@After
	public void restore() {
		UriUtil.isDebugEnv = UriUtil.isQAEnv = UriUtil.isPrelineEnv = BuildConfig.DEBUG;
		System.setProperty("cydetec.api.base", apiBase);
	}

	@Test
	public void basesFollowTheEnvironmentFlagsAndTheApiSetting() {
		// The chained assignment turns both flags on at once, and debug together with QA selects
		// the QA hosts.
		UriUtil.isDebugEnv = UriUtil.isQAEnv = true;
		assertEquals("http://172.30.2.10:7020/mobileapi/uc/user/login.json", UriUtil.getUriAppLogin());
		assertEquals("http://172.30.2.10:7011/folio/common/version.json", UriUtil.getUriAppUpdate());
		UriUtil.isQAEnv = false;
		assertEquals("http://172.30.17.2:8893/mobileapi/", UriUtil.getMobileUriBase());
		assertEquals("http://172.30.16.77:7011/folio/", UriUtil.getLinkUriBase());
		UriUtil.isDebugEnv = false;
		UriUtil.isPrelineEnv = true;
		// With debug off and preline on, the bases end in a _preline suffix.
		assertEquals("https://netapi.company.example/mobileapi_preline/", UriUtil.getMobileUriBase());
		assertEquals("https://netapi.company.example/folio_preline/", UriUtil.getLinkUriBase());
		UriUtil.isPrelineEnv = false;
		assertEquals("https://netapi.company.example/mobileapi/", UriUtil.getMobileUriBase());
		assertEquals("https://netapi.company.example/folio/", UriUtil.getLinkUriBase());

		assertEquals(apiBase + "dict/data/getLoanRate", UriUtil.getUriLoanRateInfo());
		System.clearProperty("cydetec.api.base");
		assertEquals("https://moapi.company.example/house/house/getHouseCard?house_code=BJ1", UriUtil.getUriHouseCard("BJ1"));
	}

	@Test
	public void readsHouseIdsSchemeLinksAndUrls() {
		assertEquals("BJ123", UriUtil.getHouseIdFromHouserUriString("http://m.company.example/bj/ershoufang/BJ123.html"));
		// A URL without a house page segment gives null, and so does null.
		assertNull(UriUtil.getHouseIdFromHouserUriString("http://m.company.example/bj/"));
		assertNull(UriUtil.getHouseIdFromHouserUriString(null));

		String host = UriUtil.Defs.HOUSEWAP_SCHEMA_HOST;
		// The param query value is percent-encoded and comes back decoded.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(host + "?param=http%3A%2F%2Fm.company.example%2Fa.html"));
		assertEquals("http://m.company.example/a.html", UriUtil.getUrlBySchemeHost(link, host));
		// A different scheme, or an intent with no data, gives null.
		assertNull(UriUtil.getUrlBySchemeHost(new Intent(Intent.ACTION_VIEW, Uri.parse("devdiv://other?param=x")), host));
		assertNull(UriUtil.getUrlBySchemeHost(new Intent(), host));

		assertTrue(UriUtil.isUrl("see m.company.example/a.html"));
		assertFalse(UriUtil.isUrl("no link here"));
		// Width and height are appended as .WxH.jpg, and an empty path gives null.
		assertEquals("img/p1.200x150.jpg", UriUtil.getImageUrl("img/p1", 200, 150));
		assertNull(UriUtil.getImageUrl("", 200, 150));
		assertEquals("abc?agUCId=u1", UriUtil.getUriAgentHouseWapNew("abc", "u1"));
	}
}

/*
 * Builds request URLs by joining a server base with fixed endpoint paths, and offers helpers that
 * parse and check URL strings. getLinkUriBase and getMobileUriBase pick a base from the three
 * environment flags on every call, and most endpoint getters append their path to one of them.
 * getUriBaseCydetec, used for house cards and loan rates, is chosen separately. The flags are
 * public and non-final, so changing them at runtime redirects every later call. The remaining
 * methods pull a house ID out of a page URL, read a query parameter from an Intent, compile the
 * house card pattern and test text for a URL.
 */
package com.torneza.util;

import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;

import com.cydetec.calplugin.BuildConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UriUtil {
	/**
	 * All three flags start from BuildConfig.DEBUG, so a debug build also has isQAEnv true and
	 * takes the QA branch, while a release build skips the preline branch and uses the production
	 * base.
	 */
	public static boolean isDebugEnv = BuildConfig.DEBUG;
	public static boolean isQAEnv = BuildConfig.DEBUG;
	public static boolean isPrelineEnv = BuildConfig.DEBUG;

	public static boolean isDebugJsonLog = true;

	public static boolean isDebugChrome = true;

	public static final String FeedbackUri = "im/msg/feedback.json";

	public static final String BASE_TAG = "LOG";

	/** * Push Module:Start ********** */
	public static final String LEAN_PUSH_TEST_ID = "YOUR_LEAN_PUSH_TEST_ID";
	public static final String LEAN_PUSH_TEST_KEY = "YOUR_LEAN_PUSH_TEST_KEY";
	public static final String LEAN_PUSH_ID = "YOUR_LEAN_PUSH_ID";
	public static final String LEAN_PUSH_KEY = "YOUR_LEAN_PUSH_KEY";
	/** * Push Module:End ********** */

	public static String patternStringHousecardUrl = "(http://){0,1}(m.company.example/)[a-zA-Z]*/[a-zA-Z]*/[0-9a-zA-Z]*.html";


	interface Link {
		String PRELINE_SERVER_DOMAIN = "netapi.company.example/folio_preline/";
		String SERVER_DOMAIN = "netapi.company.example/folio/";
		String TEST_SERVER_DOMAIN = "172.30.16.77:7011/folio/";
		String TEST_QA_SERVER_DOMAIN = "172.30.2.10:7011/folio/";
	}

	interface Cydetec {
		String SERVER_DOMAIN = "moapi.company.example/";
		String TEST_SERVER_DOMAIN = "testmapi.company.example/";
	}

	interface Mobile {
		String PRELINE_SERVER_DOMAIN = "netapi.company.example/mobileapi_preline/";
		String SERVER_DOMAIN = "netapi.company.example/mobileapi/";
		String TEST_SERVER_DOMAIN = "172.30.17.2:8893/mobileapi/";
		String TEST_QA_SERVER_DOMAIN = "172.30.2.10:7020/mobileapi/";
	}

	/** 调用PC端的Base硬编码 */
	public static final String HTTP_HEAD = "http://";
	public static final String HTTPS_HEAD = "https://";

	private static final String M_WAP_PREFIX = HTTP_HEAD + "m.company.example" + "/wap/";
	/**
	 * The three %s placeholders take path parts, so ("a", "b", "123") gives a URL ending in
	 * /a/b/123.html.
	 */
	public static String formatHouseUriString = HTTP_HEAD + "m.company.example" + "/%s/%s/%s.html";
	/**
	 * The single %s takes the record ID as a query value.
	 */
	public static String arrangeCardUriString = HTTP_HEAD + "h5.company.example" + "/app/kanfang-rc?record_id=%s";

	public static String getUriBaseCydetec() {
		// The system property cydetec.api.base, when set, points the API at another server.
		return System.getProperty("cydetec.api.base", HTTPS_HEAD + Cydetec.SERVER_DOMAIN);
	}

	/**
	 * isDebugEnv is checked first, so isPrelineEnv matters only when it is false.
	 */
	public static String getMobileUriBase() {
		String baseUri;
		if (isDebugEnv) {
			if (isQAEnv) {
				baseUri = HTTP_HEAD + Mobile.TEST_QA_SERVER_DOMAIN;
			} else {
				baseUri = HTTP_HEAD + Mobile.TEST_SERVER_DOMAIN;
			}
		} else if (isPrelineEnv) {
			baseUri = HTTPS_HEAD + Mobile.PRELINE_SERVER_DOMAIN;
		} else {
			baseUri = HTTPS_HEAD + Mobile.SERVER_DOMAIN;
		}
		return baseUri;
	}

	/**
	 * Same cascade as getMobileUriBase, over the Link bases.
	 */
	public static String getLinkUriBase() {
		String baseUri;
		if (isDebugEnv) {
			if (isQAEnv) {
				baseUri = HTTP_HEAD + Link.TEST_QA_SERVER_DOMAIN;
			} else {
				baseUri = HTTP_HEAD + Link.TEST_SERVER_DOMAIN;
			}
		} else if (isPrelineEnv) {
			baseUri = HTTPS_HEAD + Link.PRELINE_SERVER_DOMAIN;
		} else {
			baseUri = HTTPS_HEAD + Link.SERVER_DOMAIN;
		}
		return baseUri;
	}

	// 应用升级更新
	public static final String URI_HOTFIX_INFO = "patch/hotfix.json";

	public static String getUriAppUpdate() {
		return getLinkUriBase() + "common/version.json";
	}

	public static String getUriCheckLoginStatus() {
		return getLinkUriBase() + "common/ping.json";
	}

	// * LoginModule:Start **********
	public static String getUriAppLogin() {
		return getMobileUriBase() + "uc/user/login.json";
	}

	public static String getUriSmsAuthCode() {
		return getMobileUriBase() + "uc/user/sms.json";
	}

	public static String getUriVoiceAuthCode() {
		return getMobileUriBase() + "uc/user/voice.json";
	}

	// * LoginModule:End **********

	// * WorkmateModule:Start **********
	// 处理特别关心以及免打扰用户状态
	public static String getUriUserStatusSetting() {
		return getLinkUriBase() + "im/setOnlineStatus";
	}

	// 查询同事，特别关注，免打扰的用户状态
	public static String getUriQueryUserStatus() {
		return getLinkUriBase() + "im/user/status.json";
	}

	// 同事信息-拉取同事的详细信息
	public static String getUriAgentInfo() {
		return getLinkUriBase() + "im/user/detail.json";
	}

	// 同事列表-用户的同事列表&搜索
	public static String getUriWorkmateList() {
		// Returns the same URL as getUriAgentInfo.
		return getLinkUriBase() + "im/user/detail.json";
	}

	public static String getUriWorkmateSearch() {
		return getLinkUriBase() + "im/query.json";
	}

	public static String getUriSearchTip() {
		return getLinkUriBase() + "im/searchtip.json";
	}

	/**
	 * house_code is appended without encoding, so it is sent exactly as given.
	 */
	public static String getUriHouseCard(String house_code) {
		return getUriBaseCydetec() + "house/house/getHouseCard?house_code=" + house_code;
	}

	// * WorkmateModule:end **********

	public static String getUriSetUserRemark() {
		return getLinkUriBase() + "im/remark.json";
	}

	/**
	 * Returns the same URL as getUriSetUserRemark.
	 */
	public static String getUriGetUserRemark() {
		return getLinkUriBase() + "im/remark.json";
	}

	public static String getHouseIdFromHouserUriString(String houserInfoUrlString) {
		String strHouseId = null;
		if (houserInfoUrlString != null) {
			int startCharIndex = houserInfoUrlString.lastIndexOf("/") + 1;
			int endCharIndex = houserInfoUrlString.indexOf(".html");
			if ((startCharIndex > 0) && (startCharIndex < endCharIndex)) {
				strHouseId = houserInfoUrlString.substring(startCharIndex, endCharIndex);
			}
		}
		return strHouseId;
	}

	/**
	 * Compiles patternStringHousecardUrl on each call, so a runtime change to that public field
	 * takes effect on the next call; it fits URLs built by formatHouseUriString when the first two
	 * parts are letters only and the third is alphanumeric.
	 */
	public static Pattern getUrlPatternHousecard() {
		return Pattern.compile(patternStringHousecardUrl);
	}

	private static final String KEY_hsId = "hsId";

	public interface Defs {
		String PARAM = "param";
		String HOUSEWAP_SCHEMA_HOST = "devdiv://house_wap";
	}

	public static String getUrlBySchemeHost(Intent i, String SchemeHost) {
		String url = null;
		Uri from = i.getData();
		Uri compare = Uri.parse(SchemeHost);
		if (from != null && compare.getScheme().equals(from.getScheme()) && compare.getHost().equals(from.getHost())) {
			url = from.getQueryParameter(Defs.PARAM);
		}

		return url;
	}

	/**
	 * Appends the agUCId query to hsId, so ("p/1.html", "u9") gives "p/1.html?agUCId=u9"; hsId is
	 * expected to carry no query of its own.
	 */
	public static String getUriAgentHouseWapNew(String hsId, String uuId) {
		StringBuffer sb = new StringBuffer(hsId);
		sb.append("?agUCId=").append(uuId);
		return sb.toString();
	}

	/** url 判定 **/
	public static boolean isUrl(String url) {
		// find makes any URL-like substring count, not only a whole-string match; the loop keeps
		// scanning, but the result is fixed after the first hit.
		boolean isFind = false;
		Pattern pattern = Patterns.WEB_URL;
		Matcher matcher = pattern.matcher(url);
		while (matcher.find()) {
			isFind = true;
		}
		return isFind;
	}

	public static final String OKHTTP_TAG = "OkHttp";

	public static String getUriLoanRateInfo() {
		return getUriBaseCydetec() + "dict/data/getLoanRate";
	}

	/**
	 * Paths ending in "?" let callers append query parameters directly.
	 */
	public static String getUriMessageFeed() {
		return getLinkUriBase() + "user/feed/msg.json?";
	}

	public static String getUriLogin() {
		return getLinkUriBase() + "user/login.json?";
	}

	public static String getUriCommonConfig() {
		return getLinkUriBase() + "common/index/config.json?";
	}

	public static String getUriPhrasesList() {
		return getLinkUriBase() + "im/phrase.json";
	}

	public static String getUriUpdatePhrases() {
		return getLinkUriBase() + "im/phrase/update.json";
	}

	public static String getUriAddPhrases() {
		return getLinkUriBase() + "im/phrase/add.json";
	}

	public static String getUriDeletePhrases() {
		return getLinkUriBase() + "im/phrase/del.json";
	}

	/**
	 * Built on a fixed static host rather than a switchable base, so the environment flags do not
	 * affect it.
	 */
	public static String getUriAboutLinkApp(String uid) {
		return "http://static.cdn.example/link/introduce/" + uid + "/index.html";
	}

	/**
	 * Returns null when Tools.isEmpty reports the URL empty; otherwise the size suffix is
	 * appended, so ("img/a", 200, 150) gives "img/a.200x150.jpg".
	 */
	public static String getImageUrl(String imageUrl, int width, int height) {
		if (Tools.isEmpty(imageUrl)) {
			return null;
		}
		return imageUrl + "." + width + "x" + height + ".jpg";

	}

	public static String getUriInvite() {
		return getLinkUriBase() + "user/inviteurl.json?";
	}

	public static String getUriLastMsgFeed() {
		return getLinkUriBase() + "user/feed/dynamic.json?";
	}

	public static String getUriIMSignature() {
		return getLinkUriBase() + "im/signature.json?";
	}

	public static String getIfVocationAndBlockedUri() {
		return getLinkUriBase() + "im/user/info.json";
	}

	public static String getUriPushSetting() {
		return getLinkUriBase() + "user/push/setting.json";
	}

	public static String getUriVocationInfo() {
		return getLinkUriBase() + "im/vocation.json";
	}

	public static String getUriBlockList() {
		return getLinkUriBase() + "user/block/list.json";
	}

	public static String getUriFriendCompanyListt() {
		return getLinkUriBase() + "user/vocation/company.json";
	}

}

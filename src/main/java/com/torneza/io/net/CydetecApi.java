/*
 * Client for the Cydetec service built on Api. Both setHeader overrides add the device user agent,
 * the app id and the app secret to GET and POST requests. Each fetch method builds a fresh
 * NetworkTask over a new HTTPS client, sends a GET, and lets the default JSON parser map the body
 * onto the requested result class. Network, key-store and parse failures propagate to the caller.
 */
package com.torneza.io.net;

import android.content.Context;
import android.os.RemoteException;

import com.torneza.model.response.HouseCardResult;
import com.torneza.model.response.LoanRateResult;
import com.torneza.util.DeviceUtil;
import com.torneza.util.UriUtil;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONException;

public class CydetecApi extends Api {

	private static final String TAG = CydetecApi.class.getSimpleName();

	public CydetecApi() {
	}

	/**
	 * Same header set as the POST overload, so GET and POST requests identify the app the same
	 * way.
	 */
	@Override
	protected void setHeader(Context context, HttpGet httpget) {
		httpget.addHeader("User-Agent", DeviceUtil.getUserAgent(context));
		httpget.addHeader("Cydetec-App-Id", "YOUR_APP_ID");
		httpget.addHeader("Cydetec-App-Secret",
				"YOUR_APP_SECRET");
	}

	@Override
	protected void setHeader(Context context, HttpPost httpPost) {
		httpPost.addHeader("User-Agent", DeviceUtil.getUserAgent(context));
		httpPost.addHeader("Cydetec-App-Id", "YOUR_APP_ID");
		httpPost.addHeader("Cydetec-App-Secret",
				"YOUR_APP_SECRET");
	}

	/**
	 * 房源卡片信息
	 */
	public HouseCardResult getHouseCard(String houseCode)
			throws KeyManagementException, UnrecoverableKeyException,
			UnsupportedOperationException, NoSuchAlgorithmException,
			KeyStoreException, ClientProtocolException, ParseException,
			RemoteException, IOException, JSONException {
		// A new client and task on every call, so nothing is shared between requests.
		NetworkTask<HouseCardResult> networkTask = new NetworkTask<HouseCardResult>(
				buildHttpsClient());
		// UriUtil turns the house code into the request URI, and the null second argument goes to
		// buildGetRequest as is.
		return networkTask.handleRequest(
				buildGetRequest(UriUtil.getUriHouseCard(houseCode),null),
				HouseCardResult.class);
	}

	public HouseCardResult getHouseCardInfo(Context context, String url)
			throws Exception {
		NetworkTask<HouseCardResult> httpNetworkTask = new NetworkTask<HouseCardResult>(
				buildHttpsClient());
		return httpNetworkTask.handleRequest(
				buildGetRequest(context, url), HouseCardResult.class);
	}

	/**
	 * Takes a full URL rather than a code; LoanRateTask calls it from its background thread.
	 */
	public LoanRateResult getLoanRate(Context context,String url) throws Exception{
		NetworkTask<LoanRateResult> httpNetworkTask = new NetworkTask<LoanRateResult>(
				buildHttpsClient());
		return httpNetworkTask.handleRequest(
				buildGetRequest(context, url), LoanRateResult.class);
	}
}

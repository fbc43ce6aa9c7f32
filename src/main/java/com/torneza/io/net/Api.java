package com.torneza.io.net;

import android.content.Context;

import com.torneza.util.HttpUtil;

import java.util.Map;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

/**
 * Base of the server APIs: builds the client and the requests, and lets each API set its headers.
 */
public abstract class Api {

	protected abstract void setHeader(Context context, HttpGet httpget);

	protected abstract void setHeader(Context context, HttpPost httpPost);

	/**
	 * The client HttpUtil builds for http and https.
	 */
	protected HttpClient buildHttpsClient() {
		return HttpUtil.initHttpClient();
	}

	/**
	 * A GET for the url with this API's headers.
	 */
	protected HttpGet buildGetRequest(Context context, String url) {
		HttpGet httpGet = new HttpGet(url);
		setHeader(context, httpGet);
		return httpGet;
	}

	/**
	 * A GET for the url with the given headers; null sends none.
	 */
	protected HttpGet buildGetRequest(String url, Map<String, String> headParams) {
		HttpGet httpGet = new HttpGet(url);
		if (headParams != null) {
			for (Map.Entry<String, String> entry : headParams.entrySet()) {
				httpGet.addHeader(entry.getKey(), entry.getValue());
			}
		}
		return httpGet;
	}
}

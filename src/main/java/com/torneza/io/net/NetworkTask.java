/*
 * Sends one HTTP request through the injected HttpClient, logs it, and turns the response into T
 * with a parser. The class-based overload wraps DefaultFolioParser. The other overload runs the
 * request, parses the response, then drains the entity and aborts the request so the connection is
 * released.
 */
package com.torneza.io.net;

import android.os.RemoteException;

import com.torneza.model.parser.DefaultFolioParser;
import com.torneza.model.parser.IApiResultParseable;
import com.torneza.util.LogUtil;

import java.io.IOException;
import java.util.Arrays;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONException;

public class NetworkTask<T> {
	private static final String TAG = "NetworkTask";
	private HttpClient client;

	public NetworkTask(HttpClient client) {
		this.client = client;
	}

	/**
	 * Convenience path in which Gson maps the JSON body onto cls through DefaultFolioParser.
	 */
	public T handleRequest(HttpUriRequest request, Class<T> cls)
			throws ClientProtocolException, IOException, RemoteException,
			JSONException {
		IApiResultParseable<T> apiResultParsable = new DefaultFolioParser<>(
				cls);
		return handleRequest(request, apiResultParsable);
	}

	public T handleRequest(HttpUriRequest request,
			IApiResultParseable<T> apiResultParseable)
			throws ClientProtocolException, IOException, RemoteException,
			JSONException {
		HttpResponse response = getResponse(request);
		// parse
		T result = apiResultParseable == null ? null : apiResultParseable
				.parse(response);
		HttpEntity entity = response.getEntity();
		if (entity != null) {
			entity.consumeContent();
		}
		request.abort();
		return result;
	}

	/**
	 * 网络请求
	 */
	private HttpResponse getResponse(HttpUriRequest request)
			throws ClientProtocolException, IOException {
		if (request == null) {
			return null;
		}
		// print url
		LogUtil.d(TAG, "url:" + request.getURI().toURL());
		// print header, with the app secret masked
		Header[] requestHeaders = request.getAllHeaders();
		String[] loggedHeaders = new String[requestHeaders.length];
		for (int i = 0; i < requestHeaders.length; i++) {
			// Matched by name, case-insensitively: a header "Cydetec-App-Secret: abc" is logged as
			// "Cydetec-App-Secret: ***", and every other header is logged through
			// Header.toString().
			loggedHeaders[i] = "Cydetec-App-Secret".equalsIgnoreCase(requestHeaders[i].getName())
					? requestHeaders[i].getName() + ": ***" : requestHeaders[i].toString();
		}
		LogUtil.v(TAG, "Server request=" + Arrays.toString(loggedHeaders));
		HttpResponse response = client.execute(request);
		int statusCode = response.getStatusLine().getStatusCode();
		// print header
		LogUtil.v(TAG, "Server response=" + Arrays.toString(response.getAllHeaders()));
		LogUtil.v(TAG, "statusCode=" + statusCode);
		// Non-200 codes are only logged; the response is still returned and parsed as usual.
		if (statusCode != HttpStatus.SC_OK) {
			LogUtil.e(TAG, "server error statusCode=" + statusCode);
		}
		return response;
	}
}

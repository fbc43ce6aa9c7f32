/*
 * Sends HTTP GET and POST requests through Apache HttpClient and returns each response body as a
 * UTF-8 string, and downloads a file over HttpURLConnection while reporting progress to a
 * ProgressBar and a Handler. Each public request method builds a fresh client with initHttpClient
 * and passes it to a private overload. That overload copies the header map onto the request,
 * attaches the body, executes, reads the entity with retrieveInputStream and aborts the request in
 * a finally block. POST bodies come in four forms: form fields read by reflection from an object's
 * public fields, a UTF-8 string, raw bytes, or a multipart form with text parts and one optional
 * file. Failures during execution are logged and rethrown wrapped in a plain Exception.
 */
package com.torneza.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.torneza.model.response.BaseResultInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Singleton with no instance fields, so calls through the shared instance keep no state between
 * requests; all per-request state comes from initHttpClient.
 */
public class HttpUtil {
	private static final String TAG = HttpUtil.class.getSimpleName();
	/**
	 * Created eagerly when the class loads; the private constructor leaves getInstance as the only
	 * way to reach it.
	 */
	private static HttpUtil instance = new HttpUtil();
	private HttpUtil() {
	}

	public static HttpUtil getInstance() {
		return instance;
	}

	/**
	 * Apache SSLSocketFactory subclass whose overridden socket methods create sockets from its own
	 * TLS SSLContext, not from the trust store handed to the super constructor.
	 */
	public static class SSLSocketFactoryImp extends SSLSocketFactory {
		/**
		 * SSLContext.getInstance can throw NoSuchAlgorithmException, which is why the constructor
		 * declares it; this initializer runs after super(truststore) returns and before init is
		 * called.
		 */
		final SSLContext sslContext = SSLContext.getInstance("TLS");

		public SSLSocketFactoryImp(KeyStore truststore)
				throws NoSuchAlgorithmException, KeyManagementException,
				KeyStoreException, UnrecoverableKeyException {
			super(truststore);

			// 使用系统默认的证书校验
			sslContext.init(null, null, null);
		}

		/**
		 * Layered variant that wraps an already connected socket in TLS for the given host; verify
		 * throws an IOException on a name mismatch, so a socket for the wrong host is never
		 * returned.
		 */
		@Override
		public Socket createSocket(Socket socket, String host, int port,
				boolean autoClose) throws IOException, UnknownHostException {
			SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory()
					.createSocket(socket, host, port, autoClose);
			// 分层连接(如经代理)时也校验主机名
			getHostnameVerifier().verify(host, sslSocket);
			return sslSocket;
		}

		/**
		 * Returns an unconnected SSL socket from the same context; HttpClient connects it
		 * afterwards.
		 */
		@Override
		public Socket createSocket() throws IOException {
			return sslContext.getSocketFactory().createSocket();
		}
	}

	/**
	 * Builds a new client per call with HTTP/1.1, a UTF-8 content charset, three timeouts and a
	 * registry mapping http to port 80 and https to port 443. If any setup step throws, it falls
	 * back to a DefaultHttpClient sharing the same params object, which then carries only the
	 * settings applied before the failure, plus default scheme handling.
	 */
	public static HttpClient initHttpClient() {
		HttpParams params = new BasicHttpParams();
		DefaultHttpClient httpClient = null;
		try {
			// load(null, null) initializes an empty store; a KeyStore must be loaded before it can
			// be used, so the super constructor depends on this call.
			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			trustStore.load(null, null);

			SSLSocketFactory sf = new SSLSocketFactoryImp(trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			// Waits up to 10000 ms for a connection from the manager, 10000 ms to connect, and
			// 30000 ms of socket inactivity while reading.
			ConnManagerParams.setTimeout(params, 10000L);
			HttpConnectionParams.setConnectionTimeout(params,
					10000);
			HttpConnectionParams.setSoTimeout(params,
					30000);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			// ThreadSafeClientConnManager lets one client serve several threads, although each
			// public request method here creates its own client.
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(
					params, registry);
			httpClient = new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			e.printStackTrace();
			httpClient = new DefaultHttpClient(params);
		}
		return httpClient;
	}

	/**
	 * get请求
	 * @param url
	 * @param headParams
	 * @return
	 * @throws Exception
	 */
	public String httpGet(String url, final Map<String, String> headParams)
			throws Exception {
		// Every public wrapper calls initHttpClient, so connections are not pooled across calls.
		return httpGet(url, headParams, initHttpClient());
	}

	/**
	 * @param url
	 * @param headParams
	 * @param bodyParams
	 *            其 public 字段作为表单参数提交
	 * @return
	 * @throws Exception
	 */
	public String httpPost(String url, final Map<String, String> headParams, Object bodyParams)
			throws Exception {
		return httpPost(url, headParams, initHttpClient(), bodyParams);
	}

	/**
	 * @param url
	 * @param headParams
	 * @param json
	 * @return
	 * @throws Exception
	 */
	public String httpPost(String url, final Map<String, String> headParams, String json)
			throws Exception {
		return httpPost(url, headParams, initHttpClient(), json);
	}

	/**
	 * @param url
	 * @param headParams
	 * @param bytes
	 * @return
	 * @throws Exception
	 */
	public String httpPost(String url, final Map<String, String> headParams, byte[] bytes)
			throws Exception {
		return httpPost(url, headParams, initHttpClient(), bytes);
	}

	/**
	 * 
	 * @param url
	 * @param headParams
	 * @param bodyParams
	 *            不是实体参数,作为文本表单字段提交
	 * @param file
	 * @return
	 * @throws Exception
	 */
	public String httpPost(String url, final Map<String, String> headParams,
			final Map<String, String> bodyParams, String file) throws Exception {
		return httpPost(url, headParams, bodyParams, initHttpClient(), file);
	}

	/**
	 * Parses a response with DataUtil into BaseResultInfo and, when errno is either of the two
	 * listed values, broadcasts the logout action so a registered receiver can react; an
	 * unparseable body yields null and sends nothing.
	 */
	private void authAccessToken(final Context context, String data)
	{
		BaseResultInfo result = new DataUtil().getData(data, BaseResultInfo.class);
		if (result != null && (result.errno == 50202 || result.errno == 50203))
		{
			Intent logoutIntent = new Intent();
			logoutIntent.setAction(ConstantUtil.RECEIVER_ACTION_IM_LOGOUT);
			context.sendBroadcast(logoutIntent);
		}
}
	
	@SuppressLint("UseValueOf")
	private String httpGet(String url, final Map<String, String> headParams, HttpClient httpClient)
			throws Exception {
		HttpGet httpMethod = new HttpGet(url);
		Map.Entry<String, String> entry;
		// headParams must not be null here.
		for (Iterator<Map.Entry<String, String>> iterator = headParams.entrySet().iterator(); iterator
				.hasNext();) {
			entry = iterator.next();
			LogUtil.e(TAG, entry.getKey() + "=" + entry.getValue());
			httpMethod.addHeader(entry.getKey(), entry.getValue());
		}

		// Remains null only when retrieveInputStream returns null after a read error.
		String httpResult = null;
		try {
			HttpResponse httpResponse = httpClient.execute(httpMethod);
			int statusCode = httpResponse.getStatusLine().getStatusCode();

			// Both branches read the body the same way, so the caller receives the body of non-2xx
			// responses too and must judge success from its content.
			if (statusCode >= HttpStatus.SC_OK
					&& statusCode < HttpStatus.SC_MULTIPLE_CHOICES)
				httpResult = retrieveInputStream(httpResponse.getEntity());
			else
				httpResult = retrieveInputStream(httpResponse.getEntity());

			LogUtil.e(TAG, "url=" + url + "\nresult=" + httpResult);
		} catch (Exception e) {
			e.printStackTrace();
			// The original exception becomes the cause, so callers see a generic Exception whose
			// getCause holds the network or protocol error.
			throw new Exception(e);
		} finally {
			// Abort runs after the body is already read into a string, so it releases the
			// connection without cutting the response short, even when the entity was not fully
			// consumed.
			httpMethod.abort();
		}
		return httpResult;
	}
	
	/**
	 * Reads line by line with the platform default charset and appends "\n" after each line. For
	 * example, "a\r\nb" becomes "a\nb\n". On an IOException it returns what was read so far, and
	 * both streams are closed in either case.
	 */
	public String convertStreamToString(InputStream is) {
	    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	    StringBuilder sb = new StringBuilder();
	    String line = null;
	    try {
	        while ((line = reader.readLine()) != null) {
	            sb.append(line + "\n");
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	        IoStreamUtils.closeSilently(is);
	        IoStreamUtils.closeSilently(reader);
	    }
	    return sb.toString();
	}

	/**
	 * Unlike the GET and byte-array paths, a null header map is allowed here and simply skipped.
	 */
	@SuppressLint("UseValueOf")
	private String httpPost(String url, final Map<String, String> headParams,
			HttpClient httpClient, Object bodyParams) throws Exception {
		HttpPost httpMethod = new HttpPost(url);
		Map.Entry<String, String> entry;
		if (null != headParams)
		{
			for (Iterator<Map.Entry<String, String>> iterator = headParams.entrySet().iterator(); iterator
					.hasNext();) {
				entry = iterator.next();
				LogUtil.e(TAG, entry.getKey() + "=" + entry.getValue());
				httpMethod.addHeader(entry.getKey(), entry.getValue());
			}
		}
		String httpResult = null;
		try {
			 UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
			 getBodyParams(bodyParams), HTTP.UTF_8);
			 httpMethod.setEntity(entity);
			 // UrlEncodedFormEntity is backed by a byte array and repeatable, so reading it here
			 // for the log does not empty it before execute sends it, or before it is read again
			 // for the second log line.
			 LogUtil.e(TAG, "entity="+EntityUtils.toString(entity));
			HttpResponse httpResponse = httpClient.execute(httpMethod);
			 int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode >= HttpStatus.SC_OK
					&& statusCode < HttpStatus.SC_MULTIPLE_CHOICES)
				httpResult = retrieveInputStream(httpResponse.getEntity());
			else
				httpResult = retrieveInputStream(httpResponse.getEntity());

			 LogUtil.e(TAG,  "url=" + url + "\nentity="+convertStreamToString(entity.getContent())+ "\nresult=" + httpResult);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		} finally {
			httpMethod.abort();
		}
		return httpResult;
	}

	/**
	 * Sends the string unchanged as UTF-8. StringEntity labels it text/plain, and a Content-Type
	 * supplied in headParams takes precedence, because the entity's type is only added when the
	 * request has none.
	 */
	@SuppressLint("UseValueOf")
	private String httpPost(String url, final Map<String, String> headParams,
			HttpClient httpClient, String bodyParams) throws Exception {
		HttpPost httpMethod = new HttpPost(url);
		Map.Entry<String, String> entry;
		if (null != headParams) {
			for (Iterator<Map.Entry<String, String>> iterator = headParams.entrySet().iterator(); iterator
					.hasNext();) {
				entry = iterator.next();
				LogUtil.e(TAG,
						entry.getKey() + "=" + entry.getValue());
				httpMethod.addHeader(entry.getKey(),
						entry.getValue());
			}
		}
		String httpResult = null;
		try {
			StringEntity entity = new StringEntity(bodyParams, HTTP.UTF_8);
			httpMethod.setEntity(entity);
			// getContent on the repeatable StringEntity returns a fresh stream, so this logging
			// read leaves the body intact for sending.
			LogUtil.e("-----", "---entity--"+convertStreamToString(entity.getContent()));
			HttpResponse httpResponse = httpClient.execute(httpMethod);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode >= HttpStatus.SC_OK
					&& statusCode < HttpStatus.SC_MULTIPLE_CHOICES)
				httpResult = retrieveInputStream(httpResponse.getEntity());
			else
				httpResult = retrieveInputStream(httpResponse.getEntity());
			LogUtil.e("---", "-status="+statusCode);
			LogUtil.e(TAG, "url=" + url + "\nresult=" + httpResult);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		} finally {
			httpMethod.abort();
		}
		return httpResult;
	}

	/**
	 * headParams must be non-null, since it is iterated without a check; the ByteArrayEntity
	 * carries no content type of its own.
	 */
	@SuppressLint("UseValueOf")
	private String httpPost(String url, final Map<String, String> headParams,
			HttpClient httpClient, byte[] bodyParams) throws Exception {
		HttpPost httpMethod = new HttpPost(url);
		Map.Entry<String, String> entry;
		for (Iterator<Map.Entry<String, String>> iterator = headParams.entrySet().iterator(); iterator
				.hasNext();) {
			entry = iterator.next();
			LogUtil.e(TAG, entry.getKey() + "="
					+ entry.getValue());
			httpMethod.addHeader(entry.getKey(),
					entry.getValue());
		}

		String httpResult = null;
		try {
			ByteArrayEntity entity = new ByteArrayEntity(bodyParams);
			httpMethod.setEntity(entity);
			HttpResponse httpResponse = httpClient.execute(httpMethod);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode >= HttpStatus.SC_OK
					&& statusCode < HttpStatus.SC_MULTIPLE_CHOICES)
				httpResult = retrieveInputStream(httpResponse.getEntity());
			else
				httpResult = retrieveInputStream(httpResponse.getEntity());

			LogUtil.e(TAG, "url=" + url + "\nresult=" + httpResult);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		} finally {
			httpMethod.abort();
		}
		return httpResult;
	}

	/**
	 * headParams and bodyParams must both be non-null. Each body entry becomes a UTF-8 text part,
	 * and a file part named "file" is added only when the path exists; a missing file sends the
	 * form without it and raises no error. A null path makes new File throw NullPointerException,
	 * which is caught and rethrown wrapped.
	 */
	@SuppressLint("UseValueOf")
	private String httpPost(String url, final Map<String, String> headParams, final Map<String, String> bodyParams,
			HttpClient httpClient, String picturePath) throws Exception {
		HttpPost httpMethod = new HttpPost(url);
		Map.Entry<String, String> entry;
		for (Iterator<Map.Entry<String, String>> iterator = headParams.entrySet().iterator(); iterator
				.hasNext();) {
			entry = iterator.next();
			LogUtil.e(TAG, entry.getKey() + "="
					+ entry.getValue());
			httpMethod.addHeader(entry.getKey(),
					entry.getValue());
		}

		String httpResult = null;
		try {
			MultipartEntity entity = new MultipartEntity();
			for (Iterator<Map.Entry<String, String>> iterator1 = bodyParams.entrySet().iterator(); iterator1
					.hasNext();) {
				entry = iterator1.next();
				LogUtil.e(TAG, entry.getKey() + "="
						+ entry.getValue());
				entity.addPart(entry.getKey(), new StringBody(
						entry.getValue(), Charset.forName(HTTP.UTF_8)));
			}

			File file = new File(picturePath);
			if (file.exists())
			 {
				FileBody fileBody = new FileBody(file);
				entity.addPart("file", fileBody);
			}
			httpMethod.setEntity(entity);

			HttpResponse httpResponse = httpClient.execute(httpMethod);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode >= HttpStatus.SC_OK
					&& statusCode < HttpStatus.SC_MULTIPLE_CHOICES)
				httpResult = retrieveInputStream(httpResponse.getEntity());
			else
				httpResult = retrieveInputStream(httpResponse.getEntity());

			LogUtil.e(TAG, "url=" + url + "\nresult=" + httpResult);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		} finally {
			httpMethod.abort();
		}
		return httpResult;
	}

	/**
	 * 读取响应内容,读取出错时返回 null
	 */
	protected String retrieveInputStream(HttpEntity httpEntity) {
		// Sizes the char buffer from Content-Length, falling back to 10000 when the length is
		// unknown (-1) or zero. For example, a 2048-byte body uses a 2048-char buffer, enough for
		// one pass, since UTF-8 never decodes to more chars than bytes. Reading continues until
		// read returns -1, and any read error returns null instead of a partial string.
		String resultString = null;
		int length = (int) httpEntity.getContentLength();
		if (length <= 0)
			length = 10000;
		StringBuffer stringbuffer = new StringBuffer(length);
		InputStreamReader isr = null;
		int cc;
		try {
			isr = new InputStreamReader(httpEntity.getContent(), HTTP.UTF_8);
			char buffer[] = new char[length];
			while ((cc = isr.read(buffer, 0, length)) > 0)
				stringbuffer.append(buffer, 0, cc);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return resultString;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return resultString;
		} catch (IOException e) {
			e.printStackTrace();
			return resultString;
		} finally {
			if (isr != null) {
				try {
					isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		resultString = stringbuffer.toString();
		return resultString;
	}

	/**
	 * Turns each non-null public field of the object into a name/value pair using toString, and
	 * flattens List fields through addListFromParams. getFields also returns inherited and public
	 * static fields, so those are sent as well, and its order is not specified. For example,
	 * name="a" plus items=[{id=1}] yields name=a and items[0].id=1. A field that throws is logged
	 * and skipped, and a null object gives an empty list.
	 */
	private List<NameValuePair> getBodyParams(Object bodyParams) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (bodyParams != null) {
			Class<?> bodyPassClass = bodyParams.getClass();
			// getFields returns a new array on each call, so the length and the indexed lookup see
			// the same fields.
			for (int i = 0; i < bodyPassClass.getFields().length; i++) {
				try {
					Field bodyField = bodyPassClass.getFields()[i];
					Object bodyFeildValue = bodyField.get(bodyParams);
					if (bodyFeildValue != null) {
						if (bodyFeildValue instanceof List<?>) {
							addListFromParams(params, bodyField.getName(),
									bodyFeildValue);
						} else {
							NameValuePair nameValuePair = new BasicNameValuePair(
									bodyField.getName(), bodyFeildValue
											.toString());
							params.add(nameValuePair);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return params;
	}

	/**
	 * Names each public field of element j as listName[j].field. Nested lists recurse with that
	 * prefix as the new list name, so a tags list inside items[0] produces items[0].tags[1].name.
	 * A null element makes getClass throw outside this try; getBodyParams catches it, so the rest
	 * of that list is dropped while pairs already added stay.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void addListFromParams(List<NameValuePair> params,
			String listFeildName, Object listData) {
		List<Object> ojList = (List<Object>) listData;
		int j = 0;
		while (j < ojList.size()) {
			Object itemObj = ojList.get(j);
			Class itemClass = itemObj.getClass();
			for (int z = 0; z < itemClass.getFields().length; z++) {
				try {
					Field itemFields = itemClass.getFields()[z];
					Object itemFeildValue = itemFields.get(itemObj);
					if (itemFeildValue != null) {
						if (itemFeildValue instanceof List<?>) {
							addListFromParams(params, listFeildName + "[" + j
									+ "]." + itemFields.getName(),
									itemFeildValue);
						} else {
							NameValuePair nameValuePair = new BasicNameValuePair(
									listFeildName + "[" + j + "]."
											+ itemFields.getName(), itemFeildValue.toString());
							params.add(nameValuePair);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			j++;
		}
	}

	/**
	 * Downloads path with a GET on the calling thread, with a 30 s connect timeout. On a 2xx
	 * response it writes the body to the external storage root and returns that File; any other
	 * status returns null without reading the body.
	 */
	public File downfile(String path, ProgressBar pb, Handler handler)throws Exception
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setConnectTimeout(30 * 1000);
		conn.setRequestMethod("GET");
		// getContentLength opens the connection and returns -1 when the server sends no length.
		int total = conn.getContentLength();
		File file = null;
		InputStream is;

		int code = conn.getResponseCode();
		if(code>=HttpStatus.SC_OK&&code<HttpStatus.SC_MULTIPLE_CHOICES){
			pb.setMax(total);
			is = conn.getInputStream();

			// Takes everything after the last slash, so ".../files/v2.apk" saves as "v2.apk"; a
			// query string would stay part of the name.
			int s = path.lastIndexOf("/")+1;
			String filename = path.substring(s, path.length());

			file = new File(Environment.getExternalStorageDirectory(), filename);
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len;
			int progress = 0;
			String totalLength = String.valueOf((double)total/1024.0/1024.0);
			totalLength = totalLength.substring(0, totalLength.indexOf(".")+2);
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				progress += len;
				pb.setProgress(progress);
				// Progress in whole percent, rounded down: 500,000 of 2,000,000 bytes gives 25.
				int percent=(int) Math.floor((double)progress/(double)total*100);

				// One message with what=3 is sent per chunk of up to 1024 bytes, so a 1 MB file
				// sends at least 1024 messages. Each carries the percent text and both byte
				// counts.
				Message msg = Message.obtain();
				Bundle bundle = new Bundle();
				bundle.putString("percent", percent+"%");
				bundle.putInt("currentLength", progress);
				bundle.putInt("totalLength", total);  
				msg.what=3;
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
			// Flushes before the silent close, so buffered bytes reach the file; errors while
			// closing are swallowed.
			fos.flush();
			IoStreamUtils.closeSilently(fos);
			IoStreamUtils.closeSilently(is);
		}
		return file;
	}	
}

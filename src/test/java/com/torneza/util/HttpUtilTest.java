/*
 * Tests the HttpUtil singleton against a fresh LoopbackServer in each test, reading back the
 * method, headers and body the server recorded. GET returns the body even for a 404. POST sends an
 * object's public fields as form pairs, with list items as name[i].field and null fields left out;
 * it sends a String as it is and a byte array as raw bytes. Every POST form throws when nothing is
 * listening. The four-argument POST sends a map of text fields and a file as multipart data, and
 * downfile saves a download under the URL's last path segment, reports progress and returns null
 * on a 404.
 */
package com.torneza.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
	private final HttpUtil http = HttpUtil.getInstance();
	private final Map<String, String> headers = Collections.singletonMap("X-Token", "t1");
	private LoopbackServer server;

	/**
	 * Public fields are what the form encoder reads, and n and s become items[i].n and items[i].s.
	 */
	public static class Item {
		public int n;
		public String s;

		Item(int n, String s) {
			this.n = n;
			this.s = s;
		}
	}

	public static class Form {
		/**
		 * The body is URL-decoded before the comparison, so it does not matter which encoded form
		 * the space is sent in.
		 */
		public String name = "a b";
		/**
		 * Left null, so no pair for it appears in the body.
		 */
		public String unset;
		public List<Item> items = Arrays.asList(new Item(1, "x"), new Item(2, "y"));
	}

	@Before
	public void start() throws Exception {
		server = new LoopbackServer();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void getSendsHeadersAndReturnsTheBodyWhateverTheStatus() throws Exception {
		server.reply(404, "missing");
		assertEquals("missing", http.httpGet(server.url("/g"), headers));
		assertEquals("GET", server.method);
		assertEquals("t1", server.headers.getFirst("X-Token"));
	}

	@Test
	public void postsSendObjectFieldsJsonAndBytesAsGiven() throws Exception {
		server.reply(200, "ok");
		assertEquals("ok", http.httpPost(server.url("/p"), headers, new Form()));
		assertEquals("t1", server.headers.getFirst("X-Token"));
		// Compared as sets, because the order of the fields in the body is not fixed.
		assertEquals(new HashSet<>(Arrays.asList("name=a b", "items[0].n=1", "items[0].s=x", "items[1].n=2", "items[1].s=y")),
				new HashSet<>(Arrays.asList(URLDecoder.decode(server.body(), "UTF-8").split("&"))));

		// The non-ASCII text checks that the string body round-trips as UTF-8.
		String json = "{\"city\":\"北京\"}";
		assertEquals("ok", http.httpPost(server.url("/p"), headers, json));
		assertEquals(json, server.body());

		byte[] bytes = { 0, 1, (byte) 0xff };
		assertEquals("ok", http.httpPost(server.url("/p"), headers, bytes));
		assertArrayEquals(bytes, server.body);
	}

	@Test
	public void postsThrowWhenTheServerCannotBeReached() {
		String url = server.url("/p");
		// Stopping the server first leaves the port closed, so each connection fails.
		server.stop();
		assertThrows(Exception.class, () -> http.httpPost(url, headers, new Form()));
		assertThrows(Exception.class, () -> http.httpPost(url, headers, "{}"));
		assertThrows(Exception.class, () -> http.httpPost(url, headers, new byte[] { 1 }));
		assertThrows(Exception.class, () -> http.httpPost(url, headers, Collections.singletonMap("city", "110000"), "none"));
	}

	@Test
	public void multipartPostCarriesTextFieldsAndTheFile() throws Exception {
		File file = File.createTempFile("photo", ".txt");
		Files.write(file.toPath(), "picture bytes".getBytes("UTF-8"));
		server.reply(200, "ok");
		assertEquals("ok", http.httpPost(server.url("/m"), headers, Map.of("city", "110000", "district", "朝阳"),
				file.getPath()));
		String body = server.body();
		assertTrue(server.headers.getFirst("Content-Type").startsWith("multipart/form-data"));
		assertTrue(body.contains("name=\"city\"") && body.contains("110000"));
		assertTrue(body.contains("name=\"district\"") && body.contains("朝阳"));
		assertTrue(body.contains("name=\"file\"; filename=\"" + file.getName() + "\"") && body.contains("picture bytes"));
	}

	@Test
	public void downfileWritesTheFileAndSendsProgress() throws Exception {
		// 2500 bytes of value 7. The bar's progress is expected to end at 2500, so progress is
		// counted in bytes.
		byte[] data = new byte[2500];
		Arrays.fill(data, (byte) 7);
		server.reply(200, data);
		List<String> percents = new ArrayList<>();
		// Collects the percent text of the messages with what = 3 that downfile posts to the main
		// looper.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 3) {
					percents.add(msg.getData().getString("percent"));
				}
			}
		};
		ProgressBar bar = new ProgressBar(RuntimeEnvironment.getApplication(), null,
				android.R.attr.progressBarStyleHorizontal);
		File file = http.downfile(server.url("/files/plan.bin"), bar, handler);
		// Runs the queued handler messages, so percents is filled before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("plan.bin", file.getName());
		assertArrayEquals(data, Files.readAllBytes(file.toPath()));
		assertEquals(2500, bar.getProgress());
		assertEquals("100%", percents.get(percents.size() - 1));

		server.reply(404, "gone");
		// A 404 gives null instead of a file.
		assertNull(http.downfile(server.url("/files/gone.bin"), bar, handler));
	}
}

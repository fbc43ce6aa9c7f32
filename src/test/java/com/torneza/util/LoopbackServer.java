/*
 * Runs a JDK HttpServer on the loopback interface at a system-chosen port. Its single handler, for
 * every path, records the request method, headers and body, then answers with the status and body
 * last set by reply. The fields are volatile because the handler runs on the server's thread while
 * the test reads them. Call reply before the request, and read method, headers or body after the
 * call returns. The default answer is 200 with an empty body.
 */
package com.torneza.util;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A loopback HTTP server for tests: keeps the last request and answers with the status and body set.
 */
public class LoopbackServer {
	private final HttpServer server;
	public volatile String method;
	public volatile Headers headers;
	public volatile byte[] body;
	private volatile int status = 200;
	private volatile byte[] reply = new byte[0];

	public LoopbackServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			method = ex.getRequestMethod();
			headers = ex.getRequestHeaders();
			// The body is read in full before replying, so body() sees the whole request.
			body = ex.getRequestBody().readAllBytes();
			// A length of -1 tells HttpServer there is no response body, whereas 0 would mean a
			// chunked body of unknown length.
			ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
			ex.getResponseBody().write(reply);
			ex.close();
		});
		server.start();
	}

	public void reply(int status, byte[] reply) {
		this.status = status;
		this.reply = reply;
	}

	public void reply(int status, String reply) {
		reply(status, reply.getBytes(StandardCharsets.UTF_8));
	}

	public String body() {
		return new String(body, StandardCharsets.UTF_8);
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public void stop() {
		// Stops at once, with no delay for open exchanges.
		server.stop(0);
	}
}

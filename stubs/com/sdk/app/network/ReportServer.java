// Stand-in for the SDK's report server: a local HTTP server on 127.0.0.1 (free port) that keeps each
// posted report and answers 200, or the refusal (status, Retry-After) or drop it was told to give.
package com.sdk.app.network;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportServer {
	private static final int DROP = -1;

	public final List<String> received = new CopyOnWriteArrayList<>();
	private final Queue<String[]> answers = new ConcurrentLinkedQueue<>();
	private HttpServer server;

	/** Starts the server and returns its base URL, for the {@link HttpUtils#REPORT_URL} setting. */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void shutdown() {
		server.stop(0);
	}

	/** The next post is answered with this status, and Retry-After seconds when not null. */
	public void refuseNext(int status, String retryAfter) {
		answers.add(new String[]{String.valueOf(status), retryAfter});
	}

	/** The next post is read and its connection dropped without an answer. */
	public void dropNext() {
		refuseNext(DROP, null);
	}

	private void answer(HttpExchange exchange) throws IOException {
		received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String[] answer = answers.poll();
		int status = answer == null ? 200 : Integer.parseInt(answer[0]);
		if (status == DROP) {
			exchange.close();
			return;
		}
		if (answer != null && answer[1] != null) {
			exchange.getResponseHeaders().set("Retry-After", answer[1]);
		}
		exchange.sendResponseHeaders(status, -1);
		exchange.close();
	}
}

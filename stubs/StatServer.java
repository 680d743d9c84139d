/*
 * Stand-in for the stats server that UserDataUploadService reports to, which can't be had here.
 * JDK only. Start it with: java stubs/StatServer.java
 * It listens on 127.0.0.1 at the port that user_stat_url names, prints each report, and answers
 * resultstate/code 0 when sign is the lower-case MD5 hex of the device id plus the suffix it was
 * started with (the app's fixed suffix by default), else code 1.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatServer {
	public static final int PORT = 18765;
	public static final String APP_SUFFIX = "<SIGN_SALT>";

	/** Every report received, as its decoded fields. */
	public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	public StatServer(int port, String suffix) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/stat", exchange -> {
			Map<String, String> report = new TreeMap<>();
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				int eq = pair.indexOf('=');
				report.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
			reports.add(report);
			System.out.println("report " + report);
			int code = md5Hex(report.get("imei") + suffix).equals(report.get("sign")) ? 0 : 1;
			byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><resultstate><code>" + code
					+ "</code></resultstate></response>").getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	static String md5Hex(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) throws IOException {
		new StatServer(PORT, APP_SUFFIX);
		System.out.println("stats server on 127.0.0.1:" + PORT);
	}
}

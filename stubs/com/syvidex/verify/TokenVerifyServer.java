// Replacement for the channel's token-verify server: a JDK HTTP server on 127.0.0.1 (port 0) holding the
// accounts its caller registers. A POST whose mem_id and ptoken match an account answers
// {"state":1,"data":"<JSON text with uid, uname, token, puid>"}; anything else {"state":0,"msg":...}.
package com.syvidex.verify;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TokenVerifyServer {

	private final Map<String, String[]> accounts = new ConcurrentHashMap<String, String[]>();
	private HttpServer server;

	public void start() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/verify", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) {
				try {
					byte[] answer = verify(exchange).getBytes(StandardCharsets.UTF_8);
					exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
					exchange.sendResponseHeaders(200, answer.length);
					OutputStream out = exchange.getResponseBody();
					out.write(answer);
					out.close();
				} catch (Exception e) {
					exchange.close();
				}
			}
		});
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/verify";
	}

	public void stop() {
		server.stop(0);
	}

	/** Registers an account whose channel token is ptoken. */
	public void addAccount(String memId, String ptoken, String uname, String puid) {
		accounts.put(memId, new String[] { ptoken, uname, puid });
	}

	private String verify(HttpExchange exchange) throws Exception {
		JSONObject answer = new JSONObject();
		if (!"POST".equals(exchange.getRequestMethod())) {
			return answer.put("state", 0).put("msg", "POST only").toString();
		}
		Map<String, String> form = parseForm(exchange.getRequestBody());
		String memId = form.get("mem_id");
		String[] account = memId == null ? null : accounts.get(memId);
		if (account == null || !account[0].equals(form.get("ptoken"))) {
			return answer.put("state", 0).put("msg", "token invalid").toString();
		}
		JSONObject data = new JSONObject();
		data.put("uid", memId);
		data.put("uname", account[1]);
		data.put("token", account[0]);
		data.put("puid", account[2]);
		return answer.put("state", 1).put("data", data.toString()).toString();
	}

	private static Map<String, String> parseForm(InputStream in) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int n;
		while ((n = in.read(buffer)) > 0) {
			body.write(buffer, 0, n);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(body.toByteArray(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}
}

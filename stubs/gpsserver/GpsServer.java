package gpsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the GPS server behind Constant.HOST (a server that commands tracking devices; it is
 * not rebuilt). A loopback HTTP server for the one call that the app makes of its .asmx web
 * service: a form POST to .../UserRegistered, answered by an XML document that holds the code. It
 * answers from what it holds: the device IMEIs it was started with, and the login names and IMEIs
 * already registered.
 * On its own: java -cp target/classes gpsserver.GpsServer PORT IMEI...
 */
public class GpsServer {
	private final Set<String> devices;
	private final Set<String> loginNames = new HashSet<String>();
	private final Set<String> registeredImeis = new HashSet<String>();
	private final HttpServer server;

	/** Port 0 takes a free one. */
	public GpsServer(int port, Collection<String> deviceImeis) throws IOException {
		devices = new HashSet<String>(deviceImeis);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The service's URL, for AppData's host. */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/API/OpenAPIV3.asmx";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod())
				|| !exchange.getRequestURI().getPath().endsWith("/UserRegistered")) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8).trim());
			}
		}
		byte[] xml = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<int xmlns=\"http://tempuri.org/\">"
				+ register(form) + "</int>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(200, xml.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(xml);
		}
	}

	private synchronized int register(Map<String, String> form) {
		String loginName = form.getOrDefault("LoginName", "");
		String imei = form.getOrDefault("IMEI", "");
		if (form.getOrDefault("UserName", "").isEmpty() || loginName.isEmpty()
				|| form.getOrDefault("Password", "").isEmpty()) {
			return 1002;
		}
		if (!devices.contains(imei)) {
			return 1001;
		}
		if (loginNames.contains(loginName)) {
			return 1003;
		}
		if (registeredImeis.contains(imei)) {
			return 1004;
		}
		loginNames.add(loginName);
		registeredImeis.add(imei);
		return 2001;
	}

	public static void main(String[] args) throws IOException {
		GpsServer gpsServer = new GpsServer(Integer.parseInt(args[0]),
				Arrays.asList(args).subList(1, args.length));
		System.out.println("GPS server stand-in at " + gpsServer.getUrl());
	}
}

package com.jedidata.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the JediData collector, the data server that JediDataHelper posts to, which
 * can't be had here: it keeps each posted event and prints it.
 */
public class JediDataServer {
	public static final List<String> sEvents = new CopyOnWriteArrayList<String>();

	/** Serves on this machine's loopback address at the given port. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String event = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
				sEvents.add(event);
				System.out.println("JediData collector got " + event);
				exchange.sendResponseHeaders(200, -1);
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}

/*
 * Serves fixed bodies over HTTP on the loopback interface, so download code can be tested without
 * an outside network. Register paths with serve, build their addresses with url, then close the
 * server, for example through try-with-resources.
 */
package com.evnemex.util.rss;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * An HTTP server on 127.0.0.1 at a free port, serving fixed bodies, for the downloads under test.
 */
public class Loopback implements AutoCloseable {

    private final HttpServer server;

    public Loopback() throws IOException {
        // Port 0 makes the system pick a free port, which url reads back from getAddress. A
        // backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
    }

    public Loopback serve(String path, String type, byte[] body) {
        server.createContext(path, exchange -> {
            exchange.getResponseHeaders().add("Content-Type", type);
            // A zero-length body would send length 0, which the JDK server treats as a chunked
            // reply rather than an empty one.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        return this;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

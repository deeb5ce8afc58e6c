// Stand-in for the SDK's backend server, which cannot be had on this machine: a small HTTP server on
// 127.0.0.1 that answers the SDK's requests (see HttpRequestTask, ApiRequest, EventHubs, EventUploader).
// GET  : the remote configuration it holds, read from the file it is started with (re-read each time,
//        so a changed file is served), as the JSON that ConfigFetcher / TimedPayloadJsonMapper read.
// other: an upload (events, errors, device data): recorded, answered with the status it is set to
//        (200 and "{}" by default; an error status with a JSON error body as ConfigA parses).
// Every request is recorded (method, path, headers with lower-case names, body) and can be read with received().
package com.alvotia.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StandInServer {

    /** One request as it arrived. */
    public static class Received {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final byte[] body;

        Received(String method, String path, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + headers + " " + bodyText();
        }
    }

    private final HttpServer server;
    private final Path configFile;
    private final List<Received> received = new ArrayList<>();
    private volatile int uploadStatus = 200;

    public StandInServer(Path configFile, int port) throws IOException {
        this.configFile = configFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base address the SDK's setting points at, e.g. http://127.0.0.1:41234/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Status uploads are answered with: 200 accepts them, anything else refuses them. */
    public void setUploadStatus(int status) {
        uploadStatus = status;
    }

    public synchronized List<Received> received() {
        return new ArrayList<>(received);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(Locale.ROOT), String.join(",", h.getValue()));
        }
        Received r = new Received(exchange.getRequestMethod(), exchange.getRequestURI().toString(), headers, body);
        synchronized (this) {
            received.add(r);
        }
        int status;
        byte[] answer;
        if ("GET".equals(r.method)) {
            if (configFile != null && Files.isReadable(configFile)) {
                status = 200;
                answer = Files.readAllBytes(configFile);
            } else {
                status = 404;
                answer = "{\"error\":\"no configuration\"}".getBytes(StandardCharsets.UTF_8);
            }
        } else {
            status = uploadStatus;
            answer = (status / 100 == 2 ? "{}" : "{\"error\":\"refused with " + status + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** java com.alvotia.stub.StandInServer CONFIG.json [PORT]: serves until stopped, printing each request. */
    public static void main(String[] args) throws Exception {
        Path config = args.length > 0 ? Paths.get(args[0]) : null;
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        StandInServer s = new StandInServer(config, port).start();
        System.out.println("stand-in server at " + s.url());
        int seen = 0;
        while (true) {
            List<Received> all = s.received();
            for (; seen < all.size(); seen++) {
                System.out.println("received: " + all.get(seen));
            }
            Thread.sleep(500);
        }
    }
}

/*
 * Sends requests through ApiRequest to a JDK HttpServer on a free loopback port, so real HTTP
 * traffic leaves and comes back. For every request the server records the method, Content-Type,
 * X-Test header and body into a queue. It answers by path: /ok gets 200 with "pong", /auth gets
 * 401, and anything else gets 500 with a JSON reason body. send blocks until the callback fires,
 * and each test then checks both the outcome and the line the server recorded.
 */
package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * ContextHolder.init in setUp runs before any request, so ApiRequest finds the application
     * context set.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * Filled on the server's handler thread and read by the test thread; the blocking queue hands
     * each line across and allows timed waits.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        ContextHolder.init(context);
        // Port 0 lets the OS pick a free port; url reads back the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = readAll(exchange.getRequestBody());
            // Each request is recorded as "METHOD content-type x-test body". String concatenation
            // turns a missing header into the text "null".
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + exchange.getRequestHeaders().getFirst("X-Test") + " " + new String(body, StandardCharsets.UTF_8));
            String path = exchange.getRequestURI().getPath();
            // Any path other than /ok and /auth, such as /fail, gets a 500.
            int status = path.equals("/ok") ? 200 : path.equals("/auth") ? 401 : 500;
            byte[] answer = status == 200 ? "pong".getBytes(StandardCharsets.UTF_8)
                    : "{\"reason\":\"broken\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The exact body length is declared before the body is written.
            exchange.sendResponseHeaders(status, answer.length);
            // Closing the response stream completes the exchange, so the client sees the full
            // answer.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Reads the stream in 4096-byte chunks until read returns -1, collecting all request bytes.
     */
    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    // Sends through ApiRequest and waits for the callback: the bytes answered, or the exception.
    private Object send(String url, int contentType) throws InterruptedException {
        final BlockingQueue<Object> result = new LinkedBlockingQueue<>();
        ApiRequest request = new ApiRequest.Builder().setContext(context).setStorage(new ConfigA()).build();
        request.execute(new RequestContext("ping".getBytes(StandardCharsets.UTF_8), contentType),
                new HttpRequest(1, url), new ResponseCallback<byte[]>() {
                    @Override
                    public void onSuccess(byte[] body) {
                        result.add(body);
                    }

                    @Override
                    public void onFailure(BaseException exception) {
                        result.add(exception);
                    }
                }, Collections.singletonMap("X-Test", "yes"));
        // The wait is bounded; a null result means neither callback ran within 20 seconds.
        Object answer = result.poll(20, TimeUnit.SECONDS);
        assertTrue("no callback", answer != null);
        return answer;
    }

    @Test
    public void postGoesOverHttpWithHeadersAndTheBodyComesBack() throws Exception {
        Object answer = send(url("/ok"), RequestContext.JSON);

        assertEquals("pong", new String((byte[]) answer, StandardCharsets.UTF_8));
        // The recorded line confirms a POST, that JSON maps to application/json, that the extra
        // header was sent and that the body arrived as "ping".
        assertEquals("POST application/json yes ping", received.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void errorStatusesComeBackAsTheirExceptions() throws Exception {
        Object serverError = send(url("/fail"), RequestContext.BINARY);
        assertTrue(serverError instanceof UrlException);
        // The reason from the 500 body appears in the exception message.
        assertTrue(((UrlException) serverError).getMessage().contains("broken"));
        // BINARY is sent as the vendor octet-stream media type shown.
        assertEquals("POST application/vnd.alvotia.api.v1+octet-stream yes ping", received.poll(5, TimeUnit.SECONDS));

        // A 401 is reported as a ValidationException, not a UrlException.
        assertTrue(send(url("/auth"), RequestContext.JSON) instanceof ValidationException);
    }

    @Test
    public void unreachableServerIsReportedAsUrlException() throws Exception {
        String closed = url("/ok");
        // The port is read before the server stops, so the request targets a port that no longer
        // listens.
        server.stop(0);

        Object answer = send(closed, RequestContext.JSON);

        assertTrue(answer instanceof UrlException);
        assertTrue(((UrlException) answer).getMessage().contains(closed));
        // poll() without a timeout returns at once; null shows no request reached the handler.
        assertNull(received.poll());
    }
}

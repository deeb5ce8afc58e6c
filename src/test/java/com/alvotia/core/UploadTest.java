package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * The handler reads this field on a server thread while tests change it, hence volatile.
     */
    private volatile int status = 200;
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        ContextHolder.init(context);
        // Port 0 lets the system pick a free port, which uploader() then reads back from
        // getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/events", exchange -> {
            received.add(exchange.getRequestHeaders().getFirst(RequestHeaders.TAG) + " "
                    + new String(NetworkTest.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private EventUploader uploader() {
        final HttpRequest endpoint = new HttpRequest(1, "http://127.0.0.1:" + server.getAddress().getPort() + "/events");
        // Every EventBus method called through this proxy does nothing and returns null.
        EventBus bus = (EventBus) Proxy.newProxyInstance(EventBus.class.getClassLoader(),
                new Class<?>[]{EventBus.class}, (proxy, method, args) -> null);
        return new EventUploader.Builder()
                .setContext(context)
                .setConfig(new SdkConfig())
                .setEventBus(bus)
                .setDeviceIdStore(new ConfigStoreImpl(null))
                .setExceptionHandler((thread, error) -> { })
                .setTransport(new ApiRequest.Builder().setContext(context).setStorage(new ConfigA()).build())
                .setIdentity(new Identity() {
                    @Override
                    public HttpRequest getId() {
                        return endpoint;
                    }

                    @Override
                    public String getName() {
                        return "test";
                    }
                })
                .setBatchBuilder((events, mode) -> {
                    JSONArray ids = new JSONArray();
                    for (SignalSnapshot event : events) {
                        ids.put(event.getSessionId());
                    }
                    return new RequestContext(new JSONObject().put("ids", ids).toString().getBytes(StandardCharsets.UTF_8), 1);
                })
                .build();
    }

    private static SignalSnapshot event(String id) {
        return new SignalSnapshot.Builder().setSessionId(id).setPayload(new JSONObject()).build();
    }

    private static Listener recording(final BlockingQueue<String> outcomes, final String name) {
        return new Listener() {
            @Override
            public void onSuccess() {
                outcomes.add(name + " ok");
            }

            @Override
            public void onFailure(BaseException exception) {
                outcomes.add(name + " failed");
            }
        };
    }

    @Test
    public void bulkBatchesAreUploadedOneByOne() throws Exception {
        BlockingQueue<String> outcomes = new LinkedBlockingQueue<>();
        EventUploader uploader = uploader();

        // Two batches queued back to back must both succeed in queue order and reach the server in
        // that order, each tagged "bulk".
        uploader.addEvent(new BatchBase(Arrays.asList(event("a"), event("b")), recording(outcomes, "first")));
        uploader.addEvent(new BatchBase(Arrays.asList(event("c")), recording(outcomes, "second")));

        assertEquals("first ok", outcomes.poll(20, TimeUnit.SECONDS));
        assertEquals("second ok", outcomes.poll(20, TimeUnit.SECONDS));
        assertEquals("bulk {\"ids\":[\"a\",\"b\"]}", received.poll(5, TimeUnit.SECONDS));
        assertEquals("bulk {\"ids\":[\"c\"]}", received.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void failedUploadFailsTheWholeQueueAndTheNextUploadStartsAnew() throws Exception {
        BlockingQueue<String> outcomes = new LinkedBlockingQueue<>();
        EventUploader uploader = uploader();
        // With 500 set before queuing, both batches must fail; the assertion accepts the two
        // failures in either order.
        status = 500;

        uploader.addEvent(new BatchBase(Arrays.asList(event("a")), recording(outcomes, "first")));
        uploader.addEvent(new BatchBase(Arrays.asList(event("b")), recording(outcomes, "second")));
        List<String> failed = Arrays.asList(outcomes.poll(20, TimeUnit.SECONDS), outcomes.poll(20, TimeUnit.SECONDS));
        assertTrue(failed.toString(), failed.contains("first failed") && failed.contains("second failed"));

        status = 200;
        // A batch added after the status returns to 200 succeeds, so a failed run does not block
        // later uploads.
        uploader.addEvent(new BatchBase(Arrays.asList(event("a")), recording(outcomes, "retry")));
        assertEquals("retry ok", outcomes.poll(20, TimeUnit.SECONDS));
    }
}

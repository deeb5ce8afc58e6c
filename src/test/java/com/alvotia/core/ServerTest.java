/*
 * Runs the SDK's networking against a StandInServer started before each test and serving a
 * temporary JSON file as the remote configuration. The server's address is written into the
 * application's manifest metadata, so every request the SDK builds is sent there. Two tests build
 * a single request by hand through RequestConfig and HttpRequestTask and read the ApiResponse on
 * the test thread. The other three start the whole SDK through the Alvotia facade, then poll the
 * server's list of received requests while moving Robolectric's main looper forward. Uploads are
 * told apart by the RequestHeaders.TAG header, "realtime" or "bulk".
 */
package com.alvotia.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.alvotia.Alvotia;
import com.alvotia.AlvotiaOptions;

import com.alvotia.stub.StandInServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Requests built from the SDK's channel and server setting reach the stand-in server and its answers are read. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    private static final String APP_ID = "0123456789abcdef0123456789abcdef";
    private StandInServer server;
    private Path configFile;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // The temporary file is what the server hands out as configuration; a test may rewrite it
        // before starting the SDK, as servedConfigurationChangesTheTrackingSetting does.
        configFile = Files.createTempFile("remote-config", ".json");
        Files.write(configFile, "{\"a\":1}".getBytes(StandardCharsets.UTF_8));
        server = new StandInServer(configFile, 0).start();
        context = RuntimeEnvironment.getApplication();
        ContextHolder.init(context);
        // The server URL goes into the application's manifest metadata under
        // ServerUrl.META_SERVER_URL; assigning a new Bundle replaces any metadata the package had
        // before.
        Bundle meta = new Bundle();
        meta.putString(ServerUrl.META_SERVER_URL, server.url());
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = meta;
    }

    @After
    public void tearDown() throws Exception {
        // The server is stopped before its configuration file is deleted.
        server.stop();
        Files.deleteIfExists(configFile);
    }

    /**
     * Sends one request for the main configuration's id with the "bulk" tag and BACKGROUND
     * headers, passed as a HashMap copy, and returns the response that createResponse produces on
     * the calling thread.
     */
    private ApiResponse post(byte[] payload) {
        RequestConfig request = new RequestConfig(context, ConfigFactory.createMainConfig().getId());
        request.setPayload(payload);
        request.setHeaders(new HashMap<>(RequestHeaders.create("bulk", "BACKGROUND")));
        return new HttpRequestTask(request, new ConfigA(), null).createResponse();
    }

    @Test
    public void eventUploadArrivesAtTheSettingsAddress() {
        byte[] payload = "{\"events\":[1]}".getBytes(StandardCharsets.UTF_8);
        ApiResponse response = post(payload);

        // Exactly one request must arrive, as a POST tagged "bulk" whose body matches the payload
        // byte for byte; header names are looked up in lower case.
        assertTrue(response.isSuccess());
        assertEquals(1, server.received().size());
        StandInServer.Received got = server.received().get(0);
        assertEquals("POST", got.method);
        assertEquals("bulk", got.headers.get(RequestHeaders.TAG.toLowerCase(Locale.ROOT)));
        assertArrayEquals(payload, got.body);
    }

    @Test
    public void refusedUploadReportsTheServersJsonError() {
        // With uploads answered by 503, the response must fail with a UrlException whose message
        // contains "refused with 503".
        server.setUploadStatus(503);
        ApiResponse response = post(new byte[]{1, 2});

        assertFalse(response.isSuccess());
        assertNotNull(response.getError());
        assertTrue(response.getError() instanceof UrlException);
        assertTrue(response.getError().getMessage().contains("refused with 503"));
    }

    /** Starts a fresh SDK through the facade, as a host app does, and tracks one event. */
    private void initAndTrack() {
        // Stored options and the Features bridge are cleared and SdkSteps.initAll runs before
        // Alvotia.init, so each test starts its SDK from the same state; consent is switched off
        // as a requirement and "events" allowed before the single event is tracked.
        Application app = RuntimeEnvironment.getApplication();
        OptionsManager.clearAll(app);
        Features.clearBridge();
        SdkSteps.initAll();
        Alvotia.init(app, new AlvotiaOptions.Builder().appId(APP_ID).privacyConsentRequired(false).build());
        Alvotia.allowConsentTypes(Collections.singleton("events"));
        Alvotia.trackEvent("bought", null);
    }

    /**
     * Waits for a request from the given queue ("realtime" or "bulk"), moving the SDK's clock on: events
     * wait for EventManager's timeout (or a configuration) before they are sent.
     */
    private StandInServer.Received awaitUpload(String queue, int after, Runnable each) throws InterruptedException {
        // The wait is bounded by 20 seconds of real time, after which the AssertionError below
        // reports how many requests did arrive.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            List<StandInServer.Received> all = server.received();
            // Only requests after index after are scanned; Math.min keeps the sublist valid when
            // after exceeds the list, for example after 5 with 3 received gives the empty range
            // from 3 to 3.
            for (StandInServer.Received r : all.subList(Math.min(after, all.size()), all.size())) {
                if ("POST".equals(r.method) && queue.equals(r.headers.get(RequestHeaders.TAG.toLowerCase(Locale.ROOT)))) {
                    return r;
                }
            }
            // The optional hook runs once per round, before the clock is moved on, so it can start
            // work that the next idle lets run.
            if (each != null) {
                each.run();
            }
            // Each round moves the main looper one simulated second so delayed SDK work becomes
            // due, and the 50 ms sleep gives the server real time to record requests; with at
            // least 50 ms per round, 20 seconds allow up to about 400 simulated seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        throw new AssertionError("no " + queue + " upload among " + server.received().size() + " requests");
    }

    private int count(String method) {
        // Counts the received requests whose HTTP method equals the given one.
        int n = 0;
        for (StandInServer.Received r : server.received()) {
            n += method.equals(r.method) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void initAndATrackedEventReachTheServer() throws Exception {
        initAndTrack();
        StandInServer.Received upload = awaitUpload("realtime", 0, null);
        // The app id given to AlvotiaOptions must come back in the x-installation-id header of the
        // realtime upload.
        assertEquals(APP_ID, upload.headers.get("x-installation-id"));
        assertTrue(upload.body.length > 0);
        // The remote configuration was fetched once at start (and once when set ready), then waits for its interval.
        assertTrue(count("GET") >= 1 && count("GET") <= 2);
    }

    @Test
    public void servedConfigurationChangesTheTrackingSetting() throws Exception {
        // Every key the SDK reads is a hidden (here empty) constant: this payload sets the tracking switch off.
        Files.write(configFile, "{\"\":{\"\":false}}".getBytes(StandardCharsets.UTF_8));
        initAndTrack();
        // The configuration is fetched and applied away from the test thread, so the test polls
        // for up to 10 seconds until the preferences store reports tracking off.
        long end = System.currentTimeMillis() + 10_000;
        while (Features.getPreferencesStore().isEnabled() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // The default of true means a key never written by the served configuration fails this
        // assertion.
        assertFalse(Features.getConfigStore().getBoolean(ConfigKeys.TRACKING_ENABLED, true));
        assertFalse(Features.getPreferencesStore().isEnabled());
    }

    @Test
    public void refusedUploadKeepsTheEventsForTheNextBatch() throws Exception {
        // Uploads are refused from the start, so the first realtime upload after init fails and
        // its events stay stored.
        server.setUploadStatus(503);
        initAndTrack();
        awaitUpload("realtime", 0, null);

        // The refused events are stored; the next batch upload (started as EventManager starts it) sends them.
        server.setUploadStatus(200);
        // The cast relies on the request dispatcher in Features being an EventManager; its
        // secondaryUploader is then asked to retry on every waiting round until a bulk POST
        // arrives.
        final BatchUploader uploader = ((EventManager) Features.getRequestDispatcher()).secondaryUploader;
        // Passing the current request count means only requests that arrive after the switch back
        // to 200 can satisfy the wait.
        StandInServer.Received batch = awaitUpload("bulk", server.received().size(), new Runnable() {
            @Override
            public void run() {
                uploader.scheduleRetry();
            }
        });
        assertTrue(batch.body.length > 0);
    }
}

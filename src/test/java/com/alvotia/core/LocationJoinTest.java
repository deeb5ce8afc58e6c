/*
 * Runs the whole SDK in Robolectric against a local StandInServer and checks that the location
 * parts join up. It covers scan requests answered from system scan results, the location switch, a
 * device location becoming an uploaded tracking event, the error path without a location, and
 * network changes reaching the bus. Each test starts from cleared SDK holders, granted permissions
 * and an SDK initialised with location on. Afterwards the SDK is disabled and the server stopped.
 * The parts start and stop on a background executor, so the tests wait through eventually and
 * poll.
 */
package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.alvotia.Alvotia;
import com.alvotia.AlvotiaOptions;
import com.alvotia.stub.PlayServicesStandIn;
import com.alvotia.stub.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Robolectric puts the PlayServicesStandIn shadows in place of the Play services availability
 * check and fused location classes for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayServicesStandIn.Availability.class, PlayServicesStandIn.Fused.class})
public class LocationJoinTest {
    private static final String APP_ID = "0123456789abcdef0123456789abcdef";

    private Application app;
    private StandInServer server;

    @Before
    public void initWithLocation() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Serves the example remote config file; the real address is read back later from
        // server.url().
        server = new StandInServer(Paths.get("examples/remote-config.json"), 0).start();
        Bundle meta = new Bundle();
        meta.putString(ServerUrl.META_SERVER_URL, server.url());
        // Writing the server URL into the shadow package info's metadata points the SDK's requests
        // at the local server.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        // The option, feature bridge and context holders are cleared through static calls, so
        // state left by an earlier test does not carry into this init.
        OptionsManager.clearAll(app);
        Features.clearBridge();
        ContextHolder.clear();
        SdkSteps.initAll();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // Init uses the fixed app id with visits on by default, and setLocationEnabled then starts
        // the location parts on the background executor.
        Alvotia.init(app, new AlvotiaOptions.Builder().appId(APP_ID).visitsEnabledByDefault(true).build());
        Alvotia.setLocationEnabled(true);
        // The parts start on the SDK's background executor, under GeofenceSetup's lock: waits for the start.
        assertTrue(eventually(this::scanReceiverRegistered));
        // A registered scan receiver only shows the start is under way; entering and leaving this
        // empty block waits until the thread holding the lock has finished.
        synchronized (GeofenceSetup.class) {
        }
    }

    @After
    public void stopLocation() {
        // The location parts live as long as the process: stop them before Robolectric's next application.
        Alvotia.disable(app);
        server.stop();
    }

    private boolean scanReceiverRegistered() {
        // The tests take a receiver for the scan-results broadcast as the sign that the Wi-Fi
        // tracker is running.
        return !shadowOf(app).getReceiversForIntent(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)).isEmpty();
    }

    // The location parts start and stop on the SDK's background executor: waits for a switch to show.
    private static boolean eventually(BooleanSupplier condition) throws InterruptedException {
        // Checks every 20 ms for up to 10 s of real time, then once more, so a condition that
        // turns true right at the deadline still passes.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void wifiScanResultsReachTheWifiTracker() throws InterruptedException {
        assertTrue(SdkSteps.SDK.isAvailable());
        Object answer = scanAnswer();
        // On failure the message shows what came back instead, such as a LocationError.
        assertTrue(String.valueOf(answer), answer instanceof BatchRequest);
        assertEquals("00:11:22:33:44:55", ((BatchRequest) answer).getItems().iterator().next().getBssid());
    }

    @Test
    public void wifiTurnedOnAfterTheStartAnswersAScan() throws InterruptedException {
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Switching location off removes the periodic job, and its return after switching on again
        // marks that the restart has run, this time with Wi-Fi off.
        Alvotia.setLocationEnabled(false);
        assertTrue(eventually(() -> jobs.getPendingJob(Actions.PeriodicJob.getId()) == null));
        wifi.setWifiEnabled(false);
        Alvotia.setLocationEnabled(true);
        assertTrue(eventually(() -> jobs.getPendingJob(Actions.PeriodicJob.getId()) != null));
        synchronized (GeofenceSetup.class) {
        }
        // With Wi-Fi off when the parts started, no scan receiver is registered; the test then
        // expects switching Wi-Fi on to be enough for a scan to be answered.
        assertFalse(scanReceiverRegistered());
        wifi.setWifiEnabled(true);
        assertTrue(scanAnswer() instanceof BatchRequest);
    }

    /** Asks the Wi-Fi tracker for a scan and delivers new scan results, as the system does. */
    private Object scanAnswer() throws InterruptedException {
        // Answers and errors go into one queue, so poll returns whichever the tracker sends first.
        final LinkedBlockingQueue<Object> answers = new LinkedBlockingQueue<>();
        LifecycleComponent requester = new LifecycleComponent(Features.getEventBus()) {
        };
        CallbackHolder<BatchRequest> callback = new CallbackHolder<>(new BaseListener<BatchRequest>(requester) {
            @Override
            public void onEvent(BatchRequest event) {
                answers.add(event);
            }

            @Override
            public void onError(LocationError error) {
                answers.add(error);
            }
        });
        // Scan results newer than those the tracker saw when it started.
        ScanResult result = new ScanResult();
        result.BSSID = "00:11:22:33:44:55";
        result.SSID = "office";
        result.level = -60;
        result.frequency = 2412;
        result.capabilities = "[WPA2-PSK-CCMP][ESS]";
        // ScanResult.timestamp counts microseconds since boot, so the current elapsed milliseconds
        // times 1000 make this result newer than any seen before.
        result.timestamp = SystemClock.elapsedRealtime() * 1000;
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.singletonList(result));
        // The scan receiver is registered with the broadcast permission "": the system sender holds it,
        // Robolectric's sender (the app) must be granted it.
        shadowOf(app).grantPermissions("");
        Features.getEventBus().post(ApiResultHolder.of(callback));
        // Gives the request time to reach the tracker before the broadcast announces the results.
        Thread.sleep(200);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        return poll(answers);
    }

    @Test
    public void locationSwitchStopsAndRestartsTheLocationParts() throws InterruptedException {
        // The tracker manager's flag changes at once, while the receiver is removed on the
        // background executor, hence the waits after each switch.
        assertTrue(TrackerManager.getInstance().isEnabled());
        Alvotia.setLocationEnabled(false);
        assertFalse(TrackerManager.getInstance().isEnabled());
        assertTrue(eventually(() -> !scanReceiverRegistered()));
        Alvotia.setLocationEnabled(true);
        assertTrue(eventually(this::scanReceiverRegistered));
        Alvotia.disable(app);
        assertTrue(eventually(() -> !scanReceiverRegistered()));
    }

    @Test
    public void aDeviceLocationReachesTheDetectionAndItsEventTheServer() throws Exception {
        // Both queues are filled from the SDK's bus; the SessionConfig queue serves below as the
        // count of location requests made.
        LinkedBlockingQueue<Object> events = listen(TrackingEvent.class);
        LinkedBlockingQueue<Object> requests = listen(SessionConfig.class);
        setDeviceLocation(52.52, 13.40);
        refreshLocation();
        TrackingEvent event = (TrackingEvent) poll(events);
        // The coordinates are read from the event's nested device signals and checked to within
        // 1e-9 of the simulated fix.
        ContextData fix = event.getLocation().getDeviceSignals().getContextData();
        assertEquals(52.52, fix.getLatitude(), 1e-9);
        assertEquals(13.40, fix.getLongitude(), 1e-9);
        assertEquals("localization", event.getCategory());
        // Sent as an event request through the upload pipeline (its JSON keys are hidden, its values show).
        assertTrue(uploaded(event.getSessionId()));

        // Switched off, the location half asks for no location, even when refreshed.
        Alvotia.setLocationEnabled(false);
        assertTrue(eventually(() -> !scanReceiverRegistered()));
        // Drops the requests made while location was on, so only those after the switch are
        // counted.
        requests.clear();
        refreshLocation();
        // Work started by the refresh gets one second of real time and then a main looper idle
        // before the queue is checked.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(requests.isEmpty());
    }

    @Test
    public void withoutADeviceLocationTheRequestEndsInAnErrorAndNothingIsSent() throws Exception {
        LinkedBlockingQueue<Object> events = listen(TrackingEvent.class);
        LinkedBlockingQueue<Object> states = listen(TimeRange.class);
        refreshLocation();
        // The error answer ends the request: the detection posts an empty state.
        TimeRange state = (TimeRange) poll(states);
        // uploaded advances timers by up to 15 s and checks every POST body, so a detection sent
        // late would also fail this test.
        assertNull(state.getEnd().getLocation());
        assertFalse(uploaded("sdk_detection"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void aNetworkChangeReachesTheBusAsTheCellTowerTaskState() throws InterruptedException {
        final LinkedBlockingQueue<Object> states = new LinkedBlockingQueue<>();
        LifecycleComponent listener = new LifecycleComponent(Features.getEventBus()) {
        };
        Features.getEventBus().register(NetworkState.class, new CallbackHolder<>(new BaseListener<NetworkState>(listener) {
            @Override
            public void onEvent(NetworkState event) {
                states.add(event);
            }
        }));
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // Robolectric reports an active, connected mobile LTE network with cellular transport and
        // a named operator; the expected state is built from these same values.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE,
                TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(),
                new NetworkCapabilities.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build());
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Carrier");
        NetworkState expected = NetworkState.ofMobile(6, manager.getActiveNetworkInfo().getSubtypeName(),
                Collections.singletonList("Carrier"));
        // The SDK's connectivity monitor hears the default network change and the cell task posts the new state.
        assertTrue(eventually(() -> !shadowOf(manager).getNetworkCallbacks().isEmpty()));
        // Robolectric does not call the callbacks itself, so each registered callback is told that
        // the active network became available.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(manager.getActiveNetwork());
        }
        NetworkState state = (NetworkState) poll(states);
        // States posted before the change may arrive first and are skipped; each poll fails the
        // test after 10 s without a state, which bounds the loop.
        while (!state.isSameAs(expected)) {
            state = (NetworkState) poll(states);
        }
        Alvotia.setLocationEnabled(false);
        assertTrue(eventually(() -> shadowOf(manager).getNetworkCallbacks().isEmpty()));
    }

    /** Moves the SDK's upload timers on for up to 15 s, until the server has received a POST holding the text. */
    private boolean uploaded(String text) throws InterruptedException {
        // Each pass checks the bodies received so far, then moves the main looper's clock on one
        // second so due upload timers fire, and sleeps 50 ms for background sends.
        for (int second = 0; second < 15; second++) {
            for (StandInServer.Received request : server.received()) {
                if (request.method.equals("POST") && request.bodyText().contains(text)) {
                    return true;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        return false;
    }

    private LinkedBlockingQueue<Object> listen(Class<? extends Event> type) {
        final LinkedBlockingQueue<Object> heard = new LinkedBlockingQueue<>();
        // An empty anonymous LifecycleComponent owns the listener; the queue collects every event
        // of the given type in arrival order.
        LifecycleComponent listener = new LifecycleComponent(Features.getEventBus()) {
        };
        Features.getEventBus().register(type, new CallbackHolder<>(new BaseListener<Event>(listener) {
            @Override
            public void onEvent(Event event) {
                heard.add(event);
            }
        }));
        return heard;
    }

    private void setDeviceLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    /** Alvotia.refreshLocation, then runs the location job it schedules, as the OS does. */
    private void refreshLocation() {
        Alvotia.refreshLocation();
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // Robolectric does not run scheduled jobs. When refreshLocation left the location job
        // pending, it is cancelled and LocationJobService runs onStartJob with a null parameter
        // instead. With no pending job nothing runs, as when location is off.
        if (jobs.getPendingJob(ActionNames.LOCATION_JOB.getJobId()) != null) {
            jobs.cancel(ActionNames.LOCATION_JOB.getJobId());
            Robolectric.buildService(LocationJobService.class).create().get().onStartJob(null);
        }
    }

    private Object poll(LinkedBlockingQueue<Object> answers) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        Object answer = null;
        // Idles the main looper before each 50 ms wait so work posted there is delivered; after 10
        // s of real time assertNotNull fails the test.
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            answer = answers.poll(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull(answer);
        return answer;
    }
}

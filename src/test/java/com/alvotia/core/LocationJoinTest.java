package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.alvotia.Alvotia;
import com.alvotia.AlvotiaOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LocationJoinTest {
    private static final String APP_ID = "0123456789abcdef0123456789abcdef";

    private Application app;

    @Before
    public void initWithLocation() {
        app = RuntimeEnvironment.getApplication();
        OptionsManager.clearAll(app);
        Features.clearBridge();
        ContextHolder.clear();
        SdkSteps.initAll();
        SdkSteps.CONFIGURATION.markNotReady();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        Alvotia.init(app, new AlvotiaOptions.Builder().appId(APP_ID).visitsEnabledByDefault(true).build());
        Alvotia.setLocationEnabled(true);
    }

    @After
    public void stopLocation() {
        // The location parts live as long as the process: stop them before Robolectric's next application.
        Alvotia.disable(app);
    }

    private boolean scanReceiverRegistered() {
        return !shadowOf(app).getReceiversForIntent(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)).isEmpty();
    }

    @Test
    public void wifiScanResultsReachTheWifiTracker() throws InterruptedException {
        assertTrue(SdkSteps.SDK.isAvailable());
        assertTrue(scanReceiverRegistered());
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
        result.timestamp = SystemClock.elapsedRealtime() * 1000;
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.singletonList(result));
        // The scan receiver is registered with the broadcast permission "": the system sender holds it,
        // Robolectric's sender (the app) must be granted it.
        shadowOf(app).grantPermissions("");
        Features.getEventBus().post(ApiResultHolder.of(callback));
        Thread.sleep(200);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        Object answer = poll(answers);
        assertTrue(String.valueOf(answer), answer instanceof BatchRequest);
        assertEquals("00:11:22:33:44:55", ((BatchRequest) answer).getItems().iterator().next().getBssid());
    }

    @Test
    public void locationSwitchStopsAndRestartsTheLocationParts() {
        assertTrue(TrackerManager.getInstance().isEnabled());
        Alvotia.setLocationEnabled(false);
        assertFalse(TrackerManager.getInstance().isEnabled());
        assertFalse(scanReceiverRegistered());
        Alvotia.setLocationEnabled(true);
        assertTrue(scanReceiverRegistered());
        Alvotia.disable(app);
        assertFalse(scanReceiverRegistered());
    }

    @Test
    public void aLocationAnsweringTheDetectionRequestReachesTheDetection() throws InterruptedException {
        final LinkedBlockingQueue<Object> requests = new LinkedBlockingQueue<>();
        final LinkedBlockingQueue<Object> states = new LinkedBlockingQueue<>();
        LifecycleComponent listener = new LifecycleComponent(Features.getEventBus()) {
        };
        Features.getEventBus().register(SessionConfig.class, new CallbackHolder<>(new BaseListener<SessionConfig>(listener) {
            @Override
            public void onEvent(SessionConfig event) {
                requests.add(event);
            }
        }));
        Features.getEventBus().register(TimeRange.class, new CallbackHolder<>(new BaseListener<TimeRange>(listener) {
            @Override
            public void onEvent(TimeRange event) {
                states.add(event);
            }
        }));
        // Restarting the location parts starts a detection session, which asks for a location; the answer
        // goes to the callbacks the request carries.
        Alvotia.setLocationEnabled(false);
        Alvotia.setLocationEnabled(true);
        SessionConfig request = (SessionConfig) poll(requests);
        SessionInfo2 fix = new SessionInfo2.Builder()
                .setSessionId("fix-1")
                .setSequence(Features.getClock().now())
                .setTimestamp(System.currentTimeMillis())
                .build();
        Features.getEventBus().postWith(new SessionInfoHolder(fix), Collections.singletonList(request.getWrappers()));
        TimeRange state = (TimeRange) poll(states);
        assertEquals("fix-1", state.getEnd().getLocation().getSessionId());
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
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE,
                TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(),
                new NetworkCapabilities.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build());
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Carrier");
        NetworkState expected = NetworkState.ofMobile(6, manager.getActiveNetworkInfo().getSubtypeName(),
                Collections.singletonList("Carrier"));
        // The SDK's connectivity monitor hears the default network change and the cell task posts the new state.
        assertFalse(shadowOf(manager).getNetworkCallbacks().isEmpty());
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(manager.getActiveNetwork());
        }
        NetworkState state = (NetworkState) poll(states);
        while (!state.isSameAs(expected)) {
            state = (NetworkState) poll(states);
        }
        Alvotia.setLocationEnabled(false);
        assertTrue(shadowOf(manager).getNetworkCallbacks().isEmpty());
    }

    private Object poll(LinkedBlockingQueue<Object> answers) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        Object answer = null;
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            answer = answers.poll(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull(answer);
        return answer;
    }
}

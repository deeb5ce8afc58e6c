/*
 * Runs one Wi-Fi scan request through a real EventStreamDispatcher against a device that reports
 * Wi-Fi hardware but cannot scan. The dispatcher's streams start before each test and stop after
 * it. The scanner is built on that dispatcher with a clock, an empty config and the fake device,
 * and it is started before the request is posted. The request carries a listener that records the
 * error the scanner sends back.
 */
package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.wifi.ScanResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LocationComponentsTest {
    private Application app;
    private EventStreamDispatcher bus;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        bus = new EventStreamDispatcher(app);
        bus.startStreams();
    }

    @After
    public void tearDown() {
        bus.stopStreams();
    }

    // A scan request on the bus that the device cannot serve comes back to the requester as an error.
    @Test
    public void wifiScanRequestWithoutScanAnswersServiceUnavailable() throws Exception {
        // The null payload leaves the scanner on default settings.
        WifiScanner2 scanner = new WifiScanner2.WifiScannerBuilder(app, bus)
                .setClock(new ElapsedClock(app, new TimeStore(app)))
                .setSettings(new ConfigStoreImpl(null))
                .setWifiProvider(new NoScanDevice())
                .build();
        scanner.start();

        // The error arrives asynchronously, so the latch lets the test wait up to 10 s and the
        // AtomicReference carries the error back to the test thread.
        final CountDownLatch answered = new CountDownLatch(1);
        final AtomicReference<LocationError> error = new AtomicReference<>();
        CallbackHolder<BatchRequest> requester = new CallbackHolder<>(new BaseListener<BatchRequest>(scanner) {
            @Override
            public void onError(LocationError e) {
                error.set(e);
                answered.countDown();
            }
        });
        bus.post(ApiResultHolder.of(requester));

        assertTrue(answered.await(10, TimeUnit.SECONDS));
        LocationError expected = LocationError.serviceUnavailable(LocationError.WIFI);
        // Only the code and the source are compared, not the whole error object.
        assertEquals(expected.getCode(), error.get().getCode());
        assertEquals(7, error.get().getSource());
    }

    // Wi-Fi present but switched off and unable to scan.
    private static class NoScanDevice implements DeviceStatus {
        /**
         * Wi-Fi is reported as supported with a manager present, but disabled, without location
         * access and unable to scan or start a scan, with no results or connection info.
         */
        @Override public Boolean isRttSupported() { return false; }
        @Override public boolean hasLocationAccess() { return false; }
        @Override public boolean isWifiEnabled() { return false; }
        @Override public boolean canScan() { return false; }
        @Override public List<ScanResult> getScanResults() { return null; }
        @Override public boolean startScan() { return false; }
        @Override public boolean isWifiSupported() { return true; }
        @Override public boolean isScanAlwaysAvailable() { return false; }
        @Override public boolean isWifiManagerAvailable() { return true; }
        @Override public Boolean is5GhzSupported() { return false; }
        @Override public boolean isWifiUsable() { return false; }
        @Override public WifiInfoRecord getConnectionInfo() { return null; }
    }
}

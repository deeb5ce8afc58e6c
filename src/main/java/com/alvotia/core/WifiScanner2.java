/*
 * Answers Wi-Fi scan requests that arrive as ApiResultHolder events carrying BatchRequest
 * callbacks. A request is served from lastResult when that is at most two seconds old; otherwise
 * its callback joins pendingCallbacks, the broadcast receiver is registered and a timeout is
 * scheduled on the looper thread the receiver uses. A qualifying broadcast makes runScan build a
 * BatchRequest from the scan list or the connected network and hand it to every queued callback,
 * or report a LocationError to them. onUpdate refreshes lastResult without delivering it.
 */
package com.alvotia.core;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import com.alvotia.core.BatchRequest.BatchRequestBuilder;

public class WifiScanner2 extends LifecycleComponent {
    private static final boolean DEBUG = false;
    public static final String TAG = LogTags.classTag(WifiScanner2.class);
    /**
     * Maximum age of the newest scan record for onUpdate to accept a scan list; 60 minutes is
     * 3,600,000 ms.
     */
    private static final long CACHE_TTL_MS = TimeUnit.MINUTES.toMillis(60);
    /**
     * Window in which requestScan reuses lastResult instead of waiting for a new scan: 2,000 ms.
     */
    private static final long MAX_AGE_MS = TimeUnit.SECONDS.toMillis(2);
    public static final long DEFAULT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(15);

    private final Clock clock;
    public CallbackHolder<ApiResultHolder> eventListener;
    /**
     * Remembers the last accepted scan list; sameScans lets onUpdate skip work and lets runScan
     * report a policy error when the list has not changed.
     */
    public WifiScanSnapshot scanThrottle;
    private final ConfigStore settings;
    private ScheduledTask2 pendingTimer;
    public BatchRequest lastResult;
    private final DeviceStatus wifiProvider;
    /**
     * Callbacks waiting for the current scan; because this is a set, a holder added twice, as its
     * equals defines it, is delivered to once.
     */
    public Set<CallbackHolder<BatchRequest>> pendingCallbacks;
    public boolean scanInProgress;
    public boolean receiverRegistered;
    public ScanResultReceiver receiver;

    public class ScanResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(@NonNull Context context, @NonNull final Intent intent) {
            submit(new Runnable() {
                @Override
                public void run() {
                    // Intents without the "wifi_state" extra, such as scan-result broadcasts, go
                    // straight to runScan; a state-change broadcast triggers it only when it
                    // reports WIFI_STATE_DISABLED.
                    if (!intent.hasExtra("wifi_state") || intent.getIntExtra("wifi_state", 0) == WifiManager.WIFI_STATE_DISABLED) {
                        WifiScanner2.triggerScan(WifiScanner2.this);
                    }
                }
            });
        }
    }

    public WifiScanner2(@NonNull WifiScannerBuilder builder) {
        super(WifiScannerBuilder.getEventBus(builder));
        // ContextHolder must be initialized here because registerScanReceiver and
        // unregisterScanReceiver reach the app context through it.
        ContextHolder.init(WifiScannerBuilder.getContext(builder));

        receiver = new ScanResultReceiver();
        pendingCallbacks = new HashSet<>();
        scanInProgress = false;
        // The builder's settings, clock and provider are used without checks, so each setter must
        // have been called before build or later calls fail with a NullPointerException.
        settings = WifiScannerBuilder.getSettings(builder);
        clock = WifiScannerBuilder.getClock(builder);
        wifiProvider = WifiScannerBuilder.getWifiProvider(builder);
        // Forwards each event's callback to requestScan; the listener is registered on the bus in
        // onUpdate and removed in onDestroy.
        eventListener = new CallbackHolder<>(new BaseListener<ApiResultHolder>(this) {

            @Override
            public void onEvent(@NonNull final ApiResultHolder event) {
                final CallbackHolder<BatchRequest> requestHolder = event.getResult();
                requestScan(requestHolder);
            }
        });
        scanThrottle = new WifiScanSnapshot();
    }

    @Override
    public void onStop() {
        if (receiverRegistered) {
            unregisterScanReceiver();
        }
    }

    @Override
    public void onStart() {
        if (wifiProvider.isWifiEnabled()) {
            registerScanReceiver();
        }
        if (lastResult != null) {
            deliver(lastResult);
        }
    }

    @Override
    public void onDestroy() {
        // Callbacks are cleared before the timer is cancelled, so a timeout runnable that was
        // already posted finds an empty set and delivers nothing.
        pendingCallbacks.clear();
        if (pendingTimer != null) {
            pendingTimer.cancel();
        }
        if (receiverRegistered) {
            unregisterScanReceiver();
        }
        eventBus.unregister(ApiResultHolder.class, eventListener);
        scanInProgress = false;
        lastResult = null;
        clearState();
    }

    public void registerScanReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // The overload with flags exists from API 33, and RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps out; both branches pass the stream's handler, so onReceive runs on that
        // looper thread.
        if (SdkChecks.isApi33OrAbove()) {
            ContextHolder.getAppContext().registerReceiver(this.receiver,
                                                           intentFilter,
                                                           "",
                                                           eventBus.streamForKey(streamName())
                                                                        .getHandler(),
                                                           Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextHolder.getAppContext().registerReceiver(this.receiver,
                                                           intentFilter,
                                                           "",
                                                           eventBus.streamForKey(streamName())
                                                                        .getHandler());
        }
        receiverRegistered = true;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        eventBus.register(ApiResultHolder.class, eventListener);
        if (wifiProvider.isWifiEnabled()) {
            final WifiInfoRecord info = wifiProvider.getConnectionInfo();
            final Boolean locationEnabled = wifiProvider.hasLocationAccess();
            final List<ScanResult> scans = wifiProvider.getScanResults();
            if (!scanThrottle.sameScans(scans)) {
                List<WifiScanRecord> items = null;
                BatchRequestBuilder builder;
                long timestamp;
                if (wifiProvider.isWifiUsable()) {
                    scanThrottle.setScans(scans);
                    items = convertResults(scans);
                    Long latestTimestamp = findLatestTimestamp(items);
                    // Example: a newest record 30 minutes old is accepted, while one 61 minutes
                    // old makes the method return; isCacheFresh has already ruled out a null
                    // timestamp, so the unboxing below cannot fail.
                    if (items == null || info == null || !isCacheFresh(latestTimestamp)) {
                        return;
                    }
                    builder = new BatchRequestBuilder().setItems(items).setMetadata(info);
                    timestamp = latestTimestamp;
                } else {
                    // When scan results are not usable, a single record for the connected network
                    // is built only if WIFI_SCAN_ENABLED is on, which it is not by default, and it
                    // is stamped with the current clock time.
                    if (!isWifiScanEnabled() || info == null) {
                        return;
                    }
                    Collection<WifiScanRecord> current = buildCurrentItem(info);
                    builder = new BatchRequestBuilder().setItems(current).setMetadata(info);
                    timestamp = clock.now();
                }
                lastResult = builder.setTimestamp(timestamp).setFlag(locationEnabled).build();
            }
        }
    }

    private void runScan() {
        // The wait ends and the timeout is cancelled first, so the timer cannot report a timeout
        // for a scan that is already being handled.
        this.scanInProgress = false;
        if (this.pendingTimer != null) {
            this.pendingTimer.cancel();
        }
        List<ScanResult> scanResults = this.wifiProvider.getScanResults();
        if (this.scanThrottle.sameScans(scanResults)) {
            // A list identical to the last one counts as no new data and is reported as a system
            // policy error to every queued callback.
            WifiScanner2.deliverStatusFor(this, LocationError.systemPolicy(LocationError.WIFI));
        } else {
            WifiInfoRecord info = this.wifiProvider.getConnectionInfo();
            Boolean flag = this.wifiProvider.hasLocationAccess();
            boolean scanAllowed = this.wifiProvider.isWifiUsable();
            List<WifiScanRecord> convertedItems = this.convertResults(scanResults);
            boolean scanAllowedAndDataPresent = scanAllowed && convertedItems != null;
            // True only when scanning is not usable, WIFI_SCAN_ENABLED is on and connection info
            // exists, which is the same fallback that onUpdate uses.
            boolean infoPresentAndWifiScanEnabled = (scanAllowed || !this.isWifiScanEnabled() || info == null) ? false : true;
            if (scanAllowedAndDataPresent || infoPresentAndWifiScanEnabled) {
                this.scanThrottle.setScans(scanResults);
                Collection<WifiScanRecord> wifiScanRecords = scanAllowedAndDataPresent ? convertedItems : this.buildCurrentItem(info);
                // The timestamp comes from the converted scan list in both branches and falls back
                // to clock.now() when that list is null or no record carries a time; unlike
                // onUpdate, there is no 60-minute freshness check.
                Long latestTimestamp = this.findLatestTimestamp(convertedItems);
                long timestamp = (latestTimestamp != null) ? latestTimestamp : this.clock.now();
                this.lastResult = new BatchRequestBuilder()
                        .setItems(wifiScanRecords).setMetadata(info).setTimestamp(timestamp).setFlag(flag).build();
                deliver(this.lastResult, new HashSet<>(this.pendingCallbacks));
            } else {
                WifiScanner2.deliverStatusFor(this, LocationError.serviceUnavailable(LocationError.WIFI));
            }
        }
        this.pendingCallbacks.clear();
    }

    public static void requestScanFor(WifiScanner2 wifiScanner2, CallbackHolder<BatchRequest> requestHolder) {
        wifiScanner2.requestScan(requestHolder);
    }

    public static void deliverStatusFor(WifiScanner2 wifiScanner2, LocationError status) {
        wifiScanner2.deliverStatus(status);
    }

    public static void runOnWorker(WifiScanner2 wifiScanner2, Runnable action) {
        wifiScanner2.post(action);
    }

    public static void triggerScan(WifiScanner2 wifiScanner2) {
        wifiScanner2.runScan();
    }

    private void deliverStatus(LocationError status) {
        this.scanInProgress = false;
        deliver(status, new HashSet<>(this.pendingCallbacks));
        this.pendingCallbacks.clear();
    }

    private void requestScan(CallbackHolder<BatchRequest> callback) {
        long now = clock.now();
        // Example: with lastResult stamped 10,000 and now at 11,500 the age is 1,500 ≤ 2,000, so
        // only this callback gets the cached result and the queue is left alone; at 12,500 a new
        // wait starts.
        if (lastResult != null && now - lastResult.getTimestamp() <= getMaxAgeMs()) {
            deliver(lastResult, Collections.singletonList(callback));
            return;
        }
        // A request made during a wait joins the queue without a new timeout, so it can get a
        // timeout error sooner than the full period.
        if (scanInProgress) {
            pendingCallbacks.add(callback);
            return;
        }

        pendingCallbacks.add(callback);
        if (!receiverRegistered) {
            registerScanReceiver();
        }
        // If scanning is refused, every queued callback, not only this one, gets the
        // service-unavailable error at once, and no timeout is set.
        if (!wifiProvider.canScan()) {
            deliverStatus(LocationError.serviceUnavailable(LocationError.WIFI));
            return;
        }

        // Results arrive only through the receiver calling runScan; if none arrive before the
        // timeout, the queue gets a timeout error.
        scanInProgress = true;
        final ScanTask task = new ScanTask() {

            @Override
            public void execute() {
                runOnWorker(WifiScanner2.this, new Runnable() {
                    @Override
                    public void run() {
                        // Checks again on the worker because runScan may have finished between the
                        // timer firing and this runnable running.
                        if (scanInProgress && !pendingCallbacks.isEmpty()) {
                            deliverStatusFor(WifiScanner2.this, LocationError.timeout(LocationError.WIFI));
                        }
                    }
                });
            }

        };
        final LooperThread builder = eventBus.streamForKey(streamName());
        pendingTimer = new ScheduledTask2(builder, task);
        pendingTimer.schedule(getTimeoutMs());
    }

    public long getTimeoutMs() {
        return settings.getLong(SettingsKeys.WIFI_SCAN_TIMEOUT, DEFAULT_TIMEOUT_MS);
    }

    public long getMaxAgeMs() {
        return MAX_AGE_MS;
    }

    @NonNull
    public Collection<WifiScanRecord> buildCurrentItem(@NonNull final WifiInfoRecord info) {
        final ArrayList<WifiScanRecord> items = new ArrayList<>();
        items.add(new WifiScanRecord.Builder().setBssid(info.getBssid())
                                                   .setScanKey(info.getSsid())
                                                   .setRssi(info.getRssi())
                                                   .setFrequency(info.getFrequency())
                                                   .setTracked(true)
                                                   .build());
        return items;
    }

    public List<WifiScanRecord> convertResults(List<ScanResult> scanResults) {
        // A null list yields null, which onUpdate and runScan treat as no scan data; connection
        // info is queried again here to mark the tracked network.
        if (scanResults != null) {
            return toWifiItems(scanResults, wifiProvider.getConnectionInfo());
        }
        return null;
    }

    private boolean isCacheFresh(final Long latestTimestamp) {
        // The comparison is strictly less than 60 minutes, so a record exactly 60 minutes old
        // counts as stale.
        return latestTimestamp != null && CACHE_TTL_MS > clock.now() - latestTimestamp;
    }

    private boolean isWifiScanEnabled() {
        return settings.getBoolean(SettingsKeys.WIFI_SCAN_ENABLED, false);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private Long findLatestTimestamp(final List<WifiScanRecord> wifiLocationData) {
        Long latestTime = null;

        // A null or empty list, or one with no timed records, gives null; otherwise the largest
        // timestamp wins, so records at 5 and 9 plus one without a time give 9.
        if (wifiLocationData != null && wifiLocationData.size() > 0) {
            for (final WifiScanRecord data : wifiLocationData) {
                if (data.hasTimestamp()) {
                    latestTime = Math.max(data.getTimestamp(), latestTime == null ? 0 : latestTime);
                }
            }
        }

        return latestTime;
    }

    private static List<WifiScanRecord> toWifiItems(final List<ScanResult> wifiResults,
            final WifiInfoRecord wifiInfoMetadata) {
        final List<WifiScanRecord> items = new ArrayList<>();
        String bssid = null;
        if (wifiInfoMetadata != null) {
            bssid = wifiInfoMetadata.getBssid();
        }
        for (final ScanResult result : wifiResults) {
            // A record is tracked when its BSSID equals the connected one; with no connection info
            // or no BSSID, no record is tracked.
            boolean tracked = bssid != null && bssid.equals(result.BSSID);
            items.add(WifiScanRecord.fromScanResult(result, tracked));
        }
        return items;
    }

    private void unregisterScanReceiver() {
        if (receiverRegistered) {
            ContextHolder.getAppContext().unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }

    public static class WifiScannerBuilder {
        private final Context context;
        private final EventBus eventBus;
        private ConfigStore settings;
        private Clock clock;
        private DeviceStatus wifiProvider;

        public WifiScannerBuilder(final Context context, final EventBus eventBus) {
            this.context = context;
            this.eventBus = eventBus;
        }

        public static Context getContext(WifiScannerBuilder builder) {
            return builder.context;
        }

        public static EventBus getEventBus(WifiScannerBuilder builder) {
            return builder.eventBus;
        }

        public static ConfigStore getSettings(WifiScannerBuilder builder) {
            return builder.settings;
        }

        public static Clock getClock(WifiScannerBuilder builder) {
            return builder.clock;
        }

        public static DeviceStatus getWifiProvider(WifiScannerBuilder builder) {
            return builder.wifiProvider;
        }

        public WifiScannerBuilder setClock(Clock clock) {
            this.clock = clock;
            return this;
        }

        public WifiScannerBuilder setWifiProvider(DeviceStatus wifiProvider) {
            this.wifiProvider = wifiProvider;
            return this;
        }

        public WifiScannerBuilder setSettings(ConfigStore settings) {
            this.settings = settings;
            return this;
        }

        public WifiScanner2 build() {
            return new WifiScanner2(this);
        }
    }
}

/*
 * Builds the location half of the SDK and switches it on or off as a whole. initialize(context,
 * options) tears down the previous setup, builds shared stores and checkers from Features, creates
 * the component list, the periodic job scheduler and the feature toggle, and queues a switch.
 * Every switch runs on the background executor and is serialized by the synchronized
 * switchLocation. That method reads the static fields when it runs, stops parts no longer wanted,
 * starts the wanted ones, and schedules or cancels periodic jobs. setLocationEnabled changes the
 * toggle's remote override and queues another switch.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alvotia.AlvotiaOptions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GeofenceSetup implements SdkInitializer {
    private final static String TAG = LogTags.classTag(GeofenceSetup.class);

    // The location half of the SDK, built on the running SDK's components by initialize(context, options).
    private static volatile List<LifecycleComponent> components = Collections.emptyList();
    /**
     * Null before initialize and after stopLocation; switchLocation treats null as disabled.
     */
    private static volatile FeatureToggle locationToggle;
    /**
     * Kept across stopLocation, so a later disabled switch can still cancel its jobs.
     */
    private static volatile PeriodicJobScheduler periodicJobs;
    // The parts started by the last switch (read and written by switchLocation alone).
    private static List<LifecycleComponent> running = Collections.emptyList();

    /**
     * Tears down without building anything. It queues a disabled switch, then removes geofences
     * and stops activity recognition and transition updates through Play services where the device
     * has those APIs. Every Throwable from those calls is dropped.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void initialize(Context context) {
        stopLocation(context);
        try {
            if (GooglePlayServicesHelper.hasGeofencingClient(context)) {
                new GeofenceClient(context).removeGeofences(LocationIntents.geofenceIntent(context));
            }

            if (GooglePlayServicesHelper.hasActivityTransitionApi(context)) {
                ActivityRecognitionClient activityRecognitionClient = new ActivityRecognitionClient(context);
                activityRecognitionClient.stopActivityUpdates(LocationIntents.activityRecognitionIntent(context));
                activityRecognitionClient.stopTransitionUpdates(LocationIntents.activityTransitionIntent(context));
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Returns right after the teardown when SdkSteps.SDK is unavailable, leaving components empty
     * and the toggle null, so location stays off.
     */
    @Override
    public void initialize(Context context, AlvotiaOptions options) {
        LogLevel.INSTANCE.initialize(context, options);
        stopLocation(context);
        if (!SdkSteps.SDK.isAvailable()) {
            return;
        }
        final EventBus eventBus = Features.getEventBus();
        final Clock clock = Features.getClock();
        final ConfigStore config = Features.getConfigStore();
        final ConsentManager consentManager = Features.getConsentManager();
        // One CapabilityChecker, one PredictionStore and one WifiScanner are shared. The store
        // feeds DetectionManager, LocationTracker2 and ActivityMonitor, and the scanner serves
        // both WifiScanner2 and CellTowerTask.
        final CapabilityChecker capabilities = new CapabilityChecker.Builder()
                .setContext(context)
                .setCapabilities(Features.getPermissionCheck())
                .build();
        final PredictionStore store = new PredictionStore.Builder()
                .setContext(context)
                .setDispatcher(eventBus)
                .setClock(clock)
                .setConfig(config)
                .setLogger(Features.getLogger())
                .build();
        final SessionClock sessionClock = Features.getSessionClock();
        final WifiScanner wifi = new WifiScanner(context);
        // Nine components; the list order is the order in which switchLocation starts and stops
        // them.
        components = Arrays.asList(
                new LocationRequestHandler(context, eventBus, config),
                new DetectionManager.Builder(context, eventBus)
                        .setClock(clock)
                        .setSessionIds(sessionClock::newSessionId)
                        .setConsentManager(consentManager)
                        .setStorage(store)
                        .setProcessState(Features.getLifecycleTracker())
                        .setCapabilities(capabilities)
                        .setConfig(config)
                        .build(),
                new LocationTracker2.Builder(context, eventBus)
                        .setStorage(store)
                        .setSettings(consentManager)
                        .setPrefs(config)
                        .build(),
                new GeofenceManager(context, eventBus, config),
                new LocationComponent.Builder(context, eventBus)
                        .withClock(clock)
                        .withConfig(config)
                        .build(),
                new SensorCollectionManager.Builder(context, eventBus)
                        .setClock(clock)
                        .setStore(config)
                        .build(),
                new ActivityMonitor.Builder(context, eventBus)
                        .withClock(clock)
                        .withConsentManager(consentManager)
                        .withSensorSource(store)
                        .withConnectivity(capabilities)
                        .withRemoteConfig(config)
                        .build(),
                new WifiScanner2.WifiScannerBuilder(context, eventBus)
                        .setClock(clock)
                        .setSettings(config)
                        .setWifiProvider(wifi)
                        .build(),
                new CellTowerTask.Builder(context, eventBus)
                        .setStateProvider(capabilities)
                        .setTimeSource(clock)
                        .setCellSource(new ConnectivityMonitor(context))
                        .setCellStore(wifi)
                        .setPermissionChecker(new LocationManager2(context))
                        .setLogger(Features.getLogger())
                        .build());
        periodicJobs = new PeriodicJobScheduler(context, Features.getClientComponent());
        // The local default comes from the options and the remote override from the stored
        // location-tracking option, which GeofenceMonitor also writes.
        locationToggle = new FeatureToggle.Builder()
                .setLocalEnabled(options.isVisitsEnabledByDefault())
                .setRemoteOverride(OptionsManager.getInstance(context).getLocationTracking())
                .build();
        // Applies the toggle's state to the TrackerManager, then starts or stops the location half with it.
        locationToggle.setDefaultEnabled(locationToggle.isDefaultEnabled());
        applyLocationState(context);
    }

    // The runtime switch of Alvotia.setLocationEnabled: starts or stops the location half.
    public static void setLocationEnabled(Context context, boolean enabled) {
        // Before initialize, or after a teardown, the toggle is null and the call is ignored.
        if (locationToggle != null) {
            locationToggle.setRemoteOverride(enabled);
            applyLocationState(context);
        }
    }

    // Starts or stops the location half off the caller's (UI) thread: its parts read their stores as they do.
    private static void applyLocationState(final Context context) {
        ExecutorType.getBackgroundExecutor().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                switchLocation(context);
            }
        });
    }

    // Brings the running parts to the latest state, so that switches run in any order end in it.
    private static synchronized void switchLocation(Context context) {
        // Example: with the toggle set and TrackerManager enabled, wanted is all nine components,
        // and the ones already running are started again along with the rest. A disabled switch
        // stops each running part and leaves running empty.
        boolean enabled = locationToggle != null && TrackerManager.getInstance().isEnabled();
        List<LifecycleComponent> wanted = enabled ? components : Collections.<LifecycleComponent>emptyList();
        // Stops come first, and contains compares with equals, so a part kept across switches is
        // not stopped.
        for (LifecycleComponent component : running) {
            if (!wanted.contains(component)) {
                component.stop();
            }
        }
        for (LifecycleComponent component : wanted) {
            component.start();
        }
        // Recorded only after the starts, so the next switch stops exactly what this one started.
        running = wanted;
        // When enabled, periodicJobs is non-null because initialize sets it before the toggle.
        // When disabled, it is null if initialize never got that far, hence the check.
        if (enabled) {
            periodicJobs.schedule();
        } else if (periodicJobs != null) {
            periodicJobs.cancel();
            new LocationJobScheduler().stop(context);
        }
    }

    /**
     * Clears the static state before queuing the switch, so that switch stops everything unless a
     * later initialize has refilled the fields by the time it runs.
     */
    private static void stopLocation(Context context) {
        locationToggle = null;
        components = Collections.emptyList();
        applyLocationState(context);
    }
}

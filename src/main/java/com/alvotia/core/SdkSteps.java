/*
 * Declares the SDK's fixed startup steps as static Step objects and collects them in the steps
 * list. Each step has a label, its own onStart and onInitialize work, and the earlier steps it
 * depends on. Main sets up the context, logging, stored versions, migrations and the Features
 * bridge that the other steps use to reach their components. Every other step counts as available
 * only while the final SDK step is. Disabling SDK, on a missing app id or a Main init error,
 * therefore turns all steps off. SDK also times its own start.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alvotia.AlvotiaOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SdkSteps {
    private static final String TAG = LogTags.classTag(SdkSteps.class);

    /**
     * Declaration order matters: Java initializes static fields top to bottom, and each factory
     * receives the fields declared above it. A step declared before one of its dependencies would
     * receive null.
     */
    public static final Step MAIN = createMainStep();
    public static final Step STREAM = createStreamStep(MAIN);
    public static final Step REMOTE_CONFIG = createRemoteConfigStep(MAIN, STREAM);
    public static final Step CONFIGURATION = createConfigurationStep(
            MAIN, STREAM, REMOTE_CONFIG);
    public static final Step ERROR_UPLOAD = createErrorUploadStep(MAIN, STREAM, CONFIGURATION);
    public static final Step EVENTS = createEventsStep(MAIN, STREAM, CONFIGURATION);
    public static final Step SDK = createSdkStep(
            MAIN, STREAM, REMOTE_CONFIG, CONFIGURATION, ERROR_UPLOAD, EVENTS);

    /**
     * A mutable list in declaration order, from MAIN to SDK.
     */
    public static final List<Step> steps = new ArrayList<>(
            Arrays.asList(
                    MAIN, STREAM, REMOTE_CONFIG, CONFIGURATION, ERROR_UPLOAD, EVENTS, SDK));

    private static Step createErrorUploadStep(Step... dependencies) {

        return new Step("Common - Error Upload", dependencies) {
            @Override
            public void onStart(Context context, AlvotiaOptions options) {
                Features.getErrorReporter().start();
            }

            @Override
            public void onInitialize(Context context, AlvotiaOptions options) {
                Features.getErrorReporter().init();
            }
        };
    }

    public static void initAll() {
        // Calls enable() and markNotReady() on all seven steps, SDK included, resetting them
        // together.
        for (ModuleBase step : steps) {
            step.enable();
            step.markNotReady();
        }
    }

    private static Step createConfigurationStep(Step... dependencies) {

        return new Step("Common - Configuration", dependencies) {
            @Override
            public void onStart(Context context, AlvotiaOptions options) {
                Features.getModule().publishMainConfig();
                Features.getStartable().subscribe();
            }

            @Override
            public void onInitialize(Context context, AlvotiaOptions options) {
                Features.getModule().register();
            }

        };
    }

    public static String getTag() {
        return TAG;
    }

    private static Step createEventsStep(Step... dependencies) {

        return new Step("Common - Events", dependencies) {
            @Override
            public void onStart(Context context, AlvotiaOptions options) {
                Features.getRequestDispatcher().start();
                Features.getEventDispatcher().start();
            }

            @Override
            public void onInitialize(Context context, AlvotiaOptions options) {
                Features.getRequestDispatcher().scheduleFlush();
                Features.getEventCollector().register();
                Features.getEventStore().init();

                Features.getCrashHandler().init(
                        new Thread.UncaughtExceptionHandler() {
                            @Override
                            public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                                // Crashes reaching this handler are logged under the Events step's
                                // name and attributed to EVENTS.
                                Features.getLogger().log(getName(), e, EVENTS);
                            }
                        });
            }
        };
    }

    private static Step createMainStep(Step... dependencies) {

        return new Step("Common - Main", dependencies) {
            @Override
            public void onStart(Context context, AlvotiaOptions options) {

                // ContextHolder is initialized before any other work here, so later code calling
                // ContextHolder.getAppContext() finds it set.
                ContextHolder.init(context);
                DeviceInfo5.recordVersions();
                Logger.setIsEnabled(options.isLogEnabled());
                SdkVersionPrefs.saveSdkVersion(context, SdkConfig2.VERSION_CODE);
                ConfigMigrations.runMigrations(context);

                final SensorHub sensorRetriever =
                        new SensorHub.Builder()
                        .setContext(context)
                        .build();

                Features.setBridge(new SdkComponents(context, options, sensorRetriever));

                Logger2.logToFile(context, "Alvotia SDK 6.19.0 is running");

                // A missing app id disables SDK, which through isAvailable turns off every other
                // step. An id that fails the pattern check is only logged, and start continues.
                if (SdkChecks.isNullOrEmpty(options.getAppId())) {
                    Logger2.logError("Error: Alvotia.init(...) called without application ID. You must call Alvotia.init(...) with a "
                        + "valid application ID on the AlvotiaOptions or the alvotia.xml file in order to correctly initialize the Alvotia SDK.");

                    SDK.disable();
                } else if (!SdkChecks.matchesPattern(options.getAppId())) {
                    Logger2.logError("Error: Invalid "
                            + "application ID. You must call Alvotia.init(...) with a "
                            + "valid application ID on the AlvotiaOptions or the alvotia.xml file");
                }

                final ConfigStore configStore = Features.getConfigStore();
                final ClientComponent clientComponent = Features.getClientComponent();

                BackgroundWakeupHelper.scheduleReceiver(Features.getDeviceInfoProvider(), options, configStore);

                clientComponent.configure(configStore);
                clientComponent.start();

                Features.getMetricsRecorder().start();
                Features.getEventCollector().register();
                Features.getPermissionCheck().register();
                Features.getObservableSource().subscribe();
                Features.getInfoCollector().register();
            }

            // Any Main init failure also disables SDK, in addition to the logging Step already
            // does.
            @Override
            public void logInitError(Throwable error) {
                super.logInitError(error);
                SDK.disable();
            }

            @Override
            public void onInitialize(Context context, AlvotiaOptions options) {
                Features.getRuntimeMonitor().execute();
                Features.getEnvironmentMonitor().init();

                if (options.isLogEnabled()) {
                    Features.getLifecycle().start();
                    final String installationId = DeviceInfo5.getInstallId(context);
                    if (!SdkChecks.isNullOrEmpty(installationId)) {
                        Logger2.logInfoAlways("Installation Id: " + installationId);
                    }
                }
            }
        };
    }

    private static Step createSdkStep(Step... dependencies) {

        return new Step("Common - Sdk", dependencies)  {

            // Timing state for this step: onPreStart starts the stopwatch and notes whether it
            // runs on the main thread, and onPostStart stops the stopwatch. onAsyncStart stores
            // both in a metrics record.
            private final Stopwatch stopwatch = new Stopwatch();
            private boolean onMainThread;

            @Override
            public void onPostStart() {
                stopwatch.stop();
            }

            @Override
            public void onAsyncStart() {
                // Reads values set by onPreStart and onPostStart: the elapsed time goes in as
                // expiresAt and the main-thread flag as enabled, tagged StartupType.SDK.
                Features.getMetricsRecorder()
                        .store(
                                new AuthState.Builder()
                                        .setExpiresAt(stopwatch.getElapsedMillis())
                                        .setEnabled(onMainThread)
                                        .setToken(StartupType.SDK)
                                        .build()
                        );
            }

            @Override
            public void onPreStart() {
                stopwatch.start();
                onMainThread = SdkChecks.isOnMainThread();
            }

            @Override
            public void onInitialize(Context context, AlvotiaOptions options) {
                Features.getSdkMonitor().init();
                Features.getUsageTracker().init();
                Features.getSdkReporter().init();
            }
        };
    }

    private static Step createStreamStep(Step... dependencies) {
        // Adds no hooks of its own and serves as a dependency of the later steps.
        return new Step("Common - Stream", dependencies);
    }

    private static Step createRemoteConfigStep(Step... dependencies) {
        return new Step("Common - Remote Configuration", dependencies) {
            @Override
            public void onStart(Context context, AlvotiaOptions options) {
                Features.getDataCollector().start();
            }

            @Override
            public void onInitialize(Context context, AlvotiaOptions options) {
                Features.getDataCollector().markReady();
            }
        };
    }

    /**
     * Base for all seven steps. It adds options loading in startWith, logging of init errors under
     * SDK, and the rule that ties availability to SDK.
     */
    public static class Step extends ModuleBase implements Thread.UncaughtExceptionHandler {

        private Step(String label, Step... dependencies) {
            super(label, dependencies);
        }

        public void startWith(Context context) {
            // Options come from OptionsManager for this context, not from the caller.
            super.start(context, OptionsManager.getInstance(context).getOptions());
        }

        @Override
        public void start(Context context, AlvotiaOptions options) {
            super.start(context, options);
        }

        /**
         * Besides ModuleBase's own handling, each step's init error is logged under SDK with this
         * class's tag.
         */
        @Override
        public void logInitError(Throwable error) {
            super.logInitError(error);
            Features.getLogger().log(SdkSteps.getTag(), error, SDK);
        }

        @Override
        public boolean isAvailable() {
            // SDK answers from its own state alone; any other step needs both its own availability
            // and SDK's.
            return equals(SDK) ? super.isAvailable() : super.isAvailable() && SDK.isAvailable();
        }

        /**
         * Uncaught exceptions routed here are logged against SDK with this class's tag.
         */
        @Override
        public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
            Features.getLogger().log(SdkSteps.getTag(), e, SDK);
        }
    }
}

/*
 * Collects the SDK's failures: every one is logged as a warning, and after start it may also be
 * posted on the event bus. A failure is posted only once start has run, the consent manager
 * reports a consent state, and its tag and exception class have not been posted before. The posted
 * NamedValues carries the tag, the module name as step, the error text and the fatal flag. The
 * Builder collects collaborators, and the constructor keeps the context, app id, consent manager
 * and event bus.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The SDK's error reporter: logs each failure and, once started, sends it as an event with the step it broke. */
public class EventHubImpl implements Logger {
    /**
     * The name given to every NamedValues this class posts.
     */
    public static final String ERROR_EVENT = "sdk_error";

    private final Context context;
    private final String appId;
    private final ConsentManager consentManager;
    private final EventBus eventBus;
    /**
     * Keys of the form tag:exception class name; no code in this class removes an entry, so a pair
     * posted once stays suppressed for the life of the instance.
     */
    private final Set<String> sent = Collections.synchronizedSet(new HashSet<String>());
    /**
     * volatile, so a start on one thread is seen by log on other threads.
     */
    private volatile boolean started;

    private EventHubImpl(Builder builder) {
        this.context = builder.context;
        this.appId = builder.appId;
        this.consentManager = builder.consentManager;
        this.eventBus = builder.eventBus;
    }

    /**
     * Before this runs, log only writes warnings and posts nothing.
     */
    public void start() {
        started = true;
    }

    public void init() {
        start();
    }

    // Installs the handler for uncaught exceptions, keeping the app's own handler after it.
    public void init(final Thread.UncaughtExceptionHandler handler) {
        // The current default handler is read first, so the new handler calls the given handler
        // and then the previous one. If the given handler throws, the previous one is skipped.
        // Calling this twice wraps the handlers twice.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread thread, @NonNull Throwable error) {
                handler.uncaughtException(thread, error);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }

    @Override
    public void log(String tag, Throwable throwable, ModuleBase module, boolean fatal) {
        // The warning is written before any check, so duplicate and suppressed failures still show
        // in the log.
        Logger2.logWarningWithCause(tag, throwable);
        // Each kind of failure is sent once, so a failure of the event pipeline cannot feed itself.
        if (!started || !consentManager.hasConsentState()
                || !sent.add(tag + ":" + (throwable != null ? throwable.getClass().getName() : null))) {
            // sent.add is reached only after the started and consent checks pass, so a failure
            // dropped before start is not recorded and can still be posted later. Tag "sync" with
            // an IOException gives the key "sync:java.io.IOException"; a null throwable gives
            // "sync:null".
            return;
        }
        Map<String, String> values = new HashMap<>();
        values.put("tag", tag);
        // A null module gives a null step; a HashMap accepts null values.
        values.put("step", module != null ? module.getName() : null);
        // String.valueOf gives "null" for a null throwable, and otherwise its toString.
        values.put("error", String.valueOf(throwable));
        values.put("fatal", String.valueOf(fatal));
        eventBus.post(new NamedValues(ERROR_EVENT, values));
    }

    /**
     * After start, log calls the consent manager and, for a new failure, the event bus, so both
     * must be set before build. Unset values stay null.
     */
    public static class Builder {
        private Context context;
        private String appId;
        private SdkConfig3 sdkConfig;
        private SdkConfig sessionConfig;
        private Clock clock;
        private ConsentManager consentManager;
        private EventBus eventBus;
        private ConnectionListener connectionListener;
        private SessionManager sessionManager;
        private DeviceInfoProvider deviceInfoProvider;
        private ConfigStore configStore;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setSdkConfig(SdkConfig3 sdkConfig) {
            this.sdkConfig = sdkConfig;
            return this;
        }

        public Builder setSessionConfig(SdkConfig sessionConfig) {
            this.sessionConfig = sessionConfig;
            return this;
        }

        public Builder setClock(Clock clock) {
            this.clock = clock;
            return this;
        }

        public Builder setConsentManager(ConsentManager consentManager) {
            this.consentManager = consentManager;
            return this;
        }

        public Builder setEventBus(EventBus eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public Builder setConnectionListener(ConnectionListener connectionListener) {
            this.connectionListener = connectionListener;
            return this;
        }

        public Builder setSessionManager(SessionManager sessionManager) {
            this.sessionManager = sessionManager;
            return this;
        }

        public Builder setDeviceInfoProvider(DeviceInfoProvider deviceInfoProvider) {
            this.deviceInfoProvider = deviceInfoProvider;
            return this;
        }

        public Builder setConfigStore(ConfigStore configStore) {
            this.configStore = configStore;
            return this;
        }

        public EventHubImpl build() {
            return new EventHubImpl(this);
        }
    }
}

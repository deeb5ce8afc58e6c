/*
 * Schedules the ready signal through Dispatcher on the background executor and keeps at most one
 * pending run, because each schedule cancels the previous handle first. A run is queued only while
 * a listener is registered and uploads are enabled, and both are checked again when the delay
 * ends. With an EventBus and a step, the listener is called through the bus's schedule; otherwise
 * it is called directly on the background thread. The failure count since the last finished run
 * picks the retry delay through SessionRules.
 */
package com.alvotia.core;

import android.content.Context;

/**
 * Decides when uploads (or fetches) run: at start, when set ready, after each finished run by the
 * rules' interval, and sooner (with a doubling delay) after failures; tells its {@link ReadyListener}.
 */
public class SessionManager {
    private final EventBus eventBus;
    private final String sessionName;
    private final ModuleBase step;
    private final SessionRules rules;

    private ReadyListener listener;
    private Handle pending;
    private boolean uploadEnabled = true;
    /**
     * Failures since the last completeUpload, which sets it back to 0.
     */
    private int failures;

    private SessionManager(Builder builder) {
        this.eventBus = builder.eventBus;
        this.sessionName = builder.sessionName;
        this.step = builder.step;
        // Rules come from the builder if set, then from the probe result's start time and level,
        // and otherwise default to SessionRules(0L, 0).
        this.rules = builder.rules != null ? builder.rules : builder.probeResult != null
                ? new SessionRules(builder.probeResult.getStartTime(), builder.probeResult.getLevel()) : new SessionRules(0L, 0);
    }

    public synchronized void register(ReadyListener listener) {
        this.listener = listener;
    }

    public void setReadyListener(ReadyListener listener) {
        register(listener);
    }

    public synchronized void unregister() {
        listener = null;
        // Dropping the listener also cancels the pending run, so no stale signal fires later.
        cancelPending();
    }

    public void release() {
        unregister();
    }

    public void start() {
        schedule(0L);
    }

    public void setReady(boolean ready) {
        if (ready) {
            schedule(0L);
        }
    }

    public synchronized void setUploadEnabled(boolean enabled) {
        uploadEnabled = enabled;
        // Enabling again schedules nothing; a later start, setReady(true), error or finished run
        // has to do that.
        if (!enabled) {
            cancelPending();
        }
    }

    // A run failed: the next one comes after the rules' delay for the failures so far.
    public void handleError(BaseException error) {
        long delay;
        // Example: the third failure in a row asks rules.delayAfter(3). schedule runs after the
        // lock is released and takes the lock itself.
        synchronized (this) {
            failures++;
            delay = rules.delayAfter(failures);
        }
        schedule(delay);
    }

    // A run finished: the next one comes after the interval.
    public void completeUpload() {
        synchronized (this) {
            failures = 0;
        }
        // rules is final, so reading the interval needs no lock.
        schedule(rules.getIntervalMillis());
    }

    public void reset() {
        completeUpload();
    }

    private void cancelPending() {
        if (pending != null) {
            pending.cancel();
            pending = null;
        }
    }

    private synchronized void schedule(long delayMillis) {
        // Cancelling first keeps a single pending run, so each new call replaces the earlier one
        // whether it comes sooner or later.
        cancelPending();
        // With uploads off or no listener nothing is queued, so registering a listener later does
        // not start runs by itself.
        if (!uploadEnabled || listener == null) {
            return;
        }
        pending = Dispatcher.builder()
                .executor(ExecutorType.getBackgroundExecutor())
                .task(new Runnable() {
                    @Override
                    public void run() {
                        notifyReady();
                    }
                })
                .delay(delayMillis)
                .build();
    }

    private void notifyReady() {
        final ReadyListener current;
        synchronized (this) {
            // Checked again at run time, because the flag or the listener may have changed during
            // the delay. The listener is copied so that it is called outside the lock.
            current = uploadEnabled ? listener : null;
        }
        if (current == null) {
            return;
        }
        if (eventBus != null && step != null) {
            // The session name, or this class's name when none is set, is the key passed to the
            // bus together with the step.
            eventBus.schedule(sessionName != null ? sessionName : SessionManager.class.getName(), step, new Runnable() {
                @Override
                public void run() {
                    current.onReady();
                }
            });
        } else {
            current.onReady();
        }
    }

    public static class Builder {
        private Context context;
        private EventBus eventBus;
        private String storageSuffix;
        private String sessionName;
        private ModuleBase step;
        private JobScheduler permissions;
        private Clock clock;
        private SessionRules rules;
        private SettingsStorage settings;
        private PermissionCheck permissionCheck;
        private ProbeResult probeResult;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setEventBus(EventBus eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public Builder setStorageSuffix(String storageSuffix) {
            this.storageSuffix = storageSuffix;
            return this;
        }

        public Builder setSessionName(String sessionName) {
            this.sessionName = sessionName;
            return this;
        }

        public Builder setStep(ModuleBase step) {
            this.step = step;
            return this;
        }

        public Builder setPermissions(JobScheduler permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setClock(Clock clock) {
            this.clock = clock;
            return this;
        }

        public Builder setSessionRules(SessionRules rules) {
            this.rules = rules;
            return this;
        }

        public Builder setSettings(SettingsStorage settings) {
            this.settings = settings;
            return this;
        }

        public Builder setPermissionCheck(PermissionCheck permissionCheck) {
            this.permissionCheck = permissionCheck;
            return this;
        }

        public Builder setProbeResult(ProbeResult probeResult) {
            this.probeResult = probeResult;
            return this;
        }

        public SessionManager build() {
            return new SessionManager(this);
        }
    }
}

/*
 * Schedules an attestation report on a task runner. Each run checks that sync is enabled in
 * ConfigStore and that the configured interval has passed since the last stored run, fetches a key
 * attestation certificate chain, builds a request from it and sends it. A success stores the
 * clock's current time as the last run; a failure clears it, so the next check finds no timestamp
 * and runs again. All collaborators come from SyncSchedulerBuilder.
 */
package com.alvotia.core;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SyncScheduler implements ScheduledTask {
    private static final String taskName = "";
    /**
     * TimeUnit conversion saturates on overflow, so this is Long.MAX_VALUE milliseconds, the
     * interval used when no sync interval is configured.
     */
    private static final long maxDelayMillis = TimeUnit.DAYS.toMillis(Long.MAX_VALUE);
    private static final boolean enabled = true;

    private final EventBus taskRunner;
    private final AppAttestationStore lastRunStore;
    private final Clock clock;
    private final KeyAttestor attestor;
    private final AttestationRequestFactory requestFactory;
    private final RequestDispatcher requestDispatcher;
    private final ConfigStore settings;
    private final long intervalMillis;

    /**
     * The interval is read once here, so later changes to the setting do not affect this instance;
     * settings must be set on the builder before build because it is read immediately.
     */
    public SyncScheduler(SyncSchedulerBuilder b) {
        taskRunner = b.taskRunner;
        settings = b.settings;
        lastRunStore = b.lastRunStore;
        clock = b.clock;
        attestor = b.attestor;
        requestFactory = b.requestFactory;
        requestDispatcher = b.requestDispatcher;
        intervalMillis = settings.getLong(
                SettingKeys.syncInterval,
                maxDelayMillis
        );
    }

    @Override
    public void scheduleRun() {
        taskRunner.schedule(taskName, LogLevel.DEFAULT, new Runnable() {
            @Override
            public void run() {
                if (enabled) triggerRun();
            }
        });
    }

    /**
     * Checks run cheapest first: config flag, then stored timestamp, then the attestation call.
     */
    private void triggerRun() {
        if (isConfigEnabled() && isIntervalElapsed()) {
            final ErrorInfo attestation = fetchAttestation();

            // Null only when the attestor returned no chain; an attestation error still produces
            // an ErrorInfo that is sent.
            if (attestation != null) {
                final SessionData request = requestFactory.createRequest(attestation);
                // Both callbacks hand their storage update back to the task runner instead of
                // writing from the callback's thread.
                requestDispatcher.sendEvent(request, new FetchCallback() {
                    @Override
                    public void onSuccess() {
                        taskRunner.schedule(taskName, LogLevel.DEFAULT, new Runnable() {
                            @Override
                            public void run() {
                                lastRunStore.saveTimestamp(clock.now());
                            }
                        });
                    }

                    @Override
                    public void onFailure(final BaseException exception) {
                        taskRunner.schedule(taskName, LogLevel.DEFAULT, new Runnable() {
                            @Override
                            public void run() {
                                lastRunStore.clear();
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Wraps either the certificate chain or the AttestationException in an ErrorInfo, so one
     * request type carries success and error cases.
     */
    private ErrorInfo fetchAttestation() {
        try {
            final List<String> certificateChain = attestor.getCertificateChain();
            return certificateChain != null ? new ErrorInfo(certificateChain) : null;
        } catch (AttestationException e) {
            return new ErrorInfo(e);
        }
    }

    /**
     * Sync defaults to enabled when the setting is missing.
     */
    private boolean isConfigEnabled() {
        return settings.getBoolean(SettingKeys.syncEnabled, true);
    }

    /**
     * A missing timestamp, such as after a failed send cleared it, counts as elapsed so the next
     * run proceeds.
     */
    private boolean isIntervalElapsed() {
        final Long lastRunTimestamp = lastRunStore.loadTimestamp();
        final long now = clock.now();
        return lastRunTimestamp == null ||
                TimeUtils.isIntervalElapsed(lastRunTimestamp, now, intervalMillis);
    }

    /**
     * Fields are passed to the constructor unchecked; any that are not set stay null.
     */
    public static class SyncSchedulerBuilder {
        private EventBus taskRunner;
        private ConfigStore settings;
        private AppAttestationStore lastRunStore;
        private Clock clock;
        private KeyAttestor attestor;
        private AttestationRequestFactory requestFactory;
        private RequestDispatcher requestDispatcher;

        public SyncSchedulerBuilder setTaskRunner(EventBus taskRunner) {
            this.taskRunner = taskRunner;
            return this;
        }

        public SyncSchedulerBuilder setSettings(ConfigStore settings) {
            this.settings = settings;
            return this;
        }

        public SyncSchedulerBuilder setLastRunStore(AppAttestationStore lastRunStore) {
            this.lastRunStore = lastRunStore;
            return this;
        }

        public SyncSchedulerBuilder setRequestFactory(AttestationRequestFactory requestFactory) {
            this.requestFactory = requestFactory;
            return this;
        }

        public SyncSchedulerBuilder setClock(Clock clock) {
            this.clock = clock;
            return this;
        }

        public SyncSchedulerBuilder setAttestor(KeyAttestor attestor) {
            this.attestor = attestor;
            return this;
        }

        public SyncSchedulerBuilder setRequestDispatcher(RequestDispatcher requestDispatcher) {
            this.requestDispatcher = requestDispatcher;
            return this;
        }

        public SyncScheduler build() {
            return new SyncScheduler(this);
        }
    }
}

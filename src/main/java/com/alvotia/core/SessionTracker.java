package com.alvotia.core;

/**
 * Coordinates remote configuration fetching with session lifecycle events.
 */
public class SessionTracker implements DataCollector {

    private static final String TAG = LogTags.classTag(DataCollector.class);
    private static final String simpleName = SessionTracker.class.getSimpleName();

    private final EventBus executor;

    private final ConfigFetcher listenerRegistry;

    private final RemoteConfigStore resultSource;

    private final SessionManager sessionManager;

    public EventListener3 eventListener;

    public ReadyListener readyListener;

    private SessionTracker(SessionTrackerBuilder builder) {
        this.executor = builder.getExecutor();
        this.resultSource = builder.getResultSource();
        this.listenerRegistry = builder.getListenerRegistry();
        this.sessionManager = builder.getSessionManager();
        this.eventListener = new EventListener3() {
            @Override
            public void onError(BaseException ec) {
                handleEvent(ec);
            }

            @Override
            public void onResult(TimedPayload er) {
                handleResult(er);
            }
        };
        this.readyListener = new ReadyListener() {
            @Override
            public void onReady() {
                executor.schedule(simpleName, SdkSteps.REMOTE_CONFIG, new Runnable() {
                    @Override
                    public void run() {
                        listenerRegistry.fetch();
                    }
                });
            }
        };
    }

    private void handleEvent(final BaseException ec) {
        executor.schedule(simpleName, SdkSteps.REMOTE_CONFIG, new Runnable() {
            @Override
            public void run() {
                sessionManager.handleError(ec);
            }
        });
    }

    private void handleResult(final TimedPayload er) {
        executor.schedule(simpleName, SdkSteps.REMOTE_CONFIG, new Runnable() {
            @Override
            public void run() {
                sessionManager.reset();
                if (er.getPayload() != null) {
                    resultSource.save(er);
                    executor.post(new LocationEvent(er));
                }
            }
        });
    }

    @Override
    public void markReady() {
        executor.schedule(simpleName, SdkSteps.REMOTE_CONFIG, new Runnable() {
            @Override
            public void run() {
                sessionManager.setReady(true);
            }
        });
    }

    @Override
    public TimedPayload getLastResult() {
        return resultSource.load();
    }

    public static class SessionTrackerBuilder {
        private EventBus executor;
        private ConfigFetcher listenerRegistry;
        private RemoteConfigStore resultSource;
        private SessionManager sessionManager;

        public SessionTrackerBuilder setResultSource(RemoteConfigStore resultSource) {
            this.resultSource = resultSource;
            return this;
        }

        public SessionTrackerBuilder setSessionManager(SessionManager sm) {
            this.sessionManager = sm;
            return this;
        }

        public SessionTrackerBuilder setExecutor(EventBus executor) {
            this.executor = executor;
            return this;
        }

        public SessionTrackerBuilder setListenerRegistry(ConfigFetcher listenerRegistry) {
            this.listenerRegistry = listenerRegistry;
            return this;
        }

        public SessionTracker build() {
            return new SessionTracker(this);
        }

        private EventBus getExecutor() {
            return executor;
        }

        private ConfigFetcher getListenerRegistry() {
            return listenerRegistry;
        }

        private RemoteConfigStore getResultSource() {
            return resultSource;
        }

        private SessionManager getSessionManager() {
            return sessionManager;
        }
    }

    @Override
    public void start() {
        sessionManager.setReadyListener(readyListener);
        listenerRegistry.setCallback(eventListener);
        sessionManager.start();
    }
}

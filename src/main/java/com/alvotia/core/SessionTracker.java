package com.alvotia.core;

/**
 * Coordinates remote configuration fetching with session lifecycle events.
 */
public class SessionTracker implements DataCollector {

    private static final String TAG = LogTags.classTag(DataCollector.class);
    private static final String simpleName = SessionTracker.class.getSimpleName();

    private final EventBus eventBus;

    private final ConfigFetcher listenerRegistry;

    private final RemoteConfigStore resultSource;

    private final SessionManager sessionManager;

    public EventListener3 eventListener;

    public ReadyListener readyListener;

    private SessionTracker(SessionTrackerBuilder builder) {
        this.eventBus = builder.getEventBus();
        this.resultSource = builder.getResultSource();
        this.listenerRegistry = builder.getListenerRegistry();
        this.sessionManager = builder.getSessionManager();
        this.eventListener = new EventListener3() {
            @Override
            public void onError(BaseException error) {
                handleError(error);
            }

            @Override
            public void onResult(TimedPayload result) {
                handleResult(result);
            }
        };
        this.readyListener = new ReadyListener() {
            @Override
            public void onReady() {
                eventBus.schedule(simpleName, SdkSteps.REMOTE_CONFIG, new Runnable() {
                    @Override
                    public void run() {
                        listenerRegistry.fetch();
                    }
                });
            }
        };
    }

    private void handleError(final BaseException error) {
        eventBus.schedule(simpleName, SdkSteps.REMOTE_CONFIG, new Runnable() {
            @Override
            public void run() {
                sessionManager.handleError(error);
            }
        });
    }

    private void handleResult(final TimedPayload result) {
        eventBus.schedule(simpleName, SdkSteps.REMOTE_CONFIG, new Runnable() {
            @Override
            public void run() {
                sessionManager.reset();
                if (result.getPayload() != null) {
                    resultSource.save(result);
                    eventBus.post(new LocationEvent(result));
                }
            }
        });
    }

    @Override
    public void markReady() {
        eventBus.schedule(simpleName, SdkSteps.REMOTE_CONFIG, new Runnable() {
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
        private EventBus eventBus;
        private ConfigFetcher listenerRegistry;
        private RemoteConfigStore resultSource;
        private SessionManager sessionManager;

        public SessionTrackerBuilder setResultSource(RemoteConfigStore resultSource) {
            this.resultSource = resultSource;
            return this;
        }

        public SessionTrackerBuilder setSessionManager(SessionManager sessionManager) {
            this.sessionManager = sessionManager;
            return this;
        }

        public SessionTrackerBuilder setEventBus(EventBus eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public SessionTrackerBuilder setListenerRegistry(ConfigFetcher listenerRegistry) {
            this.listenerRegistry = listenerRegistry;
            return this;
        }

        public SessionTracker build() {
            return new SessionTracker(this);
        }

        private EventBus getEventBus() {
            return eventBus;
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

package com.alvotia.core;

import java.util.HashMap;

/**
 * Builds the EventHub: the remote configuration is fetched with a GET through ApiRequest, with the
 * request enriched by the attribute sink and watched by the connection listener.
 */
public final class EventHubs {
    // The remote configuration's endpoint. No default endpoint: whoever hosts the SDK sets it.
    public static volatile String configUrl = "";
    public static final String LAST_FETCH_HEADER = "X-Last-Fetch-Time";
    public static final String SIGNED_HEADER = "X-Signed-Payload";

    private EventHubs() {
    }

    public static class Builder {
        private Config config;
        private PreferencesStore attributeSink;
        private Logger eventHub;
        private ConnectionListener connectionListener;
        private EventBus eventBus;

        public Builder setConfig(Config config) {
            this.config = config;
            return this;
        }

        public Builder setAttributeSink(PreferencesStore attributeSink) {
            this.attributeSink = attributeSink;
            return this;
        }

        public Builder setEventHub(Logger eventHub) {
            this.eventHub = eventHub;
            return this;
        }

        public Builder setConnectionListener(ConnectionListener connectionListener) {
            this.connectionListener = connectionListener;
            return this;
        }

        public Builder setEventBus(EventBus eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public EventHub build() {
            final ApiRequest request = new ApiRequest.Builder()
                    .setContext(ContextHolder.getAppContext())
                    .setSerializer(attributeSink)
                    .setLogger(connectionListener)
                    .build();
            return new EventHub() {
                @Override
                public void init() {
                    // The hub keeps no state between fetches: nothing to prepare.
                }

                @Override
                public void fetch(long lastFetchTime, boolean encrypted, ResponseCallback<byte[]> callback) {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put(LAST_FETCH_HEADER, String.valueOf(lastFetchTime));
                    headers.put(SIGNED_HEADER, String.valueOf(encrypted));
                    request.execute(new RequestContext(null, RequestContext.JSON),
                            new HttpRequest(0, ServerUrl.or(configUrl)), callback, headers);
                }
            };
        }
    }
}

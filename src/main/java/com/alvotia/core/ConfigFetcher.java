/*
 * Fetches remote configuration through ConfigApi and passes each parsed TimedPayload to whichever
 * EventListener3 is set as callback. An instance can only be made through ConfigFetcherBuilder,
 * whose static getters feed the private constructor. Each fetch sends lastFetchTime to the API. A
 * successful parse advances it to the payload's start time, so consecutive fetches chain on that
 * value. A failed request goes to the callback's onError, while anything thrown while handling a
 * response is reported through the Logger and not rethrown.
 */
package com.alvotia.core;

import android.content.Context;

public class ConfigFetcher {
    public static final String TAG = LogTags.classTag(ConfigFetcher.class);

    private final ConfigApi api;
    private final Logger reporter;
    /**
     * Starts at the builder's timestamp, which is 0 if never set, and changes only when a response
     * parses successfully.
     */
    private long lastFetchTime;
    private final ConfigStore config;

    /**
     * Read when a response arrives, not when fetch is called, so a callback cleared in between
     * drops that response.
     */
    public EventListener3 callback;

    private ConfigFetcher(final ConfigFetcherBuilder builder) {
        // Runs first so the shared ContextHolder holds the builder's context before the remaining
        // fields are wired.
        ContextHolder.init(ConfigFetcherBuilder.getContext(builder));
        this.api = ConfigFetcherBuilder.getApi(builder);
        this.reporter = ConfigFetcherBuilder.getReporter(builder);
        this.lastFetchTime = ConfigFetcherBuilder.getTimestamp(builder);
        this.config = ConfigFetcherBuilder.getConfig(builder);
    }

    public void clearCallback() {
        callback = null;
    }

    public void fetch() {
        // Read on every fetch and captured by the response handler, so the response is decoded
        // with the same setting its request was sent with. An absent config value means false.
        final boolean useEncryption = config.getBoolean(StringConstants11.stringConstant081, false);
        api.fetch(lastFetchTime, useEncryption, new ResponseCallback<byte[]>() {
            @Override
            public void onFailure(final BaseException e) {
                try {
                    final EventListener3 listener = callback;
                    if (listener != null) {
                        listener.onError(e);
                    }
                } catch (Throwable error) {
                    reporter.report(TAG, error, SdkSteps.REMOTE_CONFIG, false);
                }
            }

            @Override
            public void onSuccess(final byte[] json) {
                try {
                    // With no callback or a null body, the response is ignored and lastFetchTime
                    // keeps its old value.
                    if (callback != null && json != null) {
                        final byte[] payloadBytes;

                        if(useEncryption){
                            // When encryption is on, only the bytes returned by the signature
                            // check are parsed, never the raw body.
                            payloadBytes = CryptoUtil.verifySignedPayload(json);
                        } else {
                            payloadBytes = json;
                        }

                        // The bytes are turned into a String with the platform default charset
                        // before JSON parsing.
                        final TimedPayload payload = TimedPayloadJsonMapper.fromJsonString(new String(payloadBytes));
                        // Set before onResult, so the next fetch uses the new start time even if
                        // the callback throws.
                        lastFetchTime = payload.getStartTime();
                        callback.onResult(payload);
                    }
                } catch (Throwable error) {
                    reporter.report(TAG, error, SdkSteps.REMOTE_CONFIG, false);
                }
            }
        });
    }

    public void setCallback(final EventListener3 callback) {
        this.callback = callback;
    }

    /**
     * Each setter returns the builder for chaining. Any field left unset reaches the fetcher as
     * null, or as 0 for the timestamp.
     */
    public static class ConfigFetcherBuilder {
        private ConfigApi api;
        private Logger reporter;
        private Context context;
        private long timestamp;
        private ConfigStore config;

        public ConfigFetcherBuilder setTimestamp(final long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public ConfigFetcherBuilder setContext(final Context context) {
            this.context = context;
            return this;
        }

        public ConfigFetcherBuilder setApi(final ConfigApi api) {
            this.api = api;
            return this;
        }

        public ConfigFetcherBuilder setConfig(final ConfigStore config) {
            this.config = config;
            return this;
        }

        public ConfigFetcherBuilder setReporter(final Logger reporter) {
            this.reporter = reporter;
            return this;
        }

        public ConfigFetcher build() {
            return new ConfigFetcher(this);
        }

        public static ConfigApi getApi(final ConfigFetcherBuilder builder) {
            return builder.api;
        }

        public static Context getContext(final ConfigFetcherBuilder builder) {
            return builder.context;
        }

        public static Logger getReporter(final ConfigFetcherBuilder builder) {
            return builder.reporter;
        }

        public static long getTimestamp(final ConfigFetcherBuilder builder) {
            return builder.timestamp;
        }

        public static ConfigStore getConfig(final ConfigFetcherBuilder builder) {
            return builder.config;
        }
    }
}

/*
 * Each intercept call records the response code from an IntegerHolder event in the DeviceSignals
 * provider, then writes a configuration into slot count of the IndexedConfig. The config written
 * is the default one, unless events are enabled and the stored code is present and not 10. In that
 * case it is a copy of the default whose start and end times come from a stored preference. Events
 * that are not IntegerHolder reuse the last code stored in the provider.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public class EventInterceptor implements Interceptor {
    private final int count;
    private final ConfigStore prefs;
    @NonNull
    private final DeviceSignals provider;
    /**
     * 15 minutes, that is 900000 ms, passed as the fallback argument when reading the stored time.
     */
    public static final long TIMEOUT_MS = TimeUnit.MINUTES.toMillis(15);

    private EventInterceptor(InterceptorBuilder builder) {
        this.provider = InterceptorBuilder.getProvider(builder);
        this.count = InterceptorBuilder.getCount(builder);
        this.prefs = InterceptorBuilder.getPrefs(builder);
    }

    private Config2 resolveResult(
            IndexedConfig configs,
            Integer responseCode
    ) {
        // A null code, code 10, or events disabled give the default config unchanged; code 3 with
        // events on gives a copy whose start and end are both read from prefs under
        // stringConstant174.
        Config2 result = configs.getDefaultConfig();

        if (Config3.getInstance().isEventsEnabled()
                && responseCode != null
                && responseCode != 10) {
            result = configs.getDefaultConfig().builder().setStartTime(
                    prefs.getLong(StringConstants11.stringConstant174, EventInterceptor.TIMEOUT_MS)
            ).setEndTime(
                    prefs.getLong(StringConstants11.stringConstant174, EventInterceptor.TIMEOUT_MS)
            ).build();
        }

        return result;
    }

    @Override
    public void intercept(
            @NonNull Event event,
            @NonNull IndexedConfig configs
    ) {
        if (event instanceof IntegerHolder) {
            final Integer responseCode = ((IntegerHolder) event).getValue();

            // Can store null; resolveResult then returns the default config.
            provider.setLevel(responseCode);
        }

        final Config2 result = resolveResult(configs, provider.getLevel());

        // Overwrites whatever config was stored at index count.
        configs.putConfig(count, result);
    }

    /**
     * No field is checked at build: provider must be set before intercept runs, and prefs before a
     * code reaches the override branch; count defaults to 0.
     */
    public static class InterceptorBuilder {
        private DeviceSignals provider;
        private ConfigStore prefs;
        private int count;

        public static int getCount(InterceptorBuilder builder) {
            return builder.count;
        }

        public static DeviceSignals getProvider(InterceptorBuilder builder) {
            return builder.provider;
        }

        public static ConfigStore getPrefs(InterceptorBuilder builder) {
            return builder.prefs;
        }

        public InterceptorBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public InterceptorBuilder setProvider(DeviceSignals provider) {
            this.provider = provider;
            return this;
        }

        public InterceptorBuilder setPrefs(ConfigStore prefs) {
            this.prefs = prefs;
            return this;
        }

        public EventInterceptor build() {
            return new EventInterceptor(this);
        }
    }
}

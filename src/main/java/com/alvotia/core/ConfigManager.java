/*
 * Keeps three SdkConfig objects (main, background and fallback) built from a ConfigStore, and
 * rebuilds all three whenever a ConfigEvent arrives on the event bus. A static table of per-key
 * ClientConfig defaults is merged into the main config's rules, so any key that the store's JSON
 * map lacks, or fails to parse, falls back to a built-in entry. After a rebuild only the main
 * config is posted on the bus, under the name "common". The builder's event bus and store are read
 * once in the constructor, and register must be called before events reach the listener.
 */
package com.alvotia.core;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ConfigManager implements Module {
    /**
     * Floor for every TTL: clampTtl raises any smaller stored value to one hour, so a stored
     * 600000 ms (ten minutes) becomes 3600000 ms.
     */
    public static final long DEFAULT_TTL_MILLIS = TimeUnit.HOURS.toMillis(1);

    /**
     * Shared static defaults table, filled once in the static block below; parseConfigs only reads
     * it. It is a plain HashMap, so writes from other threads would need their own locking.
     */
    @Tracked
    public static final Map<String, ClientConfig> configs = new HashMap<>();
    private final ConfigStore settings;

    static {
        // Each entry turns on only the features its builder sets; anything not set keeps
        // ClientConfig.Builder's own default.
        configs.put(EventNames.textKey11,
                new ClientConfig.Builder()
                        .setRetryEnabled(true)
                        .setCacheEnabled(true)
                        .build()
        );
        configs.put(EventNames.textKey9,
                new ClientConfig.Builder()
                        .setCacheEnabled(true)
                        .setSyncEnabled(true)
                        .setRetryEnabled(true)
                        .build()
        );
        configs.put(EventNames.textKey4,
                new ClientConfig.Builder()
                        .setLimit(4)
                        .build()
        );
        configs.put(EventNames.textKey13,
                new ClientConfig.Builder()
                        .setCacheEnabled(true)
                        .setLimit(1)
                        .setSyncEnabled(true)
                        .setRetryEnabled(true)
                        .build()
        );
        configs.put(EventNames.textKey16,
                new ClientConfig.Builder()
                        .setCacheEnabled(true)
                        .setLimit(1)
                        .setSyncEnabled(true)
                        .setRetryEnabled(true)
                        .build()
        );

        configs.put(EventNames.textKey14,
                new ClientConfig.Builder()
                        .setRetryEnabled(true)
                        .setLimit(1)
                        .build()
        );
        configs.put(EventNames.textKey15,
                new ClientConfig.Builder()
                        .setRetryEnabled(true)
                        .setSyncEnabled(true)
                        .setCacheEnabled(true)
                        .setLimit(1)
                        .build()
        );
        configs.put(StringConstants3.encodedString7,
                new ClientConfig.Builder()
                        .setRetryEnabled(true)
                        .setCacheEnabled(true)
                        .build()
        );
        configs.put(StringConstants3.encodedString15,
                new ClientConfig.Builder()
                        .setRetryEnabled(true)
                        .setCacheEnabled(true)
                        .build()
        );
        configs.put(StringConstants3.encodedString10,
                new ClientConfig.Builder()
                        .setCacheEnabled(true)
                        .build()
        );
        configs.put(StringConstants3.encodedString11,
                new ClientConfig.Builder()
                        .setCacheEnabled(true)
                        .build()
        );
        configs.put(ParamKeys.configKey,
                new ClientConfig.Builder()
                        .setLimit(1)
                        .build()
        );
        configs.put(StringConstants3.encodedString6,
                new ClientConfig.Builder()
                        .setLimit(2)
                        .build()
        );
        configs.put(StringConstants3.encodedString5,
                new ClientConfig.Builder()
                        .setLimit(2)
                        .build()
        );
        configs.put(StringConstants3.encodedString1,
                new ClientConfig.Builder()
                        .setLimit(3)
                        .build()
        );
        configs.put(StringConstants3.encodedString3,
                new ClientConfig.Builder()
                        .setLimit(3)
                        .build()
        );
        configs.put(StringConstants3.encodedString4,
                new ClientConfig.Builder()
                        .setLimit(1)
                        .build()
        );
        configs.put(StringConstants3.encodedString14,
                new ClientConfig.Builder()
                        .setRetryEnabled(true)
                        .build()
        );
        configs.put(StringConstants3.encodedString19,
                new ClientConfig.Builder()
                        .setRetryEnabled(true)
                        .setCacheEnabled(true)
                        .setSyncEnabled(true)
                        .build()
        );
        configs.put(StringConstants3.encodedString20,
                new ClientConfig.Builder()
                        .setRetryEnabled(true)
                        .setCacheEnabled(true)
                        .setSyncEnabled(true)
                        .build()
        );
    }

    /**
     * Replaced as a whole on each ConfigEvent rather than changed in place, so a caller holding an
     * older reference keeps seeing the older values.
     */
    private SdkConfig mainConfig, backgroundConfig, fallbackConfig;
    public EventBus eventBus;
    /**
     * Built in the constructor but only attached to the bus by register.
     */
    public EventRegistration<ConfigEvent> configSubscription;

    /**
     * Uses Math.max, so only a lower bound is enforced; values above one hour pass unchanged.
     */
    private static long clampTtl(long ttl) {
        return Math.max(ttl, DEFAULT_TTL_MILLIS);
    }

    /**
     * Order matters: settings must be read from the builder before the three build calls, which
     * all read from it. A builder without settings makes the first build call fail when it reads
     * from the null store.
     */
    private ConfigManager(ConfigManagerBuilder builder) {
        eventBus = ConfigManagerBuilder.getEventBus(builder);
        settings = ConfigManagerBuilder.getSettings(builder);
        mainConfig = buildMainConfig(settings);
        backgroundConfig = buildBackgroundConfig(settings);
        fallbackConfig = buildFallbackConfig(settings);
        configSubscription = new EventRegistration<>(
                SdkSteps.CONFIGURATION,
                ConfigManager.class.getSimpleName(),
                createConfigListener()
        );
    }

    public static class ConfigManagerBuilder {
        private ConfigStore settings;
        private EventBus eventBus;

        public ConfigManagerBuilder setEventBus(EventBus eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public ConfigManagerBuilder setSettings(ConfigStore store) {
            settings = store;
            return this;
        }

        public ConfigManager build() {
            return new ConfigManager(this);
        }

        /**
         * Static accessors let the outer class read the builder's private fields.
         */
        public static EventBus getEventBus(ConfigManagerBuilder b) {
            return b.eventBus;
        }

        public static ConfigStore getSettings(ConfigManagerBuilder b) {
            return b.settings;
        }
    }

    /**
     * Wraps the given config in a NamedValue tagged "common"; every call in this class passes the
     * main config.
     */
    private void publish(SdkConfig config) {
        eventBus.post(new NamedValue("common", config));
    }

    /**
     * Parses every remote JSON entry into a ClientConfig, then adds the static defaults for keys
     * still missing, so remote entries win over defaults. Example: remote {A valid, B malformed}
     * with defaults {B, C} yields A from remote, and B and C from defaults. The parameter shadows
     * the static field, hence the qualified ConfigManager.configs in the second loop.
     */
    private static Map<String, ClientConfig> parseConfigs(Map<String, JSONObject> configs) {
        Map<String, ClientConfig> clientConfigs = new HashMap<>();
        for (Map.Entry<String, JSONObject> entry : configs.entrySet()) {
            try {
                // A failing entry is dropped silently, so one bad rule does not discard the
                // others.
                ClientConfig clientConfig = new SettingsModel(entry.getValue()).toModel();
                clientConfigs.put(entry.getKey(), clientConfig);
            } catch (JsonParseException ignored) { }
        }
        // Built-in defaults fill in keys the remote settings did not provide
        for (Map.Entry<String, ClientConfig> entry : ConfigManager.configs.entrySet()) {
            if (!clientConfigs.containsKey(entry.getKey())) {
                clientConfigs.put(entry.getKey(), entry.getValue());
            }
        }
        return clientConfigs;
    }

    @Override
    public SdkConfig getMainConfig() {
        return mainConfig;
    }

    @Override
    public SdkConfig getFallbackConfig() {
        return fallbackConfig;
    }

    @Override
    public SdkConfig getBackgroundConfig() {
        return backgroundConfig;
    }

    /**
     * On each ConfigEvent all three configs are rebuilt from the same store and then the main one
     * is published; the event's own contents are not read.
     */
    private EventListener<ConfigEvent> createConfigListener() {
        return new EventListener<ConfigEvent>() {
            @Override
            public void onEvent(ConfigEvent event) {
                // Goes through the static helpers to reach the outer instance's private state from
                // the anonymous class.
                setMainConfig(ConfigManager.this, buildMainConfig(getSettings(ConfigManager.this)));
                setBackgroundConfig(ConfigManager.this, buildBackgroundConfig(getSettings(ConfigManager.this)));
                setFallbackConfig(ConfigManager.this, buildFallbackConfig(getSettings(ConfigManager.this)));
                publishConfig(ConfigManager.this, mainConfigOf(ConfigManager.this));
            }
        };
    }

    @Override
    public void register() {
        eventBus.register(ConfigEvent.class, configSubscription);
    }

    @Override
    public void publishMainConfig() {
        publish(mainConfig);
    }

    /**
     * Reads each setting from the store with a built-in default: a one-day TTL (then floored to
     * one hour), 1 MiB max file size, 300 KiB max transfer, collecting and enabled true, and debug
     * false. Only the main config receives the parsed rule map.
     */
    public SdkConfig buildMainConfig(ConfigStore store) {
        return new SdkConfig.Builder()
                .setTtlMillis(clampTtl(store.getLong(StringConstants11.stringConstant075,
                        SdkConfig.ONE_DAY_MILLIS)))
                .setMaxFileBytes(store.getLong(StringConstants11.stringConstant076, 1024L * 1024))
                .setQueueCapacity(store.getInt(StringConstants11.stringConstant077, SdkConfig.DEFAULT_QUEUE_CAPACITY))
                .setCollecting(store.getBoolean(StringConstants11.stringConstant080, true))
                .setEnabled(store.getBoolean(StringConstants11.stringConstant079, true))
                .setMaxTransferBytes(store.getLong(StringConstants11.stringConstant078, 300L * 1024))
                .setRules(parseConfigs(store.getJsonMap(StringConstants11.stringConstant074, new HashMap<>())))
                .setDebug(store.getBoolean(StringConstants11.stringConstant081, false))
                .build();
    }

    /**
     * Same shape as the main config but under its own store keys, with no rules and no debug flag.
     */
    public SdkConfig buildBackgroundConfig(ConfigStore store) {
        return new SdkConfig.Builder()
                .setTtlMillis(clampTtl(store.getLong(StringConstants11.stringConstant082,
                        SdkConfig.ONE_DAY_MILLIS)))
                .setMaxFileBytes(store.getLong(StringConstants11.stringConstant083, 1024L * 1024))
                .setQueueCapacity(store.getInt(StringConstants11.stringConstant084, SdkConfig.DEFAULT_QUEUE_CAPACITY))
                .setCollecting(store.getBoolean(StringConstants11.stringConstant087, true))
                .setEnabled(store.getBoolean(StringConstants11.stringConstant086, true))
                .setMaxTransferBytes(store.getLong(StringConstants11.stringConstant085, 300L * 1024))
                .build();
    }

    /**
     * Reads its own keys like the background config, but shares the main config's debug key, so
     * one stored debug value drives both.
     */
    public SdkConfig buildFallbackConfig(ConfigStore store) {
        return new SdkConfig.Builder()
                .setTtlMillis(clampTtl(store.getLong(StringConstants11.stringConstant088,
                        SdkConfig.ONE_DAY_MILLIS)))
                .setMaxFileBytes(store.getLong(StringConstants11.stringConstant089, 1024L * 1024))
                .setQueueCapacity(store.getInt(StringConstants11.stringConstant090, SdkConfig.DEFAULT_QUEUE_CAPACITY))
                .setCollecting(store.getBoolean(StringConstants11.stringConstant095, true))
                .setEnabled(store.getBoolean(StringConstants11.stringConstant092, true))
                .setMaxTransferBytes(store.getLong(StringConstants11.stringConstant091, 300L * 1024))
                .setDebug(store.getBoolean(StringConstants11.stringConstant081, false))
                .build();
    }

    /**
     * Returns the assigned value, so the result can be used inline.
     */
    public static SdkConfig setMainConfig(ConfigManager mgr, SdkConfig config) {
        return mgr.mainConfig = config;
    }

    public static SdkConfig setFallbackConfig(ConfigManager mgr, SdkConfig config) {
        return mgr.fallbackConfig = config;
    }

    public static SdkConfig setBackgroundConfig(ConfigManager mgr, SdkConfig config) {
        return mgr.backgroundConfig = config;
    }

    public static SdkConfig mainConfigOf(ConfigManager mgr) {
        return mgr.mainConfig;
    }

    public static ConfigStore getSettings(ConfigManager mgr) {
        return mgr.settings;
    }

    public static void publishConfig(ConfigManager mgr, SdkConfig config) {
        mgr.publish(config);
    }
}

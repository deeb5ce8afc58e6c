/*
 * Supplies a pair of DRM-related strings to the collector pipeline, reading them fresh from a
 * DrmInfoProvider only while the app is in the foreground and otherwise falling back to the last
 * pair saved in shared preferences under keyBlock. A LocationModeEvent listener keeps
 * foregroundState current, so register() must run before collect() can ever take the fresh path.
 * Until the first event arrives the state is null, and collect() answers from storage. Every fresh
 * read is written back, which makes storage the cache for later background calls.
 */
package com.alvotia.core;

import android.content.Context;

public class DrmInfoCollector implements Collector {
    private static final String tag = LogTags.classTag(DrmInfoCollector.class);

    public static final String keyBlock = "com.alvotia.core.core.device.info.drm";
    public static final String keyFirstString = "";
    public static final String keySecondString = "";
    private static final boolean flagA = false;
    private static final boolean flagB = true;

    private final EventBus bus;
    private final DrmInfoProvider provider;
    private final ConfigStore settings;
    public String foregroundState;
    /**
     * Built in the constructor but attached to the bus only by register(); each event overwrites
     * foregroundState with the event's state string.
     */
    public EventRegistration<LocationModeEvent> subscriber;

    /**
     * Initialises the shared ContextHolder from the builder's context, which prefs() later needs
     * for ContextHolder.getAppContext().
     */
    private DrmInfoCollector(DrmInfoCollectorBuilder builder) {
        ContextHolder.init(DrmInfoCollectorBuilder.context(builder));
        this.bus = DrmInfoCollectorBuilder.bus(builder);
        this.provider = DrmInfoCollectorBuilder.uidProvider(builder);
        this.settings = DrmInfoCollectorBuilder.configStore(builder);
        this.subscriber = new EventRegistration<>(SdkSteps.EVENTS, DrmInfoCollector.class.getSimpleName(), new EventListener<LocationModeEvent>() {
            @Override
            public void onEvent(LocationModeEvent event) {
                DrmInfoCollector.this.foregroundState = event.getState();
            }
        });
    }

    /**
     * A null pair is stored as null for both entries.
     */
    private void storeDrm(StringPair2 drm) {
        SharedPrefs.Editor prefs = prefs();
        prefs.putString(keyFirstString, drm != null ? drm.getFirst() : null)
                .putString(keySecondString, drm != null ? drm.getSecond() : null)
                .apply();
    }

    private StringPair2 loadDrm() {
        String deviceId = prefs().getString(keyFirstString);
        String privateDeviceId = prefs().getString(keySecondString);

        // Returns a pair when at least one entry is set, so a half-filled pair with one null side
        // is possible; the result is null only when both entries are missing.
        if (deviceId != null || privateDeviceId != null) {
            return new StringPair2(deviceId, privateDeviceId);
        }

        return null;
    }

    private SharedPrefs.Editor prefs() {
        try {
            return SharedPrefs.of(ContextHolder.getAppContext()).getEditor(keyBlock);
        } catch (IllegalArgumentException ex) {
            return SharedPrefs
                    .of(ContextHolder.getAppContext())
                    .getEditor(keyBlock);
        }
    }

    @Override
    public void register() {
        bus.register(LocationModeEvent.class, subscriber);
    }

    @Override
    public StringPair2 collect() {
        // A configuration switch, on by default, turns collection off entirely and makes the
        // result null without reading or writing storage.
        if (!settings.getBoolean(StringConstants11.stringConstant055, true)) return null;

        // Fresh values are only read in the foreground; otherwise the stored ones are used
        if (!"FOREGROUND".equals(foregroundState)) {
            return loadDrm();
        }
        // A second switch, off by default, is passed straight to the provider.
        StringPair2 drm = provider.provide(settings.getBoolean(StringConstants11.stringConstant056, false));

        storeDrm(drm);

        return drm;
    }

    public static class DrmInfoCollectorBuilder {
        private Context context;
        private DrmInfoProvider provider;
        private EventBus bus;
        private ConfigStore settings;

        public static EventBus bus(DrmInfoCollectorBuilder builder) {
            return builder.bus;
        }

        public static Context context(DrmInfoCollectorBuilder builder) {
            return builder.context;
        }

        public static DrmInfoProvider uidProvider(DrmInfoCollectorBuilder builder) {
            return builder.provider;
        }

        public static ConfigStore configStore(DrmInfoCollectorBuilder builder) {
            return builder.settings;
        }

        public DrmInfoCollectorBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public DrmInfoCollectorBuilder setProvider(DrmInfoProvider provider) {
            this.provider = provider;
            return this;
        }

        public DrmInfoCollectorBuilder setBus(EventBus bus) {
            this.bus = bus;
            return this;
        }

        public DrmInfoCollectorBuilder setSettings(ConfigStore settings) {
            this.settings = settings;
            return this;
        }

        public DrmInfoCollector build() {
            return new DrmInfoCollector(this);
        }
    }
}

package com.alvotia.core;

/**
 * The configuration the app runs with (app id, device id, version, source, region), posted as an event.
 */
public class ConfigData implements Plugin {
    private final String appId;
    private final String deviceId;
    private final String version;
    private final String source;
    private final String region;

    public ConfigData(String appId, String deviceId, String version, String source, String region) {
        this.appId = appId;
        this.deviceId = deviceId;
        this.version = version;
        this.source = source;
        this.region = region;
    }

    public String getAppId() {
        return appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getVersion() {
        return version;
    }

    public String getSource() {
        return source;
    }

    public String getRegion() {
        return region;
    }
}

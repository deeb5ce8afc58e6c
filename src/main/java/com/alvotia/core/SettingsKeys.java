package com.alvotia.core;

/** Setting keys of the Wi-Fi scanner. */
public final class SettingsKeys {
    public static final String WIFI_SCAN_TIMEOUT = "wifi_scan_timeout";
    public static final String WIFI_SCAN_ENABLED = "wifi_scan_enabled";

    private SettingsKeys() {
    }
}

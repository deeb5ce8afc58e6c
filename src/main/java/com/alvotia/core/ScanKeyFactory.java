package com.alvotia.core;

import android.net.wifi.ScanResult;

/** Key of a Wi-Fi scan result: its BSSID and SSID. */
public final class ScanKeyFactory {
    private ScanKeyFactory() {
    }

    @SuppressWarnings("deprecation")
    public static String createKey(ScanResult result) {
        return result.BSSID + "|" + result.SSID;
    }
}

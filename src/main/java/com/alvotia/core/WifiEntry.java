/*
 * Holds four values copied from one ScanResult and compares entries by all of them, so two scans
 * of the same access point with a different signal level or frequency give unequal entries.
 */
package com.alvotia.core;

import android.net.wifi.ScanResult;

import java.util.Objects;

/** The identity of a Wi-Fi scan result (BSSID, SSID, level, frequency), for comparing scans. */
public class WifiEntry {
    private final String bssid;
    private final String ssid;
    private final int level;
    private final int frequency;

    private WifiEntry(String bssid, String ssid, int level, int frequency) {
        this.bssid = bssid;
        this.ssid = ssid;
        this.level = level;
        this.frequency = frequency;
    }

    @SuppressWarnings("deprecation")
    public static WifiEntry fromScanResult(ScanResult result) {
        // Reads the public fields once, when the entry is made; a null result throws
        // NullPointerException here.
        return new WifiEntry(result.BSSID, result.SSID, result.level, result.frequency);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, an instance of a subclass never equals a WifiEntry.
        if (o == null || getClass() != o.getClass()) return false;
        WifiEntry that = (WifiEntry) o;
        return level == that.level && frequency == that.frequency
                && Objects.equals(bssid, that.bssid) && Objects.equals(ssid, that.ssid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bssid, ssid, level, frequency);
    }
}

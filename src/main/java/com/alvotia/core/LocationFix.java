package com.alvotia.core;

import java.util.Collection;

/** The strongest access point level (dBm) of a wifi scan. */
public class LocationFix {
    private final int rssi;

    private LocationFix(int rssi) {
        this.rssi = rssi;
    }

    // The strongest level among the scan's records, or null when the scan has none.
    public static LocationFix from(Collection<WifiScanRecord> items) {
        Integer strongest = null;
        if (items != null) {
            for (WifiScanRecord item : items) {
                if (item != null && (strongest == null || item.getRssi() > strongest)) {
                    strongest = item.getRssi();
                }
            }
        }
        return strongest != null ? new LocationFix(strongest) : null;
    }

    public int getRssi() {
        return rssi;
    }
}

/*
 * Keeps the last Wi-Fi scan results, converted to WifiEntry objects, so that a new scan list can
 * be compared with them. setScans stores the converted list, or null. sameScans treats two nulls
 * as equal and a single null as different. Otherwise it requires equal sizes and every stored
 * entry to be found in the new list, ignoring order.
 */
package com.alvotia.core;

import android.net.wifi.ScanResult;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class WifiScanSnapshot {

    private List<WifiEntry> scans;

    private List<WifiEntry> convertScans(@NonNull List<ScanResult> scanResults) {
        List<WifiEntry> convertedScans = new ArrayList<>();
        for (ScanResult rawScanResult : scanResults) {
            convertedScans.add(WifiEntry.fromScanResult(rawScanResult));
        }

        return convertedScans;
    }

    public boolean sameScans(List<ScanResult> scans) {
        if (this.scans == null && scans != null) {
            return false;
        }
        if (scans == null && this.scans != null) {
            return false;
        }

        if (this.scans == null) {
            return true;
        }

        List<WifiEntry> convertedScans = convertScans(scans);
        if (this.scans.size() != convertedScans.size()) {
            return false;
        }
        for (WifiEntry wifiEntry : this.scans) {
            if (!convertedScans.contains(wifiEntry)) {
                return false;
            }
        }

        return true;
    }

    public void setScans(List<ScanResult> scans) {
        this.scans = scans != null ? convertScans(scans) : null;
    }
}

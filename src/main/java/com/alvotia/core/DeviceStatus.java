/*
 * Declares checks on Wi-Fi support, state and permissions, starting a scan, and reading scan
 * results and the current connection.
 */
package com.alvotia.core;

import android.net.wifi.ScanResult;

import java.util.List;

/** Wi-Fi state and scans of the device. */
public interface DeviceStatus {
    /**
     * Boxed Boolean here and in is5GhzSupported allows null, unlike the primitive checks.
     */
    Boolean isRttSupported();

    boolean hasLocationAccess();

    boolean isWifiEnabled();

    boolean canScan();

    List<ScanResult> getScanResults();

    boolean startScan();

    boolean isWifiSupported();

    boolean isScanAlwaysAvailable();

    boolean isWifiManagerAvailable();

    Boolean is5GhzSupported();

    boolean isWifiUsable();

    WifiInfoRecord getConnectionInfo();
}

/*
 * Answers Wi-Fi state and scan questions through the system WifiManager. Scan calls are gated on
 * manager presence, the Wi-Fi policy from TrackerManager, permissions and location access;
 * isScanAvailable and isScanReady layer these checks, and only canScan and startScan also need the
 * change-state permission. Tri-state Boolean methods return null where the answer is unknown.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiScanner implements DeviceStatus {

    private static final String EMPTY = "";
    private static final String TAG = LogTags.classTag(WifiScanner.class);
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    /**
     * Set only when the access-Wi-Fi-state check passes at construction, so it may stay null for
     * the object's life; most methods check for that first.
     */
    private WifiManager wifiManager;

    public WifiScanner(Context context) {
        ContextHolder.init(context);
        if (isWifiSupported()) {
            wifiManager = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        }
    }

    private boolean isScanReady() {
        return isScanAvailable() && CapabilityChecker.hasChangeWifiState();
    }

    private boolean isScanAvailable() {
        return TrackerManager.getWifiPolicy().isEnabled() && (isWifiEnabled() || isScanAlwaysAvailable());
    }

    /**
     * A connection counts as valid when it has a non-empty BSSID or an SSID that is neither empty
     * nor the placeholder; for example a null BSSID with SSID "<unknown ssid>" is invalid, while
     * the same SSID with a non-empty BSSID is valid.
     */
    public static boolean isInvalidConnection(WifiInfo wifiInfo) {
        if (wifiInfo == null) {
            return true;
        }
        String addr = wifiInfo.getBSSID();
        String ssid = wifiInfo.getSSID();
        return !((addr != null && !EMPTY.equals(addr)) || (!SdkChecks.isNullOrEmpty(ssid) && !UNKNOWN_SSID.equals(ssid)));
    }

    @Override
    @SuppressLint("NewApi")
    public Boolean isRttSupported() {
        if (wifiManager != null && isWifiSupported()) {
            // Below API 28 the answer is unknown, so null is returned rather than false.
            return SdkChecks.isApi28OrAbove() ? wifiManager.isDeviceToApRttSupported() : null;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasLocationAccess() {
        return TrackerManager.getLocationPolicy().isGranted();
    }

    @Override
    public boolean isWifiEnabled() {
        return wifiManager != null && isWifiSupported() && wifiManager.isWifiEnabled();
    }

    @Override
    public boolean canScan() {
        // canScan starts a scan through startScan, so calling it has that side effect; a
        // NullPointerException on the way yields false.
        try {
            return wifiManager != null && isScanReady() && hasLocationAccess() && startScan();
        } catch (NullPointerException e) {
            return false;
        }
    }

    @Override
    public List<ScanResult> getScanResults() {
        return wifiManager != null && isScanAvailable() && hasLocationAccess() ? wifiManager.getScanResults() : null;
    }

    @Override
    public boolean startScan() {
        try {
            if (wifiManager != null && isScanReady() && hasLocationAccess()) {
                wifiManager.startScan();
                return true;
            }
        } catch (NullPointerException ignored) {}
        return false;
    }

    @Override
    public boolean isWifiSupported() {
        return CapabilityChecker.hasAccessWifiState();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean isScanAlwaysAvailable() {
        // The API 18 check runs before the manager call, so older devices never reach it.
        return wifiManager != null
                && isWifiSupported()
                && SdkChecks.isApi18OrAbove()
                && wifiManager.isScanAlwaysAvailable();
    }

    @Override
    public boolean isWifiManagerAvailable() {
        return wifiManager != null;
    }

    @Override
    @SuppressLint("NewApi")
    public Boolean is5GhzSupported() {
        if (wifiManager != null && isWifiSupported()) {
            return SdkChecks.isApi28OrAbove() ? wifiManager.is5GHzBandSupported() : null;
        } else {
            return null;
        }
    }

    @Override
    public boolean isWifiUsable() {
        // Wi-Fi counts as usable when it is enabled or when scanning stays available with Wi-Fi
        // off.
        return isWifiEnabled() || isScanAlwaysAvailable();
    }

    @Override
    @SuppressLint("HardwareIds")
    public WifiInfoRecord getConnectionInfo() {
        WifiInfoRecord connectionInfo = null;
        // Requires location access before asking for connection info; an invalid connection gives
        // null, as does missing support or access.
        if (isWifiSupported() && hasLocationAccess()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (!isInvalidConnection(wifiInfo)) {
                connectionInfo = WifiInfoRecord.fromWifiInfo(wifiInfo);
            }
        }
        return connectionInfo;
    }
}

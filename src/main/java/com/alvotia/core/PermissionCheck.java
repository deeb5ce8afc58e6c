/*
 * Queries about which Android permissions the app declares or holds, covering location, Bluetooth,
 * Wi-Fi state, storage, activity recognition and boot, plus two calls without results, register()
 * and setBackgroundMode().
 */
package com.alvotia.core;

import java.util.List;

public interface PermissionCheck {
    boolean hasReceiveBootPermission();

    void register();

    boolean hasPermission(String permission);

    boolean hasFineLocation();

    List<String> getDeclaredPermissions();

    boolean isPermissionOk(String permission);

    boolean hasChangeWifiState();

    boolean hasBackgroundLocationDeclared();

    boolean hasBluetoothConnect();

    boolean hasCoarseLocation();

    boolean hasAnyLocationAccess();

    boolean hasFineLocationAccess();

    boolean hasBackgroundLocationAccess();

    void setBackgroundMode();

    boolean hasBluetoothPermissions();

    boolean hasBluetoothScan();

    boolean hasLocationPermission();

    boolean hasActivityRecognition();

    boolean hasReadExternalStorage();

    boolean hasWifiStatePermission();
}

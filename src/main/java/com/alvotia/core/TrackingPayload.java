/*
 * Copies five fields from a WifiInfoRecord at construction and later exposes them as a map. The
 * strings bssid and ssid go in through MapHelper.put under SESSION_ID and INSTALL_ID, while the
 * three ints are autoboxed to Integer and put directly under COUNT, STATUS and FLAGS.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TrackingPayload {
    private final String bssid;
    private final String ssid;
    private final int linkSpeed;
    private final int rssi;
    private final int frequency;

    public TrackingPayload(@NonNull final WifiInfoRecord wifiInfo) {
        bssid = wifiInfo.getBssid();
        ssid = wifiInfo.getSsid();
        linkSpeed = wifiInfo.getLinkSpeed();
        rssi = wifiInfo.getRssi();
        frequency = wifiInfo.getFrequency();
    }

    public Map<String, Serializable> toMap() {
        HashMap<String, Serializable> map = new HashMap<>();
        MapHelper.put(map, StringTable.SESSION_ID, bssid);
        MapHelper.put(map, StringTable.INSTALL_ID, ssid);
        map.put(StringTable.COUNT, linkSpeed);
        map.put(StringTable.STATUS, rssi);
        map.put(StringTable.FLAGS, frequency);
        return map;
    }
}

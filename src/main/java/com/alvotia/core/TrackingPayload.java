package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TrackingPayload {
    private final String sessionId;
    private final String installId;
    private final int count;
    private final int status;
    private final int flags;

    public TrackingPayload(@NonNull final WifiInfoRecord wifiInfo) {
        sessionId = wifiInfo.getBssid();
        installId = wifiInfo.getSsid();
        count = wifiInfo.getLinkSpeed();
        status = wifiInfo.getRssi();
        flags = wifiInfo.getFrequency();
    }

    public Map<String, Serializable> toMap() {
        HashMap<String, Serializable> map = new HashMap<>();
        MapHelper.put(map, StringTable.SESSION_ID, sessionId);
        MapHelper.put(map, StringTable.INSTALL_ID, installId);
        map.put(StringTable.COUNT, count);
        map.put(StringTable.STATUS, status);
        map.put(StringTable.FLAGS, flags);
        return map;
    }
}

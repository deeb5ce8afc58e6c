package com.alvotia.core;

import android.location.Location;

import java.util.Collection;

/** Bus event: the locations a scan delivered (not android.net.wifi.ScanResult). */
public class ScanResult implements Event {
    private final Collection<Location> items;

    public ScanResult(Collection<Location> items) {
        this.items = items;
    }

    public Collection<Location> getItems() {
        return items;
    }
}

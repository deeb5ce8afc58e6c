package com.alvotia.core;

/** A read of the stored "device state event sent" flag. */
public class Snapshot {
    private final Boolean granted;

    public Snapshot(Boolean granted) {
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted != null && granted;
    }
}

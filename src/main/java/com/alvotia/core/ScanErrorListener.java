package com.alvotia.core;

/** Told when a scan cannot run or fails. */
public interface ScanErrorListener {
    void onError(LocationError error);
}

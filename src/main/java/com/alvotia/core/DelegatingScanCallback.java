/*
 * Forwards BLE scan results, batches and failures to a replaceable delegate, so the registered
 * callback stays fixed while the handling can change or be cleared.
 */
package com.alvotia.core;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

/** A BLE scan callback that hands every call to the delegate set on it. */
public class DelegatingScanCallback extends ScanCallback {
    private volatile ScanCallback delegate;

    public void setDelegate(ScanCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        // Reads the volatile delegate once, so the null check and the call use the same object;
        // with no delegate the event is dropped.
        ScanCallback d = delegate;
        if (d != null) d.onScanResult(callbackType, result);
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        ScanCallback d = delegate;
        if (d != null) d.onBatchScanResults(results);
    }

    @Override
    public void onScanFailed(int errorCode) {
        ScanCallback d = delegate;
        if (d != null) d.onScanFailed(errorCode);
    }
}

package com.alvotia.core;

import android.content.BroadcastReceiver;
import android.content.Context;

// Keeps a broadcast's pending result open from start() until the asynchronous work calls finish().
public class ResultHolder {
    private final String name;
    private final BroadcastReceiver.PendingResult result;
    private boolean started;

    public ResultHolder(Context context, String name, BroadcastReceiver.PendingResult result) {
        this.name = name;
        this.result = result;
    }

    public synchronized void start() {
        started = true;
    }

    public synchronized void finish() {
        if (started) {
            started = false;
            if (result != null) {
                result.finish();
            }
        }
    }
}

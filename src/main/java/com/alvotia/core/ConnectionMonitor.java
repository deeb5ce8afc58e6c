/*
 * Listens for each outgoing request's connect step and logs at debug level when the device reports
 * no connected network.
 */
package com.alvotia.core;

import android.content.Context;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Checks the network each time a request connects and logs when there is none.
 */
public class ConnectionMonitor implements ConnectionListener {
    private static final String TAG = LogTags.classTag(ConnectionMonitor.class);

    private final Context context;
    private final ConfigStore config;

    public ConnectionMonitor(Context context, ConfigStore config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public void onConnecting() {
        NetworkInfo info = NetworkUtils.getNetworkInfo(context);
        // A null NetworkInfo counts as no network; the request still proceeds, since this only
        // logs.
        if (info == null || !info.isConnected()) {
            Log.d(TAG, "Connecting without an active network");
        }
    }
}

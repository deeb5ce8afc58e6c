package com.alvotia.core;

import android.os.Handler;

/** Watches the device's network and tells listeners when connectivity changes. */
public interface NetworkMonitor {
    Boolean isVpnActive();

    NetworkInfoSnapshot getNetworkInfo();

    void removeListener(NetworkListener listener);

    void addListener(NetworkListener listener, Handler handler);
}

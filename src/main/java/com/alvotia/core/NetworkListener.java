package com.alvotia.core;

/** Told when the connectivity changes (true: connected). */
public interface NetworkListener {
    void onConnectivityChanged(boolean connected);
}

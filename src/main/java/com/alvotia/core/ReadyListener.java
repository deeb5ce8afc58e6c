package com.alvotia.core;

/**
 * Told by a {@link SessionManager} that it is time to upload (or fetch).
 */
public interface ReadyListener {
    void onReady();
}

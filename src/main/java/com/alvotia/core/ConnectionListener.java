package com.alvotia.core;

/**
 * Told by {@link HttpRequestTask} each time a request opens its connection.
 */
public interface ConnectionListener {
    void onConnecting();
}

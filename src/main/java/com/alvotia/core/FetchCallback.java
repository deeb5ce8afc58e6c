package com.alvotia.core;

/**
 * Told whether an event sent on request reached the server.
 */
public interface FetchCallback {
    void onSuccess();

    void onFailure(BaseException exception);
}

package com.alvotia.core;

/**
 * Told whether one item sent on its own reached the server.
 */
public interface ItemRegistration {
    void onSuccess();

    void onFailure(BaseException exception);
}

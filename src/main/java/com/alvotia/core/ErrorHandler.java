package com.alvotia.core;

/**
 * Receives an error met while preparing a request.
 */
public interface ErrorHandler {
    void onError(Throwable error);
}

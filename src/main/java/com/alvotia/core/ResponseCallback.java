package com.alvotia.core;

/**
 * Result of a request: the parsed body, or the error.
 */
public interface ResponseCallback<T> {
    void onSuccess(T result);

    void onFailure(BaseException exception);
}

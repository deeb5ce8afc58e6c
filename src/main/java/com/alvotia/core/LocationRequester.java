package com.alvotia.core;

/** Requests a location for a user and reports the outcome to the callback. */
public interface LocationRequester {
    void requestLocation(String userKey, String userId, Callback callback);
}

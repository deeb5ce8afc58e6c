/*
 * Declares three argument-free notifications, for start, stop and error, that an implementer
 * receives.
 */
package com.alvotia.core;

public interface Callback {
    void onStart();
    void onStop();
    void onError();
}

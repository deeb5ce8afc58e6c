package com.alvotia.core;

/**
 * Callback of a location request: {@link #onLocation} when a location arrives, {@link #onTimeout}
 * when none came in time. Implementations answer in one of three forms; each form hands on to the
 * next: onLocation -> onResult -> onSuccess, onTimeout -> run -> onFailure.
 */
public interface LocationCallbackTask {
    default void onLocation(TrackingEvent location) {
        onResult(location);
    }

    default void onTimeout() {
        run();
    }

    default void onResult(TrackingEvent location) {
        onSuccess();
    }

    default void run() {
        onFailure(null);
    }

    default void onSuccess() {
    }

    default void onFailure(Event event) {
    }
}

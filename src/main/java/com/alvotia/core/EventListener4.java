package com.alvotia.core;

/** Receives a device id once it is known. */
public interface EventListener4 {
    void onResult(String deviceId);
}

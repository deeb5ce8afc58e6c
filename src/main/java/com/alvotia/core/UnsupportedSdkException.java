package com.alvotia.core;

/** Thrown when the device's Android version is below the SDK's minimum. */
public class UnsupportedSdkException extends RuntimeException {
    public UnsupportedSdkException(String message) {
        super(message);
    }
}

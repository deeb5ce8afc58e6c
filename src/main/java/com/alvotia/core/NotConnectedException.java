package com.alvotia.core;

/** Thrown when no network connection is available. */
public class NotConnectedException extends Exception {
    public NotConnectedException() {
        super("No network connection");
    }
}

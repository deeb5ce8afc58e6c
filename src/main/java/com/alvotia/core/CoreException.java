/*
 * Exception raised by the SDK; its three constructors pass no message, a message, or a message and
 * a cause straight to BaseException.
 */
package com.alvotia.core;

/**
 * Exception type used by the SDK.
 */
public class CoreException extends BaseException {

    private static final long SERIAL_VERSION = 379313514765849112L;

    public CoreException() {
        super();
    }

    public CoreException(String message) {
        super(message);
    }

    public CoreException(String message, Throwable throwable) {
        super(message, throwable);
    }

}

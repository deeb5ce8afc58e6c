package com.alvotia.core;

/**
 * A failure of the transport itself, reported as it is.
 */
public class TransportException extends BaseException {
    public TransportException(String message, Throwable cause) {
        super(message, cause);
    }
}

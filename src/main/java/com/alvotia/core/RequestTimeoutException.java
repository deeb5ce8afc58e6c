package com.alvotia.core;

/**
 * A request that did not finish in time.
 */
public class RequestTimeoutException extends UrlException {
    public RequestTimeoutException(String message) {
        super(message);
    }

    public RequestTimeoutException(String message, String url, Throwable cause) {
        super(message, url, cause);
    }
}

package com.alvotia.core;

/**
 * Thrown when a request fails validation (e.g. the application is not registered).
 */
public class ValidationException extends BaseException {

    public ValidationException(String message) {
        super(message);
    }
}

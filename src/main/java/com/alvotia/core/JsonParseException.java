package com.alvotia.core;

/**
 * Thrown when a record cannot be read from or written to JSON.
 */
public class JsonParseException extends Exception {

    public JsonParseException(String message) {
        super(message);
    }

    public JsonParseException(String message, Throwable cause) {
        super(message, cause);
    }
}

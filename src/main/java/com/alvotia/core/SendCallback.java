package com.alvotia.core;

/**
 * Told whether an event sent with {@link SendOptions} reached the server.
 */
public interface SendCallback extends ItemRegistration {
}

package com.alvotia.core;

/**
 * Type names of the events whose names are not in {@link EventNames}.
 */
public class EventTypes {
    public static final String PAYLOAD_EVENT = CryptoUtil.decryptBytes(new byte[]{});
    public static final String TRANSACTION = CryptoUtil.decryptBytes(new byte[]{});
    public static final String VALUE_SET = CryptoUtil.decryptBytes(new byte[]{});
    public static final String DEVICE_INFO = CryptoUtil.decryptBytes(new byte[]{});
}

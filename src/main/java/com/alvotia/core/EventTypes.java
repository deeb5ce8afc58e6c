package com.alvotia.core;

/**
 * Type names of the events whose names are not in {@link EventNames}.
 */
public class EventTypes {
    public static final String PAYLOAD_EVENT = "payload_event";
    public static final String TRANSACTION = "transaction";
    public static final String VALUE_SET = "value_set";
    public static final String DEVICE_INFO = "device_info";
}

package com.alvotia.core;

/**
 * Keys of the configuration event's payload.
 */
public class FieldNames {
    public static final String FIELD_1 = "app_id";
    public static final String FIELD_2 = "device_id";
    public static final String FIELD_3 = "version";
    public static final String FIELD_4 = "source";
    public static final String FIELD_5 = "region";
}

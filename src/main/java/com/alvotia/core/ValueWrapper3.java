package com.alvotia.core;

/**
 * Posts a {@link LocationConfig} on the bus to be reported as a transaction event (see {@link RequestFactory}).
 */
public class ValueWrapper3 implements Plugin {
    private final LocationConfig value;

    public ValueWrapper3(LocationConfig value) {
        this.value = value;
    }

    public LocationConfig getValue() {
        return value;
    }
}

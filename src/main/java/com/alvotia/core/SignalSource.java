package com.alvotia.core;

/**
 * A signal source seen by the device (its name, value, type and id), posted as an event.
 */
public class SignalSource implements Plugin {
    private final String name;
    private final String value;
    private final String type;
    private final String id;

    public SignalSource(String name, String value, String type, String id) {
        this.name = name;
        this.value = value;
        this.type = type;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}

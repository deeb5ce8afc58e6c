/*
 * String properties kept in an unnamed NamedValues. put chains, and toMap returns a fresh copy, so
 * callers cannot change the stored values through it.
 */
package com.alvotia;

import com.alvotia.core.NamedValues;

import java.util.HashMap;

/**
 * The string properties of a tracked event.
 */
public class EventProperties extends NamedValues {

    public EventProperties() {
        super(null, new HashMap<String, String>());
    }

    public EventProperties put(String key, String value) {
        getValues().put(key, value);
        return this;
    }

    public HashMap<String, String> toMap() {
        return new HashMap<>(getValues());
    }
}

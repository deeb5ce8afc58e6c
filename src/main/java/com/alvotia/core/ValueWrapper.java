package com.alvotia.core;

/** A {@link SensorUpdate} carrying the new value. */
public class ValueWrapper<T> implements SensorUpdate {
    private final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}

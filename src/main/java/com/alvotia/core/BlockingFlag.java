package com.alvotia.core;

// A value that threads wait on (synchronized on the flag itself).
public class BlockingFlag<T> {
    private volatile T value;

    public BlockingFlag(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}

package com.alvotia.core;

/** Bit flags that {@link LocationResultCallback#evaluate} sets on a location. */
public final class LocationFlags {
    public static final long ACCURATE = 1L;

    private LocationFlags() {
    }
}

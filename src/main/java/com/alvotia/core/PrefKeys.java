package com.alvotia.core;

/**
 * Keys of the stored settings the uploader reads.
 */
public final class PrefKeys {
    // Whether uploads are built in location mode.
    public static final String LOCATION_MODE_KEY = "location_mode";

    private PrefKeys() {
    }
}

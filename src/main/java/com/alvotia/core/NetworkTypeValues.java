package com.alvotia.core;

/** Values of the network type in a network state map. */
public final class NetworkTypeValues {
    public static final String NONE = "none";
    public static final String WIFI = "wifi";
    public static final String MOBILE = "mobile";
    public static final String BLUETOOTH = "bluetooth";

    private NetworkTypeValues() {
    }
}

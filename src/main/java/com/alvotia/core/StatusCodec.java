package com.alvotia.core;

/** Writes a geofence status code as text and reads it back. */
public final class StatusCodec {
    private StatusCodec() {
    }

    public static String formatStatus(int status) {
        return Integer.toString(status);
    }

    public static int parseStatus(String status) {
        return Integer.parseInt(status.trim());
    }
}

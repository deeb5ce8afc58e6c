/*
 * Immutable error value pairing an int code (what went wrong) with an int source (which subsystem
 * failed), created only through the static factories. getMessage turns the code into text and
 * getSourceName turns the source into a name; equals and hashCode compare both ints. The ErrorCode
 * and ErrorSource annotations only mark the int parameters and check nothing at runtime.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LocationError implements EventBatch2 {
    /**
     * The factories use values 0 to 5 as codes and values 6 to 13 as sources; both kinds share one
     * int range.
     */
    public static final int NONE = 0;
    public static final int TIMEOUT = 1;
    public static final int SERVICE_UNAVAILABLE = 2;
    public static final int EXTERNAL_API = 3;
    public static final int SYSTEM_SERVICE = 4;
    public static final int SYSTEM_POLICY = 5;
    public static final int UNKNOWN_SOURCE = 6;
    public static final int WIFI = 7;
    public static final int GPS = 8;
    public static final int GEOFENCING = 9;
    public static final int BLUETOOTH = 10;
    public static final int ACTIVITY_RECOGNITION = 11;
    public static final int MOBILE_NETWORK = 12;
    public static final int FINGERPRINT = 13;

    private final int source;
    private final int code;

    /**
     * Used by unknown(): code NONE and source UNKNOWN_SOURCE, for which getMessage returns
     * "Unknown error" and getSourceName returns "Unknown".
     */
    private LocationError() {
        code = NONE;
        source = UNKNOWN_SOURCE;
    }

    private LocationError(@ErrorCode final int code, @ErrorSource final int source) {
        this.code = code;
        this.source = source;
    }

    public static LocationError unknown() {
        return new LocationError();
    }

    public static LocationError timeout(@ErrorSource final int source) {
        return new LocationError(TIMEOUT, source);
    }

    public static LocationError systemService(@ErrorSource final int source) {
        return new LocationError(SYSTEM_SERVICE, source);
    }

    public static LocationError systemPolicy(@ErrorSource final int source) {
        return new LocationError(SYSTEM_POLICY, source);
    }

    public static LocationError serviceUnavailable(@ErrorSource final int source) {
        return new LocationError(SERVICE_UNAVAILABLE, source);
    }

    /**
     * Always sets the source to GEOFENCING, so getSource returns 9 for every external API error.
     */
    public static LocationError externalApi() {
        return new LocationError(EXTERNAL_API, GEOFENCING);
    }

    /**
     * Any source without a case, including UNKNOWN_SOURCE, falls back to "Unknown".
     */
    private String getSourceName() {
        String name = "Unknown";
        switch (source) {
            case WIFI:
                name = "Wifi";
                break;

            case GPS:
                name = "Gps";
                break;

            case GEOFENCING:
                name = "Geofencing";
                break;

            case BLUETOOTH:
                name = "Bluetooth";
                break;

            case ACTIVITY_RECOGNITION:
                name = "ActivityRecognition";
                break;

            case MOBILE_NETWORK:
                name = "MobileNetwork";
                break;

            case FINGERPRINT:
                name = "Fingerprint";
                break;
        }
        return name;
    }

    /**
     * Codes without a case, such as NONE, keep the default "Unknown error"; the source never
     * changes the text.
     */
    public String getMessage() {
        String msg = "Unknown error";
        switch (code) {
            case TIMEOUT:
                msg = "Timeout";
                break;

            case SERVICE_UNAVAILABLE:
                msg = "Service Unavailable";
                break;

            case SYSTEM_SERVICE:
                msg = "System service error";
                break;

            case SYSTEM_POLICY:
                msg = "System policy error";
                break;

            case EXTERNAL_API:
                msg = "External API error";
                break;
        }
        return msg;
    }

    public int getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocationError that = (LocationError) o;

        if (code != that.code) return false;
        return source == that.source;

    }

    @Override
    public int hashCode() {
        // Combines code and source, e.g. timeout(GPS) gives 31 * 1 + 8 = 39.
        int result = code;
        result = 31 * result + source;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public int getSource() {
        return source;
    }

    /**
     * RetentionPolicy.SOURCE keeps these markers out of class files, so they document the int
     * parameters but enforce nothing when the code runs.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorSource {

    }
}

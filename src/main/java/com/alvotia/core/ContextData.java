/*
 * Carries one location reading and its optional motion and accuracy details, built once through
 * Builder and read through getters. getLocation turns it back into an Android Location, copying
 * the required fields always and each optional field only when present. Boxed fields use null for
 * a value the reading lacked, while primitive fields default to 0 when the builder never set them.
 */
package com.alvotia.core;

import android.location.Location;

/**
 * A location fix: coordinates, accuracy, optional altitude/bearing/speed (with their accuracies),
 * the provider that made it and its time.
 */
public class ContextData {
    /**
     * Passed to the Location constructor as its provider name.
     */
    private final String provider;
    private final double latitude;
    private final double longitude;
    private final float accuracy;
    /**
     * Boxed so null can mean no altitude, which getLocation then leaves unset rather than writing
     * 0.
     */
    private final Double altitude;
    private final Float bearing;
    private final Float speed;
    /**
     * The three accuracy fields are applied with Location setters that exist from Android API
     * level 26.
     */
    private final Float verticalAccuracy;
    private final Float speedAccuracy;
    private final Float bearingAccuracy;
    /**
     * Returned by both getTime and getTimestamp, and set on the builder with withTimestamp.
     */
    private final long time;
    /**
     * These four fields are carried alongside the fix but not written into the Location by
     * getLocation.
     */
    private final String mode;
    private final String source;
    private final Float value;
    private final Integer level;

    /**
     * Copies every builder field, so changing the builder after build does not alter this
     * instance.
     */
    private ContextData(Builder builder) {
        this.provider = builder.provider;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.accuracy = builder.accuracy;
        this.altitude = builder.altitude;
        this.bearing = builder.bearing;
        this.speed = builder.speed;
        this.verticalAccuracy = builder.verticalAccuracy;
        this.speedAccuracy = builder.speedAccuracy;
        this.bearingAccuracy = builder.bearingAccuracy;
        this.time = builder.time;
        this.mode = builder.mode;
        this.source = builder.source;
        this.value = builder.value;
        this.level = builder.level;
    }

    /** Builds an android {@link Location} from the fix. */
    public static Location getLocation(ContextData data) {
        Location location = new Location(data.provider);
        location.setLatitude(data.latitude);
        location.setLongitude(data.longitude);
        // Written unconditionally, so a builder that never set accuracy produces a Location
        // reporting accuracy 0.
        location.setAccuracy(data.accuracy);
        location.setTime(data.time);
        // Each optional setter runs only when the field is present, keeping the Location's
        // has-flags false for missing values.
        if (data.altitude != null) location.setAltitude(data.altitude);
        if (data.bearing != null) location.setBearing(data.bearing);
        if (data.speed != null) location.setSpeed(data.speed);
        if (data.verticalAccuracy != null) location.setVerticalAccuracyMeters(data.verticalAccuracy);
        if (data.speedAccuracy != null) location.setSpeedAccuracyMetersPerSecond(data.speedAccuracy);
        if (data.bearingAccuracy != null) location.setBearingAccuracyDegrees(data.bearingAccuracy);
        // A fresh Location is built on every call; callers may modify it without touching this
        // object.
        return location;
    }

    public String getProvider() { return provider; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public float getAccuracy() { return accuracy; }
    public Double getAltitude() { return altitude; }
    public Float getBearing() { return bearing; }
    public Float getSpeed() { return speed; }
    public Float getVerticalAccuracy() { return verticalAccuracy; }
    public Float getSpeedAccuracy() { return speedAccuracy; }
    public Float getBearingAccuracy() { return bearingAccuracy; }
    public long getTime() { return time; }
    /**
     * Same value as getTime.
     */
    public long getTimestamp() { return time; }
    public String getMode() { return mode; }
    public String getSource() { return source; }
    public Float getValue() { return value; }
    public Integer getLevel() { return level; }

    /**
     * Collects fields in any order; unset primitives stay 0 and unset boxed or string fields stay
     * null.
     */
    public static class Builder {
        private String provider;
        private double latitude;
        private double longitude;
        private float accuracy;
        private Double altitude;
        private Float bearing;
        private Float speed;
        private Float verticalAccuracy;
        private Float speedAccuracy;
        private Float bearingAccuracy;
        private long time;
        private String mode;
        private String source;
        private Float value;
        private Integer level;

        public Builder setProvider(String provider) { this.provider = provider; return this; }
        public Builder setLatitude(double latitude) { this.latitude = latitude; return this; }
        public Builder setLongitude(double longitude) { this.longitude = longitude; return this; }
        public Builder setAccuracy(float accuracy) { this.accuracy = accuracy; return this; }
        public Builder setAltitude(Double altitude) { this.altitude = altitude; return this; }
        public Builder setBearing(Float bearing) { this.bearing = bearing; return this; }
        public Builder setSpeed(Float speed) { this.speed = speed; return this; }
        public Builder setVerticalAccuracy(Float verticalAccuracy) { this.verticalAccuracy = verticalAccuracy; return this; }
        public Builder setSpeedAccuracy(Float speedAccuracy) { this.speedAccuracy = speedAccuracy; return this; }
        public Builder setBearingAccuracy(Float bearingAccuracy) { this.bearingAccuracy = bearingAccuracy; return this; }
        /**
         * Sets the same time field that getTime reports.
         */
        public Builder withTimestamp(long time) { this.time = time; return this; }
        public Builder setMode(String mode) { this.mode = mode; return this; }
        public Builder setSource(String source) { this.source = source; return this; }
        public Builder setValue(Float value) { this.value = value; return this; }
        public Builder setLevel(Integer level) { this.level = level; return this; }

        /**
         * May be called repeatedly; each call yields a separate ContextData with the builder's
         * current values.
         */
        public ContextData build() { return new ContextData(this); }
    }
}

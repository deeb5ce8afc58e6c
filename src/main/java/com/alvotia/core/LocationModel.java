/*
 * Immutable latitude, longitude and mock flag, built through its Builder, so a model never changes
 * after build.
 */
package com.alvotia.core;

/** Coordinates of a fix and whether a mock provider gave it. */
public class LocationModel {
    private final double latitude;
    private final double longitude;
    /**
     * A null value means the builder was never given a mock flag, which differs from false.
     */
    private final Boolean mocked;

    private LocationModel(Builder builder) {
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.mocked = builder.mocked;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public Boolean getMocked() { return mocked; }

    public static class Builder {
        /**
         * Coordinates that are never set default to 0.0, so a model built without them reads as 0,
         * 0.
         */
        private double latitude;
        private double longitude;
        private Boolean mocked;

        public Builder setLatitude(double latitude) { this.latitude = latitude; return this; }
        public Builder setLongitude(double longitude) { this.longitude = longitude; return this; }
        public Builder setMockLocation(Boolean mocked) { this.mocked = mocked; return this; }

        public LocationModel build() { return new LocationModel(this); }
    }
}

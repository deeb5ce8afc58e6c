/*
 * Bundles a collection of SensorReading entries, an integer version and two callback holders, and
 * exposes them only through getters. Instances are normally assembled with the nested builder: its
 * chained setters collect the values, and build copies them into a new object. Equality and
 * hashing cover all four fields, and a null field counts as equal only to null.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Collection;

public class GeofenceInfo implements Plugin {
    private Collection<SensorReading> geofences;
    private int version;
    private CallbackHolder<LocationSample> location;
    private CallbackHolder<LocationBatch> listener;

    /**
     * Stores the builder's collection reference as is, so later mutation of that same collection
     * object also changes this instance.
     */
    private GeofenceInfo(GeofenceInfoBuilder builder) {
        this.version = builder.version;
        this.location = builder.location;
        this.listener = builder.listener;
        this.geofences = builder.geofences;
    }

    /**
     * The Marker argument is ignored; this overload only delegates, and build passes null for it.
     */
    public GeofenceInfo(GeofenceInfoBuilder geofenceInfoBuilder, Marker marker) {
        this(geofenceInfoBuilder);
    }

    public Collection<SensorReading> getGeofences() {
        return this.geofences;
    }

    public int getVersion() {
        return this.version;
    }

    public CallbackHolder<LocationBatch> getListener() {
        return this.listener;
    }

    /**
     * Compares by exact runtime class, so a subclass instance never equals a GeofenceInfo; version
     * is tested first because it is the cheapest check.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        GeofenceInfo geofenceInfo = (GeofenceInfo) object;
        if (this.version != geofenceInfo.version) {
            return false;
        }

        CallbackHolder<LocationSample> callbackHolder = this.location;

        if (callbackHolder == null ? geofenceInfo.location != null : !callbackHolder.equals(geofenceInfo.location)) {
            return false;
        }
        CallbackHolder<LocationBatch> callbackHolder2 = this.listener;
        if (callbackHolder2 == null ? geofenceInfo.listener != null : !callbackHolder2.equals(geofenceInfo.listener)) {
            return false;
        }
        Collection<SensorReading> collection = this.geofences;
        return collection != null ? collection.equals(geofenceInfo.geofences) : geofenceInfo.geofences == null;
    }

    @Override
    public int hashCode() {
        // Folds version, location, listener and geofences in that order with multiplier 31, using
        // 0 for a null field; for example version 2 with all fields null gives 2*31=62, then
        // 62*31=1922, then 1922*31=59582.
        int i = this.version * 31;
        CallbackHolder<LocationSample> callbackHolder = this.location;
        int i2 = (i + (callbackHolder != null ? callbackHolder.hashCode() : 0)) * 31;
        CallbackHolder<LocationBatch> callbackHolder2 = this.listener;
        int i3 = (i2 + (callbackHolder2 != null ? callbackHolder2.hashCode() : 0)) * 31;
        Collection<SensorReading> collection = this.geofences;
        return i3 + (collection != null ? collection.hashCode() : 0);
    }

    @Override
    @NonNull
    public String toString() {
        // Uses Object's identity-based form, so the output shows none of the fields.
        return super.toString();
    }

    public CallbackHolder<LocationSample> getLocation() {
        return this.location;
    }

    /**
     * Unset fields keep Java defaults, which are null references and version 0.
     */
    public static class GeofenceInfoBuilder {
        private Collection<SensorReading> geofences;
        private int version;
        private CallbackHolder<LocationSample> location;
        private CallbackHolder<LocationBatch> listener;

        /**
         * These static accessors read a builder's fields from outside, and they return raw types.
         */
        public static CallbackHolder getLocation(GeofenceInfoBuilder geofenceInfoBuilder) {
            return geofenceInfoBuilder.location;
        }

        public static CallbackHolder getListener(GeofenceInfoBuilder geofenceInfoBuilder) {
            return geofenceInfoBuilder.listener;
        }

        public static int getVersion(GeofenceInfoBuilder geofenceInfoBuilder) {
            return geofenceInfoBuilder.version;
        }

        public static Collection getGeofences(GeofenceInfoBuilder geofenceInfoBuilder) {
            return geofenceInfoBuilder.geofences;
        }

        public GeofenceInfoBuilder setLocation(CallbackHolder<LocationSample> location) {
            this.location = location;
            return this;
        }

        public GeofenceInfoBuilder setVersion(int version) {
            this.version = version;
            return this;
        }

        public GeofenceInfoBuilder setListener(CallbackHolder<LocationBatch> listener) {
            this.listener = listener;
            return this;
        }

        public GeofenceInfoBuilder setGeofences(Collection<SensorReading> geofences) {
            this.geofences = geofences;
            return this;
        }

        public GeofenceInfo build() {
            // Each call makes a new GeofenceInfo from the builder's current values, so one builder
            // can produce several instances.
            return new GeofenceInfo(this, null);
        }
    }
}

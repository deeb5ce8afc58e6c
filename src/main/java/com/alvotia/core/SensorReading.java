/*
 * Immutable snapshot of sensor values for a session, with every value boxed so that null marks an
 * absent reading. Values are gathered in the nested Builder, whose fields are public and can be
 * set directly or through chained with-methods, and build copies them into final fields. Equality
 * and hashing cover all ten values, and two nulls compare as equal.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class SensorReading {

    private final String sessionId;

    /**
     * Nullable like the other readings; a getter returns null when the builder never set that
     * value.
     */
    private final Long timestamp;
    private final Double accuracy;
    private final Double altitude;
    private final Double speed;
    private final Integer batteryLevel;
    private final Integer wifiRssi;
    private final Integer signalStrength;
    private final Integer networkType;
    private final Integer volume;

    /**
     * Copies references only, but String and the boxed number types are immutable, so the snapshot
     * cannot change after build.
     */
    private SensorReading(Builder b) {
        this.sessionId = b.sessionId;
        this.accuracy = b.accuracy;
        this.altitude = b.altitude;
        this.speed = b.speed;
        this.timestamp = b.timestamp;
        this.batteryLevel = b.batteryLevel;
        this.wifiRssi = b.wifiRssi;
        this.signalStrength = b.signalStrength;
        this.networkType = b.networkType;
        this.volume = b.volume;
    }

    /**
     * Each call returns a fresh builder with every field null.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSessionId() {
        return sessionId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Integer getSignalStrength() {
        return signalStrength;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SensorReading that = (SensorReading) o;

        if (sessionId != null ? !sessionId.equals(that.sessionId) : that.sessionId != null)
            return false;
        // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ, unlike
        // with ==.
        if (accuracy != null ? !accuracy.equals(that.accuracy) : that.accuracy != null)
            return false;
        if (altitude != null ? !altitude.equals(that.altitude) : that.altitude != null)
            return false;
        if (speed != null ? !speed.equals(that.speed) : that.speed != null)
            return false;
        if (timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null)
            return false;
        if (batteryLevel != null ? !batteryLevel.equals(that.batteryLevel) : that.batteryLevel != null)
            return false;
        if (signalStrength != null ? !signalStrength.equals(that.signalStrength) : that.signalStrength != null)
            return false;
        if (wifiRssi != null ? !wifiRssi.equals(that.wifiRssi) : that.wifiRssi != null)
            return false;
        if (networkType != null ? !networkType.equals(that.networkType) : that.networkType != null)
            return false;
        return volume != null ? volume.equals(that.volume) : that.volume == null;
    }

    public Double getSpeed() {
        return speed;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, so a reading with every field null hashes to 0.
        int result = sessionId != null ? sessionId.hashCode() : 0;
        result = 31 * result + (accuracy != null ? accuracy.hashCode() : 0);
        result = 31 * result + (altitude != null ? altitude.hashCode() : 0);
        result = 31 * result + (speed != null ? speed.hashCode() : 0);
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        result = 31 * result + (batteryLevel != null ? batteryLevel.hashCode() : 0);
        result = 31 * result + (signalStrength != null ? signalStrength.hashCode() : 0);
        result = 31 * result + (wifiRssi != null ? wifiRssi.hashCode() : 0);
        result = 31 * result + (networkType != null ? networkType.hashCode() : 0);
        result = 31 * result + (volume != null ? volume.hashCode() : 0);
        return result;
    }

    public Double getAccuracy() {
        return accuracy;
    }

    public Double getAltitude() {
        return altitude;
    }

    public Integer getWifiRssi() {
        return wifiRssi;
    }

    @Override
    public @NonNull String toString() {
        // Falls back to Object's form, the class name plus the hex of this hashCode.
        return super.toString();
    }

    public static class Builder {

        /**
         * Public so callers can assign values without the with-methods; build reads whatever the
         * fields hold at that moment.
         */
        public String sessionId;
        public Double accuracy;
        public Double altitude;
        public Double speed;
        public Long timestamp;
        public Integer batteryLevel;
        public Integer signalStrength;
        public Integer wifiRssi;
        public Integer networkType;
        public Integer volume;

        public Builder withAltitude(Double altitude) {
            this.altitude = altitude;
            return this;
        }

        public Builder withNetworkType(Integer networkType) {
            this.networkType = networkType;
            return this;
        }

        public Builder withAccuracy(Double accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        /**
         * Stores its argument in wifiRssi despite the parameter name; the signalStrength field is
         * set only by withSignalStrength or by direct assignment.
         */
        public Builder withWifiRssi(Integer signalStrength) {
            this.wifiRssi = signalStrength;
            return this;
        }

        public Builder withTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder withSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        /**
         * Builds a new snapshot on each call, so the builder can be changed and reused without
         * affecting readings already built.
         */
        public SensorReading build() {
            return new SensorReading(this);
        }

        public Builder withSpeed(Double speed) {
            this.speed = speed;
            return this;
        }

        public Builder withSignalStrength(Integer signalStrength) {
            this.signalStrength = signalStrength;
            return this;
        }

        public Builder withVolume(Integer volume) {
            this.volume = volume;
            return this;
        }

        public Builder withBatteryLevel(Integer batteryLevel) {
            this.batteryLevel = batteryLevel;
            return this;
        }

    }

    public Integer getNetworkType() {
        return networkType;
    }

    public Integer getVolume() {
        return volume;
    }

    public Integer getBatteryLevel() {
        return batteryLevel;
    }
}

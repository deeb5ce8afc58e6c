/*
 * Immutable value holding a configuration event, a sensor reading source, and version, device id,
 * token and region strings. Instances are made through the nested ContextInfoBuilder: callers set
 * fields fluently and then call build. The private constructor copies each field out through the
 * builder's static getters. toBuilder works the other way, seeding a new builder with every field
 * so a changed copy can be built while the original stays untouched.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ContextInfo {
    private final SignalEvent config;
    private final SensorReading2 source;
    private final String version;
    private final String deviceId;
    private final String token;
    private final String region;

    /**
     * Reads the builder once at construction. Later changes to that builder do not affect this
     * instance, and the same builder can go on to build further instances.
     */
    private ContextInfo(ContextInfoBuilder builder) {
        source = ContextInfoBuilder.getSource(builder);
        config = ContextInfoBuilder.getConfig(builder);
        token = ContextInfoBuilder.getToken(builder);
        deviceId = ContextInfoBuilder.getDeviceId(builder);
        region = ContextInfoBuilder.getRegion(builder);
        version = ContextInfoBuilder.getVersion(builder);
    }

    public SensorReading2 getSource() {
        return source;
    }

    public String getVersion() {
        return version;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getToken() {
        return token;
    }

    public String getRegion() {
        return region;
    }

    public SignalEvent getConfig() {
        return config;
    }

    /**
     * equals and hashCode cover the same six fields, and keeping them in step preserves the rule
     * that equal objects hash alike. Two null fields count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContextInfo that = (ContextInfo) o;

        if (source != null ? !source.equals(that.source) : that.source != null) return false;
        if (config != null ? !config.equals(that.config) : that.config != null) return false;
        if (token != null ? !token.equals(that.token) : that.token != null) return false;
        if (deviceId != null ? !deviceId.equals(that.deviceId) : that.deviceId != null)
            return false;
        if (region != null ? !region.equals(that.region) : that.region != null) return false;
        return version != null ? version.equals(that.version) : that.version == null;
    }

    @Override
    public int hashCode() {
        // Uses the standard 31-multiplier combination, where each null field contributes 0, so an
        // instance with every field null hashes to 0.
        int result = source != null ? source.hashCode() : 0;
        result = 31 * result + (config != null ? config.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (region != null ? region.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        return result;
    }

    /**
     * Copies all six fields, so toBuilder().build() equals this instance.
     */
    public ContextInfoBuilder toBuilder() {
        return new ContextInfoBuilder()
                .setSource(source)
                .setConfig(config)
                .setDeviceId(deviceId)
                .setToken(token)
                .setRegion(region)
                .setVersion(version);
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default identity form rather than the field values.
        return super.toString();
    }

    /**
     * Mutable and reusable builder: every setter returns this for chaining, and any field left
     * unset stays null in the built object.
     */
    public static class ContextInfoBuilder {
        private SignalEvent config;
        private SensorReading2 source;
        private String version;
        private String deviceId;
        private String token;
        private String region;

        /**
         * These static accessors take the builder explicitly, and the ContextInfo constructor
         * reads the private fields through them.
         */
        public static SignalEvent getConfig(ContextInfoBuilder instance) {
            return instance.config;
        }

        public static SensorReading2 getSource(ContextInfoBuilder instance) {
            return instance.source;
        }

        public static String getToken(ContextInfoBuilder instance) {
            return instance.token;
        }

        public static String getDeviceId(ContextInfoBuilder instance) {
            return instance.deviceId;
        }

        public static String getVersion(ContextInfoBuilder instance) {
            return instance.version;
        }

        public static String getRegion(ContextInfoBuilder instance) {
            return instance.region;
        }

        public ContextInfoBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ContextInfoBuilder setConfig(SignalEvent config) {
            this.config = config;
            return this;
        }

        public ContextInfoBuilder setSource(SensorReading2 source) {
            this.source = source;
            return this;
        }

        public ContextInfoBuilder setVersion(String version) {
            this.version = version;
            return this;
        }

        public ContextInfoBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public ContextInfoBuilder setRegion(String region) {
            this.region = region;
            return this;
        }

        public ContextInfo build() {
            return new ContextInfo(this);
        }
    }
}

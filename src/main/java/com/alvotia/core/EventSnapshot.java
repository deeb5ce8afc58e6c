/*
 * Immutable record of eleven optional values about one event, all boxed so null can mean not set.
 * A Builder gathers them through chained setters; build passes the builder to the private
 * constructor, which copies each field through the Builder's static getters. equals and hashCode
 * cover every field with null treated as a value, so two snapshots built from identical builder
 * contents are equal. No field is validated or given a default.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class EventSnapshot {

    /**
     * Every field may be null and getters return it as stored, so callers must null-check before
     * unboxing.
     */
    private final Long eventTime;
    private final Long receivedTime;
    private final String deviceId;
    private final Long elapsedMillis;
    private final Long latencyMillis;
    private final Long sequence;
    private final String sourceName;
    private final String label;
    private final String appVersion;
    /**
     * Compared and hashed through InstallerInfo's own equals and hashCode, so snapshot equality
     * depends on how that type defines them.
     */
    private final InstallerInfo location;

    /**
     * Boxed, so an unset priority stays null instead of becoming 0.
     */
    private final Integer priority;

    /**
     * Reads each builder field once and keeps those references, so later setter calls on the same
     * builder do not affect this snapshot.
     */
    private EventSnapshot(Builder builder) {
        eventTime = Builder.getEventTime(builder);
        receivedTime = Builder.getReceivedTime(builder);
        deviceId = Builder.getDeviceId(builder);
        elapsedMillis = Builder.getElapsedMillis(builder);
        latencyMillis = Builder.getLatencyMillis(builder);
        sequence = Builder.getSequence(builder);
        sourceName = Builder.getSourceName(builder);
        label = Builder.getLabel(builder);
        appVersion = Builder.getAppVersion(builder);
        location = Builder.getLocation(builder);
        priority = Builder.getPriority(builder);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLabel() {
        return label;
    }

    public Long getElapsedMillis() {
        return elapsedMillis;
    }

    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance is never equal to a plain EventSnapshot.
        if (o == null || getClass() != o.getClass()) return false;

        EventSnapshot that = (EventSnapshot) o;

        // Each pair matches when both are null or when equals holds; for example eventTime null on
        // one side and 5L on the other returns false here without checking later fields.
        if (eventTime != null ? !eventTime.equals(that.eventTime) : that.eventTime != null)
            return false;
        if (receivedTime != null ? !receivedTime.equals(that.receivedTime) : that.receivedTime != null)
            return false;
        if (deviceId != null ? !deviceId.equals(that.deviceId) : that.deviceId != null)
            return false;
        if (elapsedMillis != null ? !elapsedMillis.equals(that.elapsedMillis) : that.elapsedMillis != null)
            return false;
        if (latencyMillis != null ? !latencyMillis.equals(that.latencyMillis) : that.latencyMillis != null)
            return false;
        if (sequence != null ? !sequence.equals(that.sequence) : that.sequence != null)
            return false;
        if (sourceName != null ? !sourceName.equals(that.sourceName) : that.sourceName != null)
            return false;
        if (label != null ? !label.equals(that.label) : that.label != null)
            return false;
        if (appVersion != null ? !appVersion.equals(that.appVersion) : that.appVersion != null)
            return false;
        if (location != null ? !location.equals(that.location) : that.location != null)
            return false;
        // The last field decides the result directly; reaching here means the ten fields before it
        // all matched.
        return priority != null ? priority.equals(that.priority) : that.priority == null;
    }

    public InstallerInfo getLocation() {
        return location;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, and each step multiplies by 31 before adding, in the same
        // field order as equals, so equal snapshots hash equally. With only eventTime set to 5L,
        // the result is 5 times 31 to the tenth power, wrapped to int range.
        int result = eventTime != null ? eventTime.hashCode() : 0;
        result = 31 * result + (receivedTime != null ? receivedTime.hashCode() : 0);
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (elapsedMillis != null ? elapsedMillis.hashCode() : 0);
        result = 31 * result + (latencyMillis != null ? latencyMillis.hashCode() : 0);
        result = 31 * result + (sequence != null ? sequence.hashCode() : 0);
        result = 31 * result + (sourceName != null ? sourceName.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (appVersion != null ? appVersion.hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (priority != null ? priority.hashCode() : 0);
        return result;
    }

    public Long getLatencyMillis() {
        return latencyMillis;
    }

    public String getSourceName() {
        return sourceName;
    }

    public Long getReceivedTime() {
        return receivedTime;
    }

    @Override
    @NonNull
    public String toString() {
        // Returns Object's default identity-based form, not the field values.
        return super.toString();
    }

    public Long getSequence() {
        return sequence;
    }

    public Long getEventTime() {
        return eventTime;
    }

    public Integer getPriority() {
        return priority;
    }

    /**
     * Mutable holder for the same eleven values; every setter returns this for chaining and
     * accepts null, and build may be called repeatedly to make independent snapshots from the
     * current values.
     */
    public static class Builder {

        /**
         * All start null, so a value never set stays null in the built snapshot.
         */
        private Long eventTime;
        private Long receivedTime;
        private String deviceId;
        private Long elapsedMillis;
        private Long latencyMillis;
        private Long sequence;
        private String sourceName;
        private String label;
        private String appVersion;
        private Integer priority;
        private InstallerInfo location;

        /**
         * Static getters take the builder as an argument; the snapshot constructor is their caller
         * in this file.
         */
        public static Long getReceivedTime(EventSnapshot.Builder builder) {
            return builder.receivedTime;
        }

        public static Long getEventTime(EventSnapshot.Builder builder) {
            return builder.eventTime;
        }

        public static Integer getPriority(EventSnapshot.Builder builder) {
            return builder.priority;
        }

        public static InstallerInfo getLocation(EventSnapshot.Builder builder) {
            return builder.location;
        }

        public static String getSourceName(EventSnapshot.Builder builder) {
            return builder.sourceName;
        }

        public static String getDeviceId(EventSnapshot.Builder builder) {
            return builder.deviceId;
        }

        public static Long getLatencyMillis(EventSnapshot.Builder builder) {
            return builder.latencyMillis;
        }

        public static Long getSequence(EventSnapshot.Builder builder) {
            return builder.sequence;
        }

        public static Long getElapsedMillis(EventSnapshot.Builder builder) {
            return builder.elapsedMillis;
        }

        public static String getLabel(EventSnapshot.Builder builder) {
            return builder.label;
        }

        public static String getAppVersion(EventSnapshot.Builder builder) {
            return builder.appVersion;
        }

        public EventSnapshot.Builder setLatencyMillis(Long latencyMillis) {
            this.latencyMillis = latencyMillis;
            return this;
        }

        public EventSnapshot.Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public EventSnapshot.Builder setLocation(InstallerInfo location) {
            this.location = location;
            return this;
        }

        public EventSnapshot.Builder setPriority(Integer priority) {
            this.priority = priority;
            return this;
        }

        public EventSnapshot.Builder setElapsedMillis(Long elapsedMillis) {
            this.elapsedMillis = elapsedMillis;
            return this;
        }

        public EventSnapshot.Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * Builds from whatever is set at call time; no field is required.
         */
        public EventSnapshot build() {
            return new EventSnapshot(this);
        }

        public EventSnapshot.Builder setSequence(Long sequence) {
            this.sequence = sequence;
            return this;
        }

        public EventSnapshot.Builder setSourceName(String sourceName) {
            this.sourceName = sourceName;
            return this;
        }

        public EventSnapshot.Builder setReceivedTime(Long receivedTime) {
            this.receivedTime = receivedTime;
            return this;
        }

        public EventSnapshot.Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public EventSnapshot.Builder setEventTime(Long eventTime) {
            this.eventTime = eventTime;
            return this;
        }
    }
}

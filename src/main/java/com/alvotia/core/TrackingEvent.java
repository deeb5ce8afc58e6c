/*
 * Describes one tracking event, created by the nested Builder, the copy constructor or toBuilder.
 * The private constructor fills a missing timestamp and session id from the session clock and a
 * missing start time from TrackerManager's time source, and merges category, device model, app
 * version and event name into the ContextInfo. Most fields are final, but location and timeOffset
 * can change after construction, and both take part in equals and hashCode. Events sort by
 * timestamp alone.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TrackingEvent implements Comparable<TrackingEvent>, Event {

    /**
     * Not final: setLocation can attach or replace it later, and hasLocation reports whether one
     * is set.
     */
    private SessionInfo2 location;
    private final String sessionId;
    private final long timestamp;
    private final String deviceModel;
    private final Long duration;
    @NonNull
    private final ContextInfo deviceInfo;
    @NonNull
    private final String category;
    private final String appVersion;
    private final String eventName;
    private final Long startTime;
    /**
     * Nullable and mutable; setTimeOffset, rebaseTimeOffset and clearTimeOffset all change it
     * after construction.
     */
    private Long timeOffset;

    @Nullable private final String payload;
    @Nullable private final String label;

    private TrackingEvent(Builder builder) {
        this.location = builder.location;
        // A timestamp of 0 means unset and is replaced by the session clock's time, so a timestamp
        // of exactly 0 passed to the builder is not kept.
        this.timestamp = builder.timestamp != 0 ? builder.timestamp : Features.getSessionClock().now();
        this.sessionId = builder.sessionId != null ? builder.sessionId : Features.getSessionClock().newSessionId();
        this.duration = builder.duration;
        this.deviceModel = builder.deviceModel;
        this.deviceInfo = buildDeviceInfo(builder);
        this.category = builder.category;
        // startTime comes from a different source than timestamp; a null here is replaced by the
        // current time-source value.
        this.startTime = builder.startTime != null ? builder.startTime : TrackerManager.getTimeSource().now();
        this.appVersion = builder.appVersion;
        this.eventName = builder.eventName;
        this.timeOffset = builder.timeOffset;
        this.payload = builder.payload;
        this.label = builder.label;
    }

    /**
     * Starts from a copy-builder of the supplied ContextInfo, or an empty one, then sets token,
     * device id, region and version from the builder's category, deviceModel, appVersion and
     * eventName, so those four values come from the event rather than from the supplied
     * ContextInfo.
     */
    private ContextInfo buildDeviceInfo(@NonNull TrackingEvent.Builder builder) {
        ContextInfo.ContextInfoBuilder deviceInfoBuilder =
            builder.deviceInfo != null ? builder.deviceInfo.toBuilder() : new ContextInfo.ContextInfoBuilder();
        return deviceInfoBuilder
            .setToken(builder.category)
            .setDeviceId(builder.deviceModel)
            .setRegion(builder.appVersion)
            .setVersion(builder.eventName)
            .build();
    }

    public static class Builder {
        private SessionInfo2 location;
        private String sessionId;
        private long timestamp;
        private String deviceModel;
        private Long duration;
        private ContextInfo deviceInfo;
        /**
         * Default used when setCategory is never called; equals and hashCode dereference category
         * without a null check.
         */
        private @NonNull String category = "localization";
        private Long startTime;
        private String appVersion;
        private String eventName;
        private Long timeOffset;
        @Nullable private String payload;
        @Nullable private String label;

        public Builder setLocation(SessionInfo2 location) {
            this.location = location;
            return this;
        }
        
        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        /**
         * Leaving this at 0 makes the constructor take the current session-clock time.
         */
        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setDuration(Long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public Builder setDeviceInfo(ContextInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public Builder setCategory(@NonNull String category) {
            this.category = category;
            return this;
        }

        public Builder setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setTimeOffset(Long timeOffset) {
            this.timeOffset = timeOffset;
            return this;
        }

        public Builder setPayload(@Nullable String payload) {
            this.payload = payload;
            return this;
        }

        public Builder setLabel(@Nullable String label) {
            this.label = label;
            return this;
        }

        public TrackingEvent build() {
            return new TrackingEvent(this);
        }
    }

    /**
     * Copies field references one by one, so location and deviceInfo are shared with the source,
     * and deviceInfo is not passed through buildDeviceInfo again; startTime is unboxed by
     * getStartTime and boxed again.
     */
    public TrackingEvent(@NonNull TrackingEvent trackingEvent) {
        this.location = trackingEvent.getLocation();
        this.sessionId = trackingEvent.getSessionId();
        this.timestamp = trackingEvent.getTimestamp();
        this.deviceModel = trackingEvent.getDeviceModel();
        this.deviceInfo = trackingEvent.getDeviceInfo();
        this.category = trackingEvent.getCategory();
        this.startTime = trackingEvent.getStartTime();
        this.appVersion = trackingEvent.getAppVersion();
        this.eventName = trackingEvent.getEventName();
        this.timeOffset = trackingEvent.getTimeOffset();
        this.payload = trackingEvent.getPayload();
        this.label = trackingEvent.getLabel();
        this.duration = trackingEvent.getDuration();
    }

    public boolean hasLocation() {
        return location != null;
    }

    public void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }

    public @Nullable String getLabel() {
        return label;
    }

    /**
     * Orders by timestamp only, so two events with equal timestamps compare as 0 even when equals
     * is false, and a sorted set keeps just one of them; a null argument also yields 0.
     */
    @Override
    public int compareTo(@NonNull TrackingEvent otherTrackingEvent) {
        if (otherTrackingEvent == null) {
            return 0;
        }
        return Long.compare(this.timestamp, otherTrackingEvent.timestamp);
    }

    /**
     * Shifts an existing offset by the given amount, for example 5000 minus 1200 leaves 3800; when
     * the offset is null the call does nothing.
     */
    public void rebaseTimeOffset(long timeToSubtract) {
        if (this.timeOffset != null) {
            this.timeOffset = this.timeOffset - timeToSubtract;
        }
    }

    public void setLocation(@NonNull SessionInfo2 location) {
        this.location = location;
    }

    public SessionInfo2 getLocation() {
        return location;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public @NonNull String getCategory() {
        return category;
    }

    public long getStartTime() {
        return startTime;
    }

    public @NonNull ContextInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Pre-fills a Builder with every field; because a non-zero timestamp and a non-null sessionId
     * are already set, build() keeps them instead of drawing new ones, while deviceInfo goes
     * through buildDeviceInfo again.
     */
    public Builder toBuilder() {
        return new Builder()
            .setLocation(this.location)
            .setTimestamp(this.timestamp)
            .setSessionId(this.sessionId)
            .setDuration(this.duration)
            .setDeviceModel(this.deviceModel)
            .setDeviceInfo(this.deviceInfo)
            .setCategory(this.category)
            .setStartTime(this.startTime)
            .setAppVersion(this.appVersion)
            .setEventName(this.eventName)
            .setTimeOffset(this.timeOffset)
            .setPayload(this.payload)
            .setLabel(this.label);
    }

    /**
     * Returns Object's default class-name-and-hash text, not the field values.
     */
    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TrackingEvent that = (TrackingEvent) o;

        if (timestamp != that.timestamp)
            return false;
        if (location != null ? !location.equals(that.location) : that.location != null)
            return false;
        if (sessionId != null ? !sessionId.equals(that.sessionId) : that.sessionId != null)
            return false;
        if (deviceModel != null ? !deviceModel.equals(that.deviceModel) : that.deviceModel != null)
            return false;
        if (!deviceInfo.equals(that.deviceInfo))
            return false;
        if (!category.equals(that.category))
            return false;
        if (startTime != null ? !startTime.equals(that.startTime) : that.startTime != null)
            return false;
        if (appVersion != null ? !appVersion.equals(that.appVersion) : that.appVersion != null)
            return false;
        if (eventName != null ? !eventName.equals(that.eventName) : that.eventName != null)
            return false;
        if (timeOffset != null ? !timeOffset.equals(that.timeOffset) : that.timeOffset != null)
            return false;
        if (payload != null ? !payload.equals(that.payload) : that.payload != null)
            return false;
        if (label != null ? !label.equals(that.label) : that.label != null)
            return false;
        return duration != null ? duration.equals(that.duration) : that.duration == null;
    }

    public Long getDuration() { return duration; }

    /**
     * Folds the same thirteen fields as equals with the usual 31 multiplier, timestamp via its
     * high and low 32 bits XORed; because location and timeOffset can change, the hash changes
     * after setLocation or any time-offset call, so an event should not be mutated while held in a
     * hash-based collection.
     */
    @Override
    public int hashCode() {
        int result = location != null ? location.hashCode() : 0;
        result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (deviceModel != null ? deviceModel.hashCode() : 0);
        result = 31 * result + deviceInfo.hashCode();
        result = 31 * result + category.hashCode();
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 31 * result + (appVersion != null ? appVersion.hashCode() : 0);
        result = 31 * result + (eventName != null ? eventName.hashCode() : 0);
        result = 31 * result + (timeOffset != null ? timeOffset.hashCode() : 0);
        result = 31 * result + (payload != null ? payload.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (duration != null ? duration.hashCode() : 0);
        return result;
    }

    /**
     * After this, rebaseTimeOffset does nothing and getTimeOffset returns null until setTimeOffset
     * is called.
     */
    public void clearTimeOffset() {
        this.timeOffset = null;
    }

    public Long getTimeOffset() {
        return timeOffset;
    }

    public String getEventName() {
        return eventName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPayload() {
        return payload;
    }
}

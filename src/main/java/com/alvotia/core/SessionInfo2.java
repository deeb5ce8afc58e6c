package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.UUID;

public class SessionInfo2 {

    @NonNull
    private final String sessionId;
    private final LocationData deviceSignals;
    private final EventBatch5 networkInfo;
    private final CellBatch appInfo;
    private final EventBatch3 sensorInfo;
    private final Sample simInfo;
    private final LocationRequestConfig locationInfo;
    private final long timestamp;
    private final long sequence;

    public static class Builder {
        private String sessionId;
        private LocationData deviceSignals;
        private EventBatch5 networkInfo;
        private EventBatch3 sensorInfo;
        private LocationRequestConfig locationInfo;
        private Sample simInfo;
        private CellBatch appInfo;
        private long sequence;
        private long timestamp;

        public Builder() { }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;

            return this;
        }

        public Builder setSequence(long sequence) {
            this.sequence = sequence;

            return this;
        }

        public Builder setAppInfo(CellBatch appInfo) {
            this.appInfo = appInfo;

            return this;
        }

        public Builder setSensorInfo(EventBatch3 sensorInfo) {
            this.sensorInfo = sensorInfo;

            return this;
        }

        public Builder setSimInfo(Sample simInfo) {
            this.simInfo = simInfo;

            return this;
        }

        public Builder setNetworkInfo(EventBatch5 networkInfo) {
            this.networkInfo = networkInfo;

            return this;
        }

        public Builder setLocationInfo(LocationRequestConfig locationInfo) {
            this.locationInfo = locationInfo;

            return this;
        }

        public Builder setDeviceSignals(LocationData deviceSignals) {
            this.deviceSignals = deviceSignals;

            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;

            return this;
        }

        public SessionInfo2 build() {
            return new SessionInfo2(this);
        }
    }

    private SessionInfo2(Builder builder) {
        sessionId = builder.sessionId != null ? builder.sessionId : UUID.randomUUID().toString();
        deviceSignals = builder.deviceSignals;
        networkInfo = builder.networkInfo;
        sensorInfo = builder.sensorInfo;
        appInfo = builder.appInfo;
        simInfo = builder.simInfo;
        locationInfo = builder.locationInfo;
        timestamp = builder.timestamp;
        sequence = builder.sequence;
    }

    public CellBatch getAppInfo() {
        return appInfo;
    }

    public boolean isEmpty() {
        return deviceSignals == null
            && networkInfo == null
            && appInfo == null
            && locationInfo == null
            && sensorInfo == null
            && simInfo == null;
    }

    public boolean isSameSession(SessionInfo2 sessionInfo) {
        return sessionInfo != null
            && sessionId.equals(sessionInfo.getSessionId());
    }

    public boolean hasDeviceSignals() {
        return deviceSignals != null;
    }

    public boolean hasNetworkInfo() {
        return networkInfo != null;
    }

    public boolean hasIdentifiers() {
        return deviceSignals != null || networkInfo != null;
    }

    public boolean hasSensorInfo() {
        return sensorInfo != null;
    }

    public Sample getSimInfo() {
        return simInfo;
    }

    public boolean isComplete() {
        return deviceSignals != null && networkInfo != null
                && appInfo != null && locationInfo != null &&
                sensorInfo != null && simInfo != null;
    }

    public LocationRequestConfig getLocationInfo() {
        return locationInfo;
    }

    public EventBatch5 getNetworkInfo() {
        return networkInfo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getSequence() {
        return sequence;
    }

    public Builder toBuilder() {
        return new Builder()
                .setSessionId(sessionId)
                .setDeviceSignals(deviceSignals)
                .setNetworkInfo(networkInfo)
                .setSensorInfo(sensorInfo)
                .setAppInfo(appInfo)
                .setSimInfo(simInfo)
                .setLocationInfo(locationInfo)
                .setTimestamp(timestamp)
                .setSequence(sequence);
    }

    public boolean isSameDevice(SessionInfo2 then) {
        return then != null
                && networkInfo != null && networkInfo.equals(then.getNetworkInfo())
                && deviceSignals != null && deviceSignals.equals(then.getDeviceSignals());
    }

    public LocationData getDeviceSignals() {
        return deviceSignals;
    }

    @NonNull
    public String getSessionId() {
        return sessionId;
    }

    public EventBatch3 getSensorInfo() {
        return sensorInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SessionInfo2 that = (SessionInfo2) o;

        if (timestamp != that.timestamp) {
            return false;
        }
        if (sequence != that.sequence) {
            return false;
        }
        if (!sessionId.equals(that.sessionId)) {
            return false;
        }
        if (deviceSignals != null ? !deviceSignals.equals(that.deviceSignals) : that.deviceSignals != null) {
            return false;
        }
        if (networkInfo != null ? !networkInfo.equals(that.networkInfo) : that.networkInfo != null) {
            return false;
        }
        if (sensorInfo != null ? !sensorInfo.equals(that.sensorInfo) : that.sensorInfo != null) {
            return false;
        }
        if (appInfo != null ? !appInfo.equals(that.appInfo) : that.appInfo != null) {
            return false;
        }
        if (simInfo != null ? !simInfo.equals(that.simInfo) : that.simInfo != null) {
            return false;
        }
        return locationInfo != null ? locationInfo.equals(that.locationInfo) : that.locationInfo == null;
    }

    @Override
    public int hashCode() {
        int result = sessionId.hashCode();
        result = 31 * result + (deviceSignals != null ? deviceSignals.hashCode() : 0);
        result = 31 * result + (networkInfo != null ? networkInfo.hashCode() : 0);
        result = 31 * result + (sensorInfo != null ? sensorInfo.hashCode() : 0);
        result = 31 * result + (appInfo != null ? appInfo.hashCode() : 0);
        result = 31 * result + (simInfo != null ? simInfo.hashCode() : 0);
        result = 31 * result + (locationInfo != null ? locationInfo.hashCode() : 0);
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (int) (sequence ^ (sequence >>> 32));
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}

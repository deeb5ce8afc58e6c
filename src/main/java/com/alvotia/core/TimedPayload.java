package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class TimedPayload {
    private long startTime;
    private long endTime;
    private JSONObject payload;

    public TimedPayload(long startTime, long endTime, JSONObject payload) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.payload = payload;
    }

    public long getStartTime() {
        return startTime;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TimedPayload that = (TimedPayload) o;

        if (startTime != that.startTime) return false;
        if (endTime != that.endTime) return false;
        return payload != null ? payload.equals(that.payload) : that.payload == null;

    }

    @Override
    public int hashCode() {
        int result = (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        result = 31 * result + (payload != null ? payload.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}

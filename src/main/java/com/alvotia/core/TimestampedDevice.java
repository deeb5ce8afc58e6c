package com.alvotia.core;

import androidx.annotation.NonNull;

public class TimestampedDevice implements CacheEntry {
    public TimestampedDevice(RequestOptions clientDevice) {
        this(clientDevice, 0L, 0L);
    }

    public TimestampedDevice(
            RequestOptions clientDevice,
            long timestamp, long requestDuration
    ) {
        this.device = clientDevice;
        this.timestamp = timestamp;
        this.duration = requestDuration;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int compareTo(@NonNull CacheEntry o) {
        long result = getTimestamp() - o.getTimestamp();
        if (result < 0) return -1;
        else if (result > 0) return 1;
        else return 0;
    }

    @Override
    public int compare(CacheEntry o1, CacheEntry o2) {
        return o1.compareTo(o2);
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public String getKey() {
        return Integer.toString(device.getMaxRetries());
    }

    private final RequestOptions device;
    private final long timestamp;
    private final long duration;

    public RequestOptions getDevice() {
        return device;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TimestampedDevice that = (TimestampedDevice) o;

        if (timestamp != that.timestamp) return false;
        if (duration != that.duration) return false;
        return device != null ? device.equals(that.device) : that.device == null;
    }

    @Override
    public int hashCode() {
        long result = device != null ? device.hashCode() : 0;
        result = 31 * result + (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (duration ^ (duration >>> 32));
        return (int) result;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}

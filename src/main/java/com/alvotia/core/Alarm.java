/*
 * Holds one scheduled alarm as an immutable value built through AlarmBuilder: the request it came
 * from, its elapsed-realtime trigger time and a wall-clock time. As a CacheEntry it is keyed by
 * the request's id and ordered by trigger time, so compareTo and compare sort alarms earliest
 * first.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

// A pending alarm: its request, when it fires (elapsed realtime) and the matching wall-clock time.
public class Alarm implements CacheEntry {
    private final AlarmRequest request;
    private final long triggerTime;
    private final long wallTime;

    private Alarm(AlarmBuilder builder) {
        this.request = builder.request;
        this.triggerTime = builder.triggerTime;
        this.wallTime = builder.wallTime;
    }

    public AlarmRequest getRequest() {
        return request;
    }

    public long getTriggerTime() {
        return triggerTime;
    }

    public long getWallTime() {
        return wallTime;
    }

    public int getType() {
        return request.getKind();
    }

    @Override
    public long getTimestamp() {
        return triggerTime;
    }

    @Override
    public long getDuration() {
        // Returns the request's repeat interval (endTime), so 0 or less here means a one-shot
        // alarm.
        return request.getEndTime();
    }

    @Override
    public String getKey() {
        return request.getId();
    }

    @Override
    public int compareTo(@NonNull CacheEntry other) {
        // Long.compare orders by trigger time without subtracting; e.g. 1000 against 2000 gives a
        // negative result, so the earlier alarm sorts first.
        return Long.compare(getTimestamp(), other.getTimestamp());
    }

    @Override
    public int compare(CacheEntry first, CacheEntry second) {
        return first.compareTo(second);
    }

    public static class AlarmBuilder {
        private AlarmRequest request;
        private long triggerTime;
        private long wallTime;

        public AlarmBuilder setRequest(AlarmRequest request) {
            this.request = request;
            return this;
        }

        public AlarmBuilder setTriggerTime(long triggerTime) {
            this.triggerTime = triggerTime;
            return this;
        }

        public AlarmBuilder setWallTime(long wallTime) {
            this.wallTime = wallTime;
            return this;
        }

        /**
         * setRequest must be called before build, since getType, getDuration and getKey read the
         * request without a null check.
         */
        public Alarm build() {
            return new Alarm(this);
        }
    }
}

/*
 * Immutable value object holding a signal's start time, JSON payload, session id, version, timeout
 * and flags, created from a Builder. equals and hashCode cover all six fields, including flags,
 * which has no getter.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class SignalSnapshot {
    private final long startTime;
    private final JSONObject payload;
    private final String sessionId;
    private final int version;
    private final long timeoutMs;
    private final int flags;

    public SignalSnapshot(final Builder builder) {
        this.startTime = builder.startTime;
        // The payload reference is stored as given, so later changes to that JSONObject also
        // change what getPayload returns and what hashCode computes.
        this.payload = builder.payload;
        this.sessionId = builder.sessionId;
        this.version = builder.version;
        this.timeoutMs = builder.timeoutMs;
        this.flags = builder.flags;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getVersion() {
        return version;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SignalSnapshot that = (SignalSnapshot) o;

        if (startTime != that.startTime) return false;
        if (version != that.version) return false;
        if (timeoutMs != that.timeoutMs) return false;
        if (flags != that.flags) return false;
        // JSONObject does not override equals in Android's org.json, so two snapshots match on
        // payload only when they hold the same payload object or both have none.
        if (payload != null ? !payload.equals(that.payload) : that.payload != null) return false;
        return sessionId != null ? sessionId.equals(that.sessionId) : that.sessionId == null;
    }

    @Override
    public int hashCode() {
        // Each long is folded by XOR of its high and low halves. For example, 0x100000001 gives
        // 0x100000001 ^ 1 = 0x100000000, which truncates to 0 as an int.
        int result = (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (payload != null ? payload.hashCode() : 0);
        result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
        result = 31 * result + version;
        result = 31 * result + (int) (timeoutMs ^ (timeoutMs >>> 32));
        result = 31 * result + flags;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default class-name-and-hash form, not the field values.
        return super.toString();
    }

    public static final class Builder {

        private long startTime;
        private JSONObject payload;
        private String sessionId;
        /**
         * A version of -1 remains when setVersion is never called; the other fields default to
         * zero or null.
         */
        private int version = -1;
        private int flags;
        private long timeoutMs;

        /**
         * Static accessors mirroring the builder's fields; the snapshot constructor reads the
         * fields directly instead.
         */
        public static JSONObject getPayload(Builder builder) {
            return builder.payload;
        }

        public static long getStartTime(Builder builder) {
            return builder.startTime;
        }

        public static String getSessionId(Builder builder) {
            return builder.sessionId;
        }

        public static int getVersion(Builder builder) {
            return builder.version;
        }

        public static int getFlags(Builder builder) {
            return builder.flags;
        }

        public static long getTimeoutMs(Builder builder) {
            return builder.timeoutMs;
        }

        public Builder setVersion(int version) {
            this.version = version;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setTimeoutMs(long timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setPayload(JSONObject payload) {
            this.payload = payload;
            return this;
        }

        public SignalSnapshot build() {
            return new SignalSnapshot(this);
        }

    }

}

/*
 * Immutable record of one signal built through Builder: build passes the builder to the private
 * constructor, which copies every value, so later builder changes do not reach records already
 * built. Equality and hashing use timestamp, label, source, duration, session id and code, leaving
 * out payload length and detail label.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class SignalRecord implements Plugin {
    private final String label;
    private final String source;
    private final Integer code;
    private final Long duration;
    private final Long sessionId;
    /**
     * timestamp is primitive, so a record built without setTimestamp carries 0 while the other
     * unset fields are null.
     */
    private final long timestamp;
    private final Integer payloadLength;
    private final String detailLabel;

    /**
     * A builder can be reused; each build takes a snapshot of the current values, and setters
     * return the builder for chaining.
     */
    public static class Builder {
        private Integer code;
        private Long duration;
        private String label;
        private Long sessionId;
        private String source;
        private long timestamp;
        private Integer payloadLength;
        private String detailLabel;

        /**
         * These static getters read the builder's private fields for the enclosing constructor and
         * return the raw values with no defaults.
         */
        public static long getTimestamp(Builder builder) {
            return builder.timestamp;
        }

        public static String getLabel(Builder builder) {
            return builder.label;
        }

        public static String getSource(Builder builder) {
            return builder.source;
        }

        public static Long getDuration(Builder builder) {
            return builder.duration;
        }

        public static Integer getCode(Builder builder) {
            return builder.code;
        }

        public static Long getSessionId(Builder builder) {
            return builder.sessionId;
        }

        public Builder setSessionId(Long sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setCode(Integer code) {
            this.code = code;
            return this;
        }

        public Builder setDuration(Long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setPayloadLength(Integer payloadLength) {
            this.payloadLength = payloadLength;
            return this;
        }

        public Builder setDetailLabel(String detailLabel) {
            this.detailLabel = detailLabel;
            return this;
        }

        public SignalRecord build() {
            return new SignalRecord(this);
        }
    }

    /**
     * Runs only from build, so every record comes from a Builder.
     */
    private SignalRecord(Builder builder) {
        this.label = Builder.getLabel(builder);
        this.timestamp = Builder.getTimestamp(builder);
        this.source = Builder.getSource(builder);
        this.duration = Builder.getDuration(builder);
        this.sessionId = Builder.getSessionId(builder);
        this.code = Builder.getCode(builder);
        // These two fields are read straight from the builder instead of through static getters,
        // with the same effect.
        this.payloadLength = builder.payloadLength;
        this.detailLabel = builder.detailLabel;
    }

    public Integer getPayloadLength() {
        return this.payloadLength;
    }

    public String getDetailLabel() {
        return this.detailLabel;
    }

    public Long getDuration() {
        return this.duration;
    }

    public String getLabel() {
        return this.label;
    }

    public Integer getCode() {
        return this.code;
    }

    @Override
    public boolean equals(Object o) {
        boolean same = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SignalRecord that = (SignalRecord) o;
        // Timestamp is compared first as a primitive; each boxed field then counts as equal when
        // both are null or equals holds.
        if (this.timestamp != that.timestamp) {
            return false;
        }
        String label = this.label;
        if (label != null) {
            if (!label.equals(that.label)) {
                return false;
            }
        } else if (that.label != null) {
            return false;
        }
        String source = this.source;
        if (source != null) {
            if (!source.equals(that.source)) {
                return false;
            }
        } else if (that.source != null) {
            return false;
        }
        Long duration = this.duration;
        if (duration != null) {
            if (!duration.equals(that.duration)) {
                return false;
            }
        } else if (that.duration != null) {
            return false;
        }
        Long sessionId = this.sessionId;
        if (sessionId != null) {
            if (!sessionId.equals(that.sessionId)) {
                return false;
            }
        } else if (that.sessionId != null) {
            return false;
        }
        // payloadLength and detailLabel are never compared, so records differing only there are
        // equal and share a hash code.
        Integer code = this.code;
        Integer otherCode = that.code;
        if (code != null) {
            same = code.equals(otherCode);
        } else if (otherCode != null) {
            same = false;
        }
        return same;
    }

    @Override
    public int hashCode() {
        int labelHash;
        int sourceHash;
        int durationHash;
        int sessionIdHash;
        String label = this.label;
        int codeHash = 0;
        if (label != null) {
            labelHash = label.hashCode();
        } else {
            labelHash = 0;
        }
        // Each step adds the next field's hash and multiplies by 31, in the order label,
        // timestamp, source, duration, session id, code, with 0 for null; int overflow just wraps.
        int result = labelHash * 31;
        long timestamp = this.timestamp;
        // The long timestamp is folded to int by XOR of its high and low 32 bits, the same value
        // Long.hashCode gives.
        result = (result + ((int) (timestamp ^ (timestamp >>> 32)))) * 31;
        String source = this.source;
        if (source != null) {
            sourceHash = source.hashCode();
        } else {
            sourceHash = 0;
        }
        result = (result + sourceHash) * 31;
        Long duration = this.duration;
        if (duration != null) {
            durationHash = duration.hashCode();
        } else {
            durationHash = 0;
        }
        result = (result + durationHash) * 31;
        Long sessionId = this.sessionId;
        if (sessionId != null) {
            sessionIdHash = sessionId.hashCode();
        } else {
            sessionIdHash = 0;
        }
        result = (result + sessionIdHash) * 31;
        Integer code = this.code;
        if (code != null) {
            codeHash = code.hashCode();
        }
        // Example with only timestamp 1 and code 5 set: 0 * 31 = 0, (0 + 1) * 31 = 31, then three
        // null fields give 961, 29791 and 923521, and adding code's hash 5 returns 923526.
        return result + codeHash;
    }

    public Long getSessionId() {
        return this.sessionId;
    }

    public String getSource() {
        return this.source;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    public long getTimestamp() {
        return this.timestamp;
    }
}

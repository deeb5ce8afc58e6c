/*
 * Holds one consent choice as an immutable value set through its Builder, with value equality: two
 * items with the same type, status, timestamp and timezone are equal and hash alike. Any field may
 * be null.
 */
package com.alvotia.core;

import java.util.Objects;

/** One consent choice: its type, status, when it was made and in which timezone. */
public class AppItem {
    private final String type;
    private final String status;
    /**
     * A boxed Long, so an unset timestamp is null rather than 0, and equals compares it through
     * Objects.equals.
     */
    private final Long timestamp;
    private final String timezone;

    private AppItem(Builder builder) {
        this.type = builder.type;
        this.status = builder.status;
        this.timestamp = builder.timestamp;
        this.timezone = builder.timezone;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getTimezone() {
        return timezone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass is never
        // equal to a plain AppItem, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        AppItem that = (AppItem) o;
        return Objects.equals(type, that.type) && Objects.equals(status, that.status)
                && Objects.equals(timestamp, that.timestamp) && Objects.equals(timezone, that.timezone);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts nulls and uses the same four fields as equals, so equal items share
        // a hash code.
        return Objects.hash(type, status, timestamp, timezone);
    }

    public static class Builder {
        private String type;
        private String status;
        private Long timestamp;
        private String timezone;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setStatus(String status) {
            this.status = status;
            return this;
        }

        public Builder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setTimezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        public AppItem build() {
            return new AppItem(this);
        }
    }
}

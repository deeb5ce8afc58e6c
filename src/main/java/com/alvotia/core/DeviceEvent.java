package com.alvotia.core;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DeviceEvent {
    private final Integer level;
    private final String code;
    private final long timestamp;


    private DeviceEvent(final Builder builder) {
        this.code = Builder.getCode(builder);
        this.level = Builder.getLevel(builder);
        this.timestamp = Builder.getTimestamp(builder);
    }

    public Integer getLevel() {
        return level;
    }

    public String getCode() {
        return code;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public static class Builder {

        private Integer level;
        private Long timestamp;
        private String code;


        public static Integer getLevel(final Builder builder) {
            return builder.level;
        }

        public static String getCode(final Builder builder) {
            return builder.code;
        }

        public static Long getTimestamp(final Builder builder) {
            return builder.timestamp;
        }

        public Builder setTimestamp(final long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setLevel(final Integer level) {
            this.level = level;
            return this;
        }

        public Builder setCode(final String code) {
            this.code = code;
            return this;
        }

        public DeviceEvent build() {
            SdkChecks.checkNotNull(this.timestamp);
            return new DeviceEvent(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceEvent that = (DeviceEvent) o;

        if (timestamp != that.timestamp) return false;
        if (code != null ? !code.equals(that.code) : that.code != null) return false;
        return level != null ? level.equals(that.level) : that.level == null;
    }

    @Override
    public int hashCode() {
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (level != null ? level.hashCode() : 0);
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ReasonType {
        String UNKNOWN_REASON = "unknown";
        String STANDBY_BUCKET_CHANGED = "standby_bucket_changed";
    }
}

package com.alvotia.core;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TimedEventKey implements Event {
    private final String key;
    private final long timestamp;
    private final String label;
    private final Integer score;
    private final Integer priority;

    private TimedEventKey(Builder builder) {
        key = Builder.getKey(builder);
        timestamp = Builder.getTimestamp(builder);
        label = Builder.getLabel(builder);
        score = Builder.getScore(builder);
        priority = Builder.getPriority(builder);
    }

    public String getLabel() { return label; }

    public Integer getPriority() { return priority; }

    public Integer getScore() { return score; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TimedEventKey that = (TimedEventKey) o;

        if (timestamp != that.timestamp) return false;
        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        if (score != null ? !score.equals(that.score) : that.score != null) return false;
        return priority != null ? priority.equals(that.priority) : that.priority == null;
    }

    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (score != null ? score.hashCode() : 0);
        result = 31 * result + (priority != null ? priority.hashCode() : 0);
        return result;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public String getKey() {
        return key;
    }

    public static class Builder {
        private String key;
        private long timestamp;
        private String label;
        private Integer score;
        private Integer priority;

        public static long getTimestamp(Builder builder) {
            return builder.timestamp;
        }

        public static String getKey(Builder builder) {
            return builder.key;
        }

        public static String getLabel(Builder builder) {
            return builder.label;
        }

        public static Integer getScore(Builder builder) {
            return builder.score;
        }

        public static Integer getPriority(Builder builder) {
            return builder.priority;
        }

        public Builder withScore(Integer score) {
            this.score = score;
            return this;
        }

        public Builder withKey(String key) {
            this.key = key;
            return this;
        }

        public Builder withPriority(Integer priority) {
            this.priority = priority;
            return this;
        }

        public Builder withLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder withTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }


        public TimedEventKey build() {
            return new TimedEventKey(this);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TriggerType {
        String ACTIVITY_TRANSITION = "activity_transition";

        String GEOFENCE = "geofence";

        String PROXIMITY_ALERT = "proximity_alert";

        String BOOT_COMPLETED = "boot_completed";

        String UNKNOWN = "unknown";

        String ALARM = "alarm";

        String RECOVERY_ALARM = "recovery_alarm";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventSource {
        String MEANINGFUL_TIME = "meaningful_time";
        String PREDICTOR = "predictor";
        String UNKNOWN = "unknown";
    }

}

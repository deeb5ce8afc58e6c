/*
 * An immutable value holding a priority, label, tag, start and end times and an enabled flag,
 * created only through its Builder. equals and hashCode cover all six fields, so records built
 * with the same values act as the same key in maps and sets.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class VisitRecord2 {
    private final int priority;
    private final long startTime;
    private final long endTime;
    private final String label;
    private final String tag;
    private final boolean enabled;

    /**
     * Copies the builder's fields as they stand, with no checks, so any field never set keeps its
     * Java default: 0, null or false.
     */
    private VisitRecord2(Builder builder) {
        priority = builder.priority;
        label = builder.label;
        tag = builder.tag;
        startTime = builder.startTime;
        endTime = builder.endTime;
        enabled = builder.enabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Delegates to Object.toString, so the text shows the class name and identity hash code, not
     * the field values.
     */
    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VisitRecord2 visitRecord = (VisitRecord2) o;

        if (priority != visitRecord.priority) return false;
        if (startTime != visitRecord.startTime) return false;
        if (endTime != visitRecord.endTime) return false;
        if (enabled != visitRecord.enabled) return false;
        // Null-aware comparison: two null labels match, while a null and a non-null label do not;
        // tag on the next line follows the same rule.
        if (label != null ? !label.equals(visitRecord.label) : visitRecord.label != null)
            return false;
        return tag != null ? tag.equals(visitRecord.tag) : visitRecord.tag == null;

    }

    @Override
    public int hashCode() {
        int result = priority;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        // Folds the 64-bit time into 32 bits by XORing its high and low halves; for example
        // startTime 4294967297 (high 1, low 1) gives 0, the same as startTime 0.
        result = 31 * result + (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }

    public static class Builder {
        private int priority;
        private String label, tag;
        private long startTime, endTime;
        private boolean enabled;

        private Builder() { }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public VisitRecord2 build() {
            return new VisitRecord2(this);
        }
    }

    public int getPriority() {
        return priority;
    }

    public String getTag() {
        return tag;
    }

    public String getLabel() {
        return label;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

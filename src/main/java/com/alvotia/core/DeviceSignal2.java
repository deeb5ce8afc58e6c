/*
 * Immutable value object holding a title, subtitle, summary and priority, any of which may be
 * null. Instances are made only through the nested Builder. Its build call copies the builder's
 * current values into a new object, so one builder can produce several signals as its setters
 * change. equals and hashCode compare all four fields in a null-safe way, so two signals built
 * from the same values are equal and hash alike.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class DeviceSignal2 {
    private final String subtitle;
    private final String title;
    private final String summary;
    private final Integer priority;

    /**
     * Reads through the builder's private getters without validating anything, so any field left
     * unset stays null.
     */
    private DeviceSignal2(Builder builder) {
        this.title = builder.getTitle();
        this.subtitle = builder.getSubtitle();
        this.summary = builder.getSummary();
        this.priority = builder.getPriority();
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * @return the title of the device signal
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the summary of the device signal
     */
    public String getSummary() {
        return summary;
    }

    /**
     * @return the priority of the device signal
     */
    public Integer getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceSignal2 deviceSignal2 = (DeviceSignal2) o;

        // Each field check treats two nulls as equal and a null against a non-null as different,
        // and returns at the first mismatch.
        if (title != null ? !title.equals(deviceSignal2.title) : deviceSignal2.title != null)
            return false;
        if (subtitle != null ? !subtitle.equals(deviceSignal2.subtitle) : deviceSignal2.subtitle != null)
            return false;
        if (summary != null ? !summary.equals(deviceSignal2.summary) : deviceSignal2.summary != null)
            return false;
        return priority != null ? priority.equals(deviceSignal2.priority) : deviceSignal2.priority == null;
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes with multiplier 31, counting a null as 0. For example,
        // with only priority set to 1: ((0*31+0)*31+0)*31+1 = 1.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (summary != null ? summary.hashCode() : 0);
        result = 31 * result + (priority != null ? priority.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default text (class name and identity hash), not the field values.
        return super.toString();
    }

    /**
     * Builder for {@link DeviceSignal2}.
     */
    public static class Builder {
        private String title;
        private String subtitle;
        private String summary;
        private Integer priority;

        public Builder() {
        }

        private String getSubtitle() {
            return subtitle;
        }

        private String getTitle() {
            return title;
        }

        private String getSummary() {
            return summary;
        }

        private Integer getPriority() {
            return priority;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setPriority(Integer priority){
            this.priority = priority;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public DeviceSignal2 build() {
            return new DeviceSignal2(this);
        }
    }
}

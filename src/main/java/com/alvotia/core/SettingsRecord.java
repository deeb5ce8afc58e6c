package com.alvotia.core;

import androidx.annotation.NonNull;

public class SettingsRecord {
    private String name;
    private String tag;
    private Long startTime;
    private Long endTime;

    private SettingsRecord(Builder builder) {
        name = builder.name;
        tag = builder.tag;
        startTime = builder.startTime;
        endTime = builder.endTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SettingsRecord record = (SettingsRecord) o;

        if (name != null ? !name.equals(record.name) : record.name != null) return false;
        if (tag != null ? !tag.equals(record.tag) : record.tag != null) return false;
        if (startTime != null ? !startTime.equals(record.startTime) : record.startTime != null)
            return false;
        return endTime != null ? endTime.equals(record.endTime) : record.endTime == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        return result;
    }

    public String getTag() {
        return tag;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public static class Builder {
        private String name;
        private String tag;
        private Long startTime;
        private Long endTime;

        public Builder setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public SettingsRecord build() {
            return new SettingsRecord(this);
        }
    }
}

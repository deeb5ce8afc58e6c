/*
 * Immutable value object holding one probe's name, tag, kind, timing, source, value and counters,
 * created only through the nested ResultBuilder. The builder gathers values through chained
 * setters, and build() copies them into a new instance through the private constructor. equals and
 * hashCode cover every field, so two results built from the same settings are equal and hash
 * alike.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ProbeResult {
    private final String name;
    private final String tag;
    private final int kind;
    private final long startTime;
    private final long endTime;
    private final String source;
    private final String value;
    private final int count;
    private final int level;
    /**
     * Stored as given; it is not computed from startTime and endTime.
     */
    private final long durationMs;
    private final boolean enabled;

    /**
     * Private so that instances come only from ResultBuilder.build(); values are copied at build
     * time, so later setter calls on the same builder leave this result unchanged.
     */
    private ProbeResult(ResultBuilder resultBuilder) {
        this.name = resultBuilder.name;
        this.tag = resultBuilder.tag;
        this.kind = resultBuilder.kind;
        this.startTime = resultBuilder.startTime;
        this.endTime = resultBuilder.endTime;
        this.source = resultBuilder.source;
        this.value = resultBuilder.value;
        this.count = resultBuilder.count;
        this.level = resultBuilder.level;
        this.durationMs = resultBuilder.durationMs;
        this.enabled = resultBuilder.enabled;
    }

    public int getLevel() {
        return this.level;
    }

    public long getDurationMs() {
        return this.durationMs;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ProbeResult probeResult = (ProbeResult) obj;
        // Primitive fields are compared first as a cheap early exit before the nullable strings.
        if (this.kind != probeResult.kind || this.startTime != probeResult.startTime || this.endTime != probeResult.endTime || this.count != probeResult.count || this.level != probeResult.level || this.durationMs != probeResult.durationMs || this.enabled != probeResult.enabled) {
            return false;
        }
        // Each string comparison treats two nulls as equal and a null against a non-null as
        // unequal.
        if (this.name != null ? !this.name.equals(probeResult.name) : probeResult.name != null) {
            return false;
        }
        if (this.tag != null ? !this.tag.equals(probeResult.tag) : probeResult.tag != null) {
            return false;
        }
        if (this.source != null ? !this.source.equals(probeResult.source) : probeResult.source != null) {
            return false;
        }
        return this.value != null ? this.value.equals(probeResult.value) : probeResult.value == null;
    }

    public String getSource() {
        return this.source;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain over the same eleven fields equals uses, with null strings
        // contributing 0, keeps hashCode consistent with equals.
        int result = (this.name != null ? this.name.hashCode() : 0) * 31;
        result = ((result + (this.tag != null ? this.tag.hashCode() : 0)) * 31 + this.kind) * 31;
        // Longs are folded to int by XOR of their high and low 32 bits; for example, 0x100000001
        // folds to 0.
        result = (((result + (int) (this.startTime ^ (this.startTime >>> 32))) * 31 + (int) (this.endTime ^ (this.endTime >>> 32))) * 31 + (this.source != null ? this.source.hashCode() : 0)) * 31;
        result = (((result + (this.value != null ? this.value.hashCode() : 0)) * 31 + this.count) * 31 + this.level) * 31;
        // The boolean adds 1 for true and 0 for false as the last term.
        return (result + (int) (this.durationMs ^ (this.durationMs >>> 32))) * 31 + (this.enabled ? 1 : 0);
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getTag() {
        return this.tag;
    }

    public int getKind() {
        return this.kind;
    }

    @Override
    @NonNull
    public String toString() {
        // Falls back to Object's class-name-and-hash form, so it shows none of the field values.
        return super.toString();
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Fields left unset keep Java defaults: null strings, zero numbers and false; build() can be
     * called repeatedly to produce separate, equal instances.
     */
    public static class ResultBuilder {
        private String name;
        private String tag;
        private int kind;
        private long startTime;
        private long endTime;
        private String source;
        private String value;
        private int count;
        private int level;
        private long durationMs;
        private boolean enabled;

        public ResultBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public ResultBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public ResultBuilder setKind(int kind) {
            this.kind = kind;
            return this;
        }

        public ResultBuilder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public ResultBuilder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public ResultBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public ResultBuilder setValue(String value) {
            this.value = value;
            return this;
        }

        public ResultBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        /**
         * Passes this builder to the private constructor, which reads its fields directly.
         */
        public ProbeResult build() {
            return new ProbeResult(this);
        }

        public ResultBuilder setLevel(int level) {
            this.level = level;
            return this;
        }

        public ResultBuilder setDurationMs(long durationMs) {
            this.durationMs = durationMs;
            return this;
        }

        public ResultBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }
}

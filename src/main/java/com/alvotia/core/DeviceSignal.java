/*
 * Immutable value with a label, an optional count and a score, created through its Builder and
 * compared by all three fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class DeviceSignal {
    private final Integer count;
    private final double score;
    private final String label;

    /**
     * Fields the builder never set arrive as null for the label and count, and as 0.0 for the
     * score.
     */
    private DeviceSignal(Builder builder) {
        this.label = builder.label;
        this.count = builder.count;
        this.score = builder.score;
    }

    public String getLabel() {
        return label;
    }

    public Integer getCount() {
        return count;
    }

    public double getScore() {
        return score;
    }

    /**
     * A builder class for DeviceSignal
     */
    public static class Builder {
        private String label;
        private Integer count;
        private double score;

        public Builder withScore(double score) {
            this.score = score;
            return this;
        }

        public Builder withCount(Integer count) {
            this.count = count;
            return this;
        }

        public Builder withLabel(String label) {
            this.label = label;
            return this;
        }

        public DeviceSignal build() {
            return new DeviceSignal(this);
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default text of class name and identity hash, not the field values.
        return super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceSignal that = (DeviceSignal) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the bit-based score hash below.
        if (Double.compare(that.score, score) != 0) return false;
        if (label != null ? !label.equals(that.label) : that.label != null)
            return false;
        return count != null ? count.equals(that.count) : that.count == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = label != null ? label.hashCode() : 0;
        result = 31 * result + (count != null ? count.hashCode() : 0);
        temp = Double.doubleToLongBits(score);
        // Folds the score's 64 bits into an int by XOR-ing the high half with the low half.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}

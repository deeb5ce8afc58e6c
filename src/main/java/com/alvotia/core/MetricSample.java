/*
 * Immutable value holding a double with an optional enabled flag and an optional threshold. It is
 * created only through MetricSampleBuilder, whose setters chain. build copies the builder's
 * current fields, so one builder can produce several samples. equals and hashCode cover all three
 * fields and treat two nulls as equal.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class MetricSample {
    private final Boolean enabled;
    private final double value;
    private final Double threshold;

    private MetricSample(MetricSampleBuilder builder) {
        this.enabled = builder.enabled;
        this.value = builder.value;
        this.threshold = builder.threshold;
    }

    public Double getThreshold() {
        return threshold;
    }

    public double getValue() {
        return value;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MetricSample metricSample = (MetricSample) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with the bit-based hash below.
        if (Double.compare(metricSample.value, value) != 0) return false;
        if (enabled != null ? !enabled.equals(metricSample.enabled) : metricSample.enabled != null)
            return false;
        return threshold != null ? threshold.equals(metricSample.threshold) : metricSample.threshold == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = enabled != null ? enabled.hashCode() : 0;
        temp = Double.doubleToLongBits(value);
        // Folds the 64-bit pattern of value into 32 bits by XOR-ing its high and low halves.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (threshold != null ? threshold.hashCode() : 0);
        return result;
    }

    public static class MetricSampleBuilder {

        private Boolean enabled;
        /**
         * value is 0.0 when setValue is never called, while enabled and threshold default to null.
         */
        private double value;
        private Double threshold;

        /**
         * These static readers expose a builder's current fields without building a sample.
         */
        public static double readValue(MetricSampleBuilder builder) {
            return builder.value;
        }

        public static Boolean readEnabled(MetricSampleBuilder builder) {
            return builder.enabled;
        }

        public static Double readThreshold(MetricSampleBuilder builder) {
            return builder.threshold;
        }


        public MetricSampleBuilder setValue(double value) {
            this.value = value;
            return this;
        }

        public MetricSampleBuilder setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public MetricSampleBuilder setThreshold(Double threshold) {
            this.threshold = threshold;
            return this;
        }

        public MetricSample build() {
            return new MetricSample(this);
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default class-and-hash text, not the field values.
        return super.toString();
    }
}

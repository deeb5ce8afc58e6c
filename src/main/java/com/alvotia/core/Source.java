/*
 * Immutable value of a weight, an optional source type and an optional confidence, created only
 * through its Builder; an unset weight is 0.0 and unset optional parts are null.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class Source {
    private final double weight;
    private final Integer sourceType;
    private final Double confidence;

    private Source(Builder builder) {
        sourceType = Builder.getSourceType(builder);
        confidence = Builder.getConfidence(builder);
        weight = Builder.getWeight(builder);
    }

    public double getWeight() {
        return weight;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public Double getConfidence() {
        return confidence;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Source source = (Source) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==, and
        // hashCode uses the matching bit pattern.
        if (Double.compare(source.weight, weight) != 0) return false;
        if (sourceType != null ? !sourceType.equals(source.sourceType) : source.sourceType != null)
            return false;
        return confidence != null ? confidence.equals(source.confidence) : source.confidence == null;
    }

    @Override
    public int hashCode() {
        int result = sourceType != null ? sourceType.hashCode() : 0;
        result = 31 * result + (confidence != null ? confidence.hashCode() : 0);
        // The 64 bits of the weight are folded to 32 by XOR of the high and low halves, consistent
        // with Double.compare in equals.
        long temp = Double.doubleToLongBits(weight);
        result = 31 * result + (int)(temp ^ (temp >>> 32));
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Falls back to Object.toString, so the text shows the class name and hash code, not the
        // field values.
        return super.toString();
    }

    /**
     * Setters overwrite and return the same builder; build adds no checks, so a negative or NaN
     * weight is accepted.
     */
    public static class Builder {
        private double weight;
        private Integer sourceType;
        private Double confidence;

        public Builder weight(double weight) {
            this.weight = weight;
            return this;
        }

        public Builder sourceType(Integer sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder confidence(Double confidence) {
            this.confidence = confidence;
            return this;
        }

        public Source build() {
            return new Source(this);
        }

        /**
         * Read by the private Source constructor.
         */
        public static double getWeight(Builder builder) {
            return builder.weight;
        }

        public static Integer getSourceType(Builder builder) {
            return builder.sourceType;
        }

        public static Double getConfidence(Builder builder) {
            return builder.confidence;
        }
    }
}

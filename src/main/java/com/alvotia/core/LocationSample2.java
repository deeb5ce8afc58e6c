package com.alvotia.core;

import androidx.annotation.NonNull;

public class LocationSample2 {

    private final Float horizontalAccuracy;
    private final Float verticalAccuracy;
    private final double sampleValue;

    private LocationSample2(Builder builder) {
        horizontalAccuracy = builder.horizontalAccuracy;
        verticalAccuracy = builder.verticalAccuracy;
        sampleValue = builder.sampleValue;
    }

    public Float getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public Float getVerticalAccuracy() {
        return verticalAccuracy;
    }

    public double getSampleValue() {
        return sampleValue;
    }

    public static class Builder {

        private Float horizontalAccuracy;
        private Float verticalAccuracy;
        private double sampleValue;

        public Builder() {
        }

        public Builder setHorizontalAccuracy(Float horizontalAccuracy) {
            this.horizontalAccuracy = horizontalAccuracy;

            return this;
        }

        public Builder setVerticalAccuracy(Float verticalAccuracy) {
            this.verticalAccuracy = verticalAccuracy;

            return this;
        }

        public Builder setSampleValue(double sampleValue) {
            this.sampleValue = sampleValue;

            return this;
        }

        public LocationSample2 build() {
            return new LocationSample2(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocationSample2 that = (LocationSample2) o;

        if (Double.compare(that.sampleValue, sampleValue) != 0) return false;
        if (horizontalAccuracy != null ? !horizontalAccuracy.equals(that.horizontalAccuracy) : that.horizontalAccuracy != null)
            return false;
        return verticalAccuracy != null ? verticalAccuracy.equals(that.verticalAccuracy) : that.verticalAccuracy == null;
    }

    @Override
    public int hashCode() {
        long temp;
        int result = horizontalAccuracy != null ? horizontalAccuracy.hashCode() : 0;
        result = 31 * result + (verticalAccuracy != null ? verticalAccuracy.hashCode() : 0);
        temp = Double.doubleToLongBits(sampleValue);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}

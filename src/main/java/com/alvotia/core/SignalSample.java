/*
 * Immutable pair of a signal strength and the CollectionConfig2 it belongs to. It is created
 * through its builder, and two samples are equal when both values match.
 */
package com.alvotia.core;

public class SignalSample
{
    private final int strength;
    private final CollectionConfig2 sensor;

    /**
     * Strength defaults to 0 and sensor to null when the builder never set them.
     */
    public SignalSample(SignalSampleBuilder builder) {
        sensor = SignalSampleBuilder.getSensor(builder);
        strength = SignalSampleBuilder.getStrength(builder);
    }

    public int getStrength() {
        return strength;
    }

    public CollectionConfig2 getSensor() {
        return sensor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        SignalSample sample = (SignalSample) obj;

        if (strength != sample.strength) {
            return false;
        }
        return sensor != null ? sensor.equals(sample.sensor) : sample.sensor == null;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null sensor adds 0, and the sensor's hash is multiplied by 31
        // before strength is added. For example, a null sensor with strength 5 gives 5.
        int hash = sensor != null ? sensor.hashCode() : 0;
        hash = 31 * hash + strength;
        return hash;
    }

    /**
     * Mutable and reusable; each build copies the current values into a new SignalSample.
     */
    public static class SignalSampleBuilder {
        private int strength;
        private CollectionConfig2 sensor;

        public static int getStrength(SignalSampleBuilder builder) {
            return builder.strength;
        }

        public static CollectionConfig2 getSensor(SignalSampleBuilder builder) {
            return builder.sensor;
        }

        public SignalSampleBuilder setStrength(int strength) {
            this.strength = strength;
            return this;
        }

        public SignalSampleBuilder setSensor(CollectionConfig2 sensor) {
            this.sensor = sensor;
            return this;
        }

        public SignalSample build() {
            return new SignalSample(this);
        }
    }
}

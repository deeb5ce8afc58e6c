/*
 * Immutable record of movement between two fixes, created only through its Builder; the Builder's
 * copy constructor takes every field from an existing MotionMetrics, so a caller can change one
 * value and build a new record. Only the speed has a getter.
 */
package com.alvotia.core;

/** Movement between two fixes: duration (ms), distance (m), speed (m/ms) and the estimated distance. */
public class MotionMetrics implements Event {
    private final long duration;
    private final double distance;
    private final double speed;
    private final double estimatedDistance;

    private MotionMetrics(Builder builder) {
        this.duration = builder.duration;
        this.distance = builder.distance;
        this.speed = builder.speed;
        this.estimatedDistance = builder.estimatedDistance;
    }

    public double getSpeed() {
        return speed;
    }

    /**
     * Fields left unset stay at Java's defaults, so a Builder with no setters called yields zero
     * duration, distance, speed and estimated distance.
     */
    public static class Builder {
        private long duration;
        private double distance;
        private double speed;
        private double estimatedDistance;

        public Builder() {
        }

        public Builder(MotionMetrics metrics) {
            this.duration = metrics.duration;
            this.distance = metrics.distance;
            this.speed = metrics.speed;
            this.estimatedDistance = metrics.estimatedDistance;
        }

        public Builder setDuration(long duration) { this.duration = duration; return this; }
        public Builder setDistance(double distance) { this.distance = distance; return this; }
        public Builder setSpeed(double speed) { this.speed = speed; return this; }
        public Builder setEstimatedDistance(double estimatedDistance) { this.estimatedDistance = estimatedDistance; return this; }

        public MotionMetrics build() { return new MotionMetrics(this); }
    }
}

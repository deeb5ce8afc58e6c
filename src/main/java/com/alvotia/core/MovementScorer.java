/*
 * Compares the positions of two session samples, weighed against their accuracies, and returns a
 * ScoreResult whose score is +weight when the displacement is small and -weight otherwise. The
 * Builder sets all six fields, and the scorer never changes them afterwards.
 */
package com.alvotia.core;

/**
 * Scores the displacement between two fixes against their accuracies: a displacement within
 * {@code ratio} of the summed accuracies counts for staying (+weight), a larger one for moving
 * (-weight); the weight is capped at {@code maxValue}.
 */
public class MovementScorer implements Scorer {
    private final int count;
    private final float weight;
    private final boolean flagged;
    private final double ratio;
    private final double minValue;
    private final double maxValue;

    private MovementScorer(Builder builder) {
        this.count = builder.count;
        this.weight = builder.weight;
        this.flagged = builder.flagged;
        this.ratio = builder.ratio;
        this.minValue = builder.minValue;
        this.maxValue = builder.maxValue;
    }

    @Override
    public ScoreResult score(SessionInfo2 first, SessionInfo2 second) {
        // Missing samples, device signals or context data give ScoreResult.withCode(0), with none
        // of the score fields below set.
        if (first == null || second == null || first.getDeviceSignals() == null || second.getDeviceSignals() == null) {
            return ScoreResult.withCode(0);
        }
        ContextData a = first.getDeviceSignals().getContextData();
        ContextData b = second.getDeviceSignals().getContextData();
        if (a == null || b == null) {
            return ScoreResult.withCode(0);
        }
        float distance = GeoUtil.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
        // movement is the distance in units of the summed accuracies, with minValue as the
        // smallest divisor: fixes 30 m apart with accuracies 10 and 5 give 30/15 = 2, while
        // accuracies 1 and 1 with minValue 10 divide by 10 and give 3.
        double movement = distance / Math.max(a.getAccuracy() + b.getAccuracy(), minValue);
        boolean staying = movement <= ratio;
        // With ratio 2, the first example counts as staying; weight 3 and maxValue 2 then pass 3
        // to MathUtil.clamp with bounds -2 and 2. The result also reports staying as enabled and
        // the movement as threshold.
        double value = MathUtil.clamp(staying ? weight : -weight, -maxValue, maxValue);
        return new ScoreResult.ScoreResultBuilder()
                .setCode(0)
                .setScore(Rounding.round(value))
                .setFlagged(flagged)
                .setEnabled(staying)
                .setThreshold(movement)
                .setCount(count)
                .build();
    }

    public static class Builder {
        private int count;
        private float weight;
        private boolean flagged;
        private double ratio;
        private double minValue;
        private double maxValue;

        public Builder setCount(int count) { this.count = count; return this; }
        public Builder setWeight(float weight) { this.weight = weight; return this; }
        public Builder setFlagged(boolean flagged) { this.flagged = flagged; return this; }
        public Builder setRatio(double ratio) { this.ratio = ratio; return this; }
        public Builder setMinValue(double minValue) { this.minValue = minValue; return this; }
        public Builder setMaxValue(double maxValue) { this.maxValue = maxValue; return this; }

        public MovementScorer build() { return new MovementScorer(this); }
    }
}

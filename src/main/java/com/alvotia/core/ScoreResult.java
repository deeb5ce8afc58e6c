/*
 * Immutable once built: the private constructor copies every builder field, so later changes to
 * the builder leave results already built unchanged. Kind, weight and flagged always hold a value,
 * while the boxed fields stay null unless a setter fills them.
 */
package com.alvotia.core;

/**
 * Result of one {@link Scorer}: its kind (0 movement, 1 distance pair, 2 cell similarity, 3 sample
 * count), its weight, whether it is flagged (weighted by the calculator's scale) and the values the
 * calculator reports for that kind.
 */
public class ScoreResult {
    private final int kind;
    private final Rounding weight;
    private final boolean flagged;
    private final Boolean enabled;
    private final Double threshold;
    private final Float horizontalAccuracy;
    private final Float verticalAccuracy;
    private final String label;
    private final Integer count;

    private ScoreResult(ScoreResultBuilder builder) {
        this.kind = builder.kind;
        this.weight = builder.weight;
        this.flagged = builder.flagged;
        this.enabled = builder.enabled;
        this.threshold = builder.threshold;
        this.horizontalAccuracy = builder.horizontalAccuracy;
        this.verticalAccuracy = builder.verticalAccuracy;
        this.label = builder.label;
        this.count = builder.count;
    }

    /** A result of the given kind that adds nothing to the score. */
    public static ScoreResult withCode(int kind) {
        // Kind is the only field set, so the weight stays at the builder default of 0.0, flagged
        // is false and every optional value is null.
        return new ScoreResultBuilder().setCode(kind).build();
    }

    /**
     * Same as withCode; both give equal results for the same kind.
     */
    public static ScoreResult forStatus(int kind) {
        return withCode(kind);
    }

    public int getKind() { return kind; }
    public Rounding getWeight() { return weight; }
    public boolean isFlagged() { return flagged; }
    public Boolean isEnabled() { return enabled; }
    public Double getThreshold() { return threshold; }
    public Float getHorizontalAccuracy() { return horizontalAccuracy; }
    public Float getVerticalAccuracy() { return verticalAccuracy; }
    public String getLabel() { return label; }
    public Integer getCount() { return count; }

    public static class ScoreResultBuilder {
        private int kind;
        /**
         * The weight defaults to 0.0 through Rounding.of, so a result built without
         * setScore(Rounding) or setConfidence adds zero.
         */
        private Rounding weight = Rounding.of(0.0d);
        private boolean flagged;
        private Boolean enabled;
        private Double threshold;
        private Float horizontalAccuracy;
        private Float verticalAccuracy;
        private String label;
        private Integer count;

        /**
         * setCode and setStatus both set the same kind field.
         */
        public ScoreResultBuilder setCode(int kind) { this.kind = kind; return this; }
        public ScoreResultBuilder setStatus(int kind) { this.kind = kind; return this; }
        /**
         * setScore(Rounding) and setConfidence both set the weight. For example, SampleScorer with
         * maxSamples 10 and a count of 7 passes Rounding.round(0.7), so the weight is 0.7; a count
         * of 15 is capped at 10 and gives 1.0.
         */
        public ScoreResultBuilder setScore(Rounding weight) { this.weight = weight; return this; }
        public ScoreResultBuilder setConfidence(Rounding weight) { this.weight = weight; return this; }
        public ScoreResultBuilder setFlagged(boolean flagged) { this.flagged = flagged; return this; }
        /**
         * setWithinThreshold, setSimilar and setEnabled all write the one enabled field, so only
         * the last call before build counts.
         */
        public ScoreResultBuilder setWithinThreshold(boolean within) { this.enabled = within; return this; }
        public ScoreResultBuilder setSimilar(boolean similar) { this.enabled = similar; return this; }
        public ScoreResultBuilder setEnabled(Boolean enabled) { this.enabled = enabled; return this; }
        /** The raw score of the similarity scorer. */
        public ScoreResultBuilder setScore(double raw) { this.threshold = raw; return this; }
        /**
         * setThreshold and the setScore(double) overload above both write threshold. Which
         * setScore runs depends on the argument type, so setScore(0.7) with a plain double sets
         * threshold, not weight.
         */
        public ScoreResultBuilder setThreshold(Double threshold) { this.threshold = threshold; return this; }
        /**
         * setDistance stores into horizontalAccuracy and setAccuracy into verticalAccuracy, so
         * getHorizontalAccuracy returns the distance that was set.
         */
        public ScoreResultBuilder setDistance(float distance) { this.horizontalAccuracy = distance; return this; }
        public ScoreResultBuilder setAccuracy(float accuracy) { this.verticalAccuracy = accuracy; return this; }
        public ScoreResultBuilder setLabel(String label) { this.label = label; return this; }
        public ScoreResultBuilder setCount(Integer count) { this.count = count; return this; }

        public ScoreResult build() { return new ScoreResult(this); }
    }
}

/*
 * Scores how alike two sessions' cell observations are. Each side's cells become a map from Quad
 * to dBm, and shared weight divided by total weight gives a ratio from 0 to 1. That ratio is
 * mapped piecewise around the threshold and clamped to plus or minus scoreLimit to give the
 * confidence. Every result carries status 2; a full result is built only when both sessions have
 * non-empty cell lists.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SimilarityScorer implements Scorer {

    public static final int VERSION = 1;
    private final double scoreLimit;
    private final float threshold;
    private final double highBound;
    private final double lowBound;

    private SimilarityScorer(Builder builder) {
        this.scoreLimit = builder.scoreLimit;
        this.threshold = builder.threshold;
        this.highBound = builder.highBound;
        this.lowBound = builder.lowBound;
    }

    /**
     * Adds the weights of every entry on both sides, giving the denominator of the similarity
     * ratio.
     */
    private double sumWeights(Map<Quad, Integer> first, Map<Quad, Integer> second) {
        double total = 0;

        ArrayList<Integer> signals = new ArrayList<Integer>(first.values());
        signals.addAll(second.values());

        for (Integer cell : signals) {
            total += weightOf(cell);
        }
        return total;
    }

    /**
     * With one or no cells on the smaller side, the result is 0. Read as slope and intercept, the
     * coefficients send a score equal to threshold to 0, lowBound to -1 and highBound to 1, before
     * clamping to plus or minus scoreLimit.
     */
    private double clampedScore(double score, int count) {
        if (count <= 1) {
            return 0;
        }

        double mappedScore;
        if (score <= threshold) {
            double bound = lowBound - threshold;
            mappedScore = MathUtil.linear(-1 / bound, threshold / bound, score);
        } else {
            double bound = highBound - threshold;
            mappedScore = MathUtil.linear(1 / bound, -threshold / bound, score);
        }

        return MathUtil.clamp(mappedScore, -scoreLimit, scoreLimit);
    }

    /**
     * Stronger signals weigh more: -60 dBm gives 2^-6 = 0.015625 and -70 dBm gives 2^-7 =
     * 0.0078125.
     */
    private double weightOf(int value) {
        return Math.pow(2D, value / 10.0);
    }

    /**
     * Example: a = {X:-60, Y:-80} and b = {X:-60, Z:-70}. The shared weight is 0.03125 and the
     * total is 0.04296875, so the ratio is about 0.727. Identical sets give 1, disjoint sets give
     * 0, and zero total weight gives 0.
     */
    private double similarity(Collection<CellSignal> a, Collection<CellSignal> b) {
        Map<Quad, Integer> aMap = toCountMap(a);
        Map<Quad, Integer> bMap = toCountMap(b);

        double similarity = sharedWeight(aMap, bMap);
        double weights = sumWeights(aMap, bMap);

        return weights != 0 ? similarity / weights : 0;
    }

    /**
     * Each key present on both sides adds both sides' weights, so the shared weight can never
     * exceed sumWeights.
     */
    private double sharedWeight(Map<Quad, Integer> first, Map<Quad, Integer> second) {
        double weight = 0;
        for (Quad key : first.keySet()) {
            if (second.containsKey(key)) {
                weight += weightOf(first.get(key)) + weightOf(second.get(key));
            }
        }
        return weight;
    }

    /**
     * Stores each cell's dBm under its Quad; when two cells share a Quad, the later one replaces
     * the earlier.
     */
    private Map<Quad, Integer> toCountMap(Collection<CellSignal> value) {
        Map<Quad, Integer> map = new HashMap<Quad, Integer>();

        for (CellSignal cell : value) {
            map.put(Quad.fromSource(cell), cell.getDbm());
        }

        return map;
    }

    @NonNull
    @Override
    public ScoreResult score(SessionInfo2 first, SessionInfo2 second) {
        if (first != null && second != null) {
            EventBatch3 aInfo = first.getSensorInfo();
            EventBatch3 bInfo = second.getSensorInfo();

            if (aInfo != null && bInfo != null) {
                Collection<CellSignal> a = aInfo.getItems();
                Collection<CellSignal> b = bInfo.getItems();

                if (a != null && b != null && !a.isEmpty() && !b.isEmpty()) {
                    // Uses the raw list sizes, counted before duplicate Quads collapse in
                    // toCountMap.
                    int count = Math.min(a.size(), b.size());
                    double score = similarity(a, b);
                    double confidence = clampedScore(score, count);
                    // Requires both a raw ratio above the threshold and a positive confidence, so
                    // sides with a single cell are never marked similar.
                    boolean isSimilar = score > threshold && confidence > 0;

                    return new ScoreResult.ScoreResultBuilder()
                            .setStatus(2)
                            .setSimilar(isSimilar)
                            .setConfidence(Rounding.round(confidence))
                            .setScore(score)
                            .setCount(count)
                            .build();
                } else {
                    // Missing or empty cell lists give a bare status-2 result with no score.
                    return ScoreResult.forStatus(2);
                }
            }
        }

        return ScoreResult.forStatus(2);
    }

    /**
     * Any bound or limit left unset stays 0.
     */
    public static class Builder {
        private double scoreLimit;
        private float threshold;
        private double highBound;
        private double lowBound;

        public Builder setLowBound(double v) {
            lowBound = v;
            return this;
        }

        public Builder setHighBound(double v) {
            highBound = v;
            return this;
        }

        public Builder setThreshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public SimilarityScorer build() {
            return new SimilarityScorer(this);
        }

        public Builder setScoreLimit(double v) {
            scoreLimit = v;
            return this;
        }
    }
}

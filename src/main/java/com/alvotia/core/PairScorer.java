/*
 * Scores how near two sessions' reported locations are, giving a value in [-1, 1] that is
 * non-negative within the threshold distance and non-positive beyond it. score reads context data
 * from each session's device signals and measures the distance with GeoUtil. It scales
 * distanceWeight by the mean accuracy curve, then caps the result at ±limit through applyPenalty.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class PairScorer implements Scorer {
    /**
     * Distances at which distanceWeight reaches -1 (far) and 1 (near) for a threshold lying
     * between them.
     */
    private static final float RANGE_FAR = 500.0f;
    private static final float RANGE_NEAR = 50.0f;
    private final double limit;
    private final float threshold;

    public PairScorer(float threshold, double limit) {
        this.threshold = threshold;
        this.limit = limit;
    }

    /**
     * Below the threshold the weight falls across threshold-50, above it across 500-threshold;
     * reading linear as slope*x+intercept like curve, threshold 100 gives 1 at 50, 0 at 100, -0.5
     * at 300, and 2 at 0, clamped to 1.
     */
    private double distanceWeight(float distance) {
        float threshold = this.threshold;
        float range = distance <= threshold ? threshold - RANGE_NEAR : RANGE_FAR - threshold;
        return MathUtil.clamp(MathUtil.linear(-1.0d / range, threshold / range, distance), -1.0d, 1.0d);
    }

    /**
     * Caps the score only when a SIM sample is flagged; with limit 0.3, 0.8 becomes 0.3 and -0.9
     * becomes -0.3.
     */
    private double applyPenalty(double score, Sample first, Sample second) {
        if (second == null && first == null) {
            return score;
        }
        return (isFlagged(first) || isFlagged(second)) ? MathUtil.clamp(score, -limit, limit) : score;
    }

    // Maps an accuracy linearly from 1 at 50 down to 0 at 500.
    private double curve(float accuracy) {
        return MathUtil.clamp(MathUtil.linear(-0.0022222222222222222, 1.1111111111111112, accuracy), 0.0d, 1.0d);
    }

    /**
     * Both curves lie in [0, 1], so the sign comes only from distanceWeight; accuracies 50 and 500
     * halve it.
     */
    private double averageCurve(float distance, float firstAccuracy, float secondAccuracy) {
        return (curve(firstAccuracy) + curve(secondAccuracy)) * 0.5d * distanceWeight(distance);
    }

    private boolean isFlagged(Sample sample) {
        return sample != null && 1 == sample.getCount();
    }

    @Override
    @NonNull
    public ScoreResult score(SessionInfo2 first, SessionInfo2 second) {
        // Missing data at any level returns a bare withCode(1) result with no distance or score
        // set.
        if (first == null || second == null) {
            return ScoreResult.withCode(1);
        }
        LocationDetail deviceSignals = first.getDeviceSignals();
        LocationDetail deviceSignals2 = second.getDeviceSignals();
        if (deviceSignals == null || deviceSignals2 == null) {
            return ScoreResult.withCode(1);
        }
        ContextData contextData = deviceSignals.getContextData();
        ContextData contextData2 = deviceSignals2.getContextData();
        if (contextData == null || contextData2 == null) {
            return ScoreResult.withCode(1);
        }
        float accuracy = contextData.getAccuracy();
        float accuracy2 = contextData2.getAccuracy();
        float meanAccuracy = (accuracy + accuracy2) * 0.5f;
        float distance = GeoUtil.distance(contextData.getLatitude(), contextData.getLongitude(), contextData2.getLatitude(), contextData2.getLongitude());

        return new ScoreResult.ScoreResultBuilder()
                .setCode(1)
                .setWithinThreshold(distance <= threshold)
                .setDistance(distance)
                .setAccuracy(meanAccuracy)
                .setScore(Rounding.round(applyPenalty(averageCurve(distance, accuracy, accuracy2), first.getSimInfo(), second.getSimInfo()))).build();
    }
}

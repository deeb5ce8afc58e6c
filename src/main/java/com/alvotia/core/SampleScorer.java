package com.alvotia.core;

/**
 * Scores how many samples the recent session gathered at its place: the share of {@code maxSamples}
 * reached counts for staying.
 */
public class SampleScorer implements Scorer {
    private static final String LABEL = "samples";
    private final int maxSamples;

    public SampleScorer(int maxSamples) {
        this.maxSamples = maxSamples;
    }

    @Override
    public ScoreResult score(SessionInfo2 first, SessionInfo2 second) {
        if (second == null || second.getSimInfo() == null || maxSamples <= 0) {
            return ScoreResult.withCode(3);
        }
        int count = second.getSimInfo().getCount();
        return new ScoreResult.ScoreResultBuilder()
                .setCode(3)
                .setScore(Rounding.round(Math.min(count, maxSamples) / (double) maxSamples))
                .setLabel(LABEL)
                .setCount(count)
                .build();
    }
}

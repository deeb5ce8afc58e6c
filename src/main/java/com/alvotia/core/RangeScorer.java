package com.alvotia.core;

import java.util.Collection;

/**
 * Scores cell signals by strength: the share (in percent) of signals in the strong range minus the
 * share in the weak range; 0 when none falls in either or both balance.
 */
public class RangeScorer {
    private final IntRange strongRange;
    private final IntRange weakRange;

    public RangeScorer(IntRange strongRange, IntRange weakRange) {
        this.strongRange = strongRange;
        this.weakRange = weakRange;
    }

    public int score(Collection<CellSignal> signals) {
        if (signals == null || signals.isEmpty()) {
            return 0;
        }
        int balance = 0;
        for (CellSignal signal : signals) {
            if (strongRange.contains(signal.getDbm())) {
                balance++;
            } else if (weakRange.contains(signal.getDbm())) {
                balance--;
            }
        }
        return balance * 100 / signals.size();
    }
}

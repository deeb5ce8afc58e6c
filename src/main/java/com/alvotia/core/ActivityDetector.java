package com.alvotia.core;

/**
 * Scores a wifi scan by its strongest access point, with the signal ranges the cell signals use:
 * in the strong range +100, in the weak range -100, otherwise no score (0).
 */
public class ActivityDetector {
    private static final IntRange WEAK_RANGE = IntRange.of(-110, -90);
    private static final IntRange STRONG_RANGE = IntRange.of(-70, -50);
    private final IntRange strongRange;
    private final IntRange weakRange;

    public ActivityDetector(ConfigStore config) {
        strongRange = config.getRange(ConfigKeys.STRONG_SIGNAL_RANGE, STRONG_RANGE);
        weakRange = config.getRange(ConfigKeys.WEAK_SIGNAL_RANGE, WEAK_RANGE);
    }

    public int detect(LocationFix fix) {
        if (strongRange.contains(fix.getRssi())) {
            return 100;
        }
        return weakRange.contains(fix.getRssi()) ? -100 : 0;
    }
}

package com.alvotia.core;

import com.google.android.gms.location.DetectedActivity;

/**
 * Scores an activity recognition result (type as priority, confidence as maxAgeSeconds, see
 * {@link MessageParser}): below the confidence threshold, or of no known motion, it gives no score (0);
 * standing still counts for staying (+confidence), any motion for moving (-confidence).
 */
public class SignalScorer {
    private final int threshold;

    public SignalScorer(int threshold) {
        this.threshold = threshold;
    }

    public int score(LocationRequestConfig result) {
        if (result == null || result.getMaxAgeSeconds() < threshold) {
            return 0;
        }
        switch (result.getPriority()) {
            case DetectedActivity.STILL:
                return result.getMaxAgeSeconds();
            case DetectedActivity.IN_VEHICLE:
            case DetectedActivity.ON_BICYCLE:
            case DetectedActivity.ON_FOOT:
            case DetectedActivity.WALKING:
            case DetectedActivity.RUNNING:
                return -result.getMaxAgeSeconds();
            default:
                return 0;
        }
    }
}

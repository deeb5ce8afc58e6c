package com.alvotia.core;

/** Scores two consecutive session samples: a positive weight for "same place", negative for "moved". */
public interface Scorer {
    ScoreResult score(SessionInfo2 first, SessionInfo2 second);
}

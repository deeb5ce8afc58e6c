package com.alvotia.core;

/** Bus event: the score the location component computed, and when. */
public class ResultEvent implements Event {
    private final int score;
    private final long timestamp;

    public ResultEvent(int score, long timestamp) {
        this.score = score;
        this.timestamp = timestamp;
    }
}

package com.alvotia.core;

/** Bus event: the prediction window check's result (1 inside the window, 0 outside). */
public class PredictionEvent implements Event {
    private final int result;

    public PredictionEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}

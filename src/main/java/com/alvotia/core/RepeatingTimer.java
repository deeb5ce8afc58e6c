package com.alvotia.core;

// A timer with its interval, the time between initialisations and its error listener (FpFactory.create).
public class RepeatingTimer {
    private final long timerInterval;
    private final long timeBetweenInit;
    private final ErrorListener2 errorListener;

    public RepeatingTimer(long timerInterval, long timeBetweenInit, ErrorListener2 errorListener) {
        this.timerInterval = timerInterval;
        this.timeBetweenInit = timeBetweenInit;
        this.errorListener = errorListener;
    }
}

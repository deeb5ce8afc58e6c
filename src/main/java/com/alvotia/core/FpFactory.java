/*
 * Each call creates a new RepeatingTimer and passes the interval, the time between inits and the
 * error listener through unchanged.
 */
package com.alvotia.core;

public class FpFactory {
    public RepeatingTimer create(long timerInterval, long timeBetweenInit, ErrorListener2 errorListener) {
        return new RepeatingTimer(timerInterval, timeBetweenInit, errorListener);
    }
}

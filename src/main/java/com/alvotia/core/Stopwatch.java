package com.alvotia.core;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * Utility class to measure elapsed time.
 */
public class Stopwatch {
    public long stopTime;
    public long startTime;
    public boolean running;

    public Stopwatch() {
        reset();
    }

    /**
     * Clear all state stored in this stopwatch. State is defined as all the past timings.
     */
    public synchronized void reset() {
        startTime = 0;
        stopTime = 0;
        running = false;
    }

    /**
     * Times are taken from SystemClock.elapsedRealtime(), the time that has passed since boot.
     *
     * @return the number of milliseconds elapsed between the last start call to this stop watch and
     * the stop call that followed it. If the stop watch is still running, this will return
     * the time that has passed since the last start call until now.
     */
    public synchronized long getElapsedMillis() {
        //noinspection ConstantConditions
        long elapsed = running ? SystemClock.elapsedRealtime() : stopTime;
        return elapsed - startTime;
    }

    /**
     * Returns the elapsed time for this stopwatch, which is the time between the last start
     * call and the stop call that followed it.
     *
     * @param desiredUnit a TimeUnit you wish to receive as a result. The available TimeUnits are
     *                    defined in java.util.concurrent.TimeUnit
     * @return the resulting time in desiredUnit
     */
    public long getElapsed(TimeUnit desiredUnit) {
        final long elapsedMillis = getElapsedMillis();
        return desiredUnit.convert(elapsedMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Starts or restarts the stop watch. If the stopwatch is already running (thus you previously
     * called start(), but not stop()), then start() has no effect on timings. If the stopwatch is
     * not yet running or has been stopped, start() will start the internal start time.
     */
    public synchronized void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Stores the stop time for this last interval. If the stop watch has
     * already been stopped, further calls to stop() have no effect.
     */
    public synchronized void stop() {
        if (running) {
            running = false;
            stopTime = SystemClock.elapsedRealtime();
        }
    }
}

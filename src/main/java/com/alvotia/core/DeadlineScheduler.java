/*
 * Runs a ScanTask once, after a deadline that extend can push later any number of times. Instead
 * of one timer for the whole delay, checkDeadline re-arms itself for the smaller of the time left
 * and windowMs, so a later extend only has to move deadlineMs. Timers and the task go to the
 * LooperThread when one is given, otherwise to a Dispatcher on the background executor; the
 * synchronized methods share deadlineMs and scheduled.
 */
package com.alvotia.core;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class DeadlineScheduler {
    /**
     * Lower bound of the re-check interval, in milliseconds.
     */
    private static final long MIN_WINDOW_MS = 10000L;
    private Dispatcher dispatcher;
    private LooperThread looper;
    private long deadlineMs;
    private boolean scheduled;
    private ScanTask task;
    private Runnable timeoutTask;
    private long windowMs;

    public DeadlineScheduler(ScanTask task) {
        this(null, task);
    }

    public DeadlineScheduler(LooperThread looper, ScanTask task) {
        this.looper = looper;
        this.task = task;
        this.timeoutTask = new Runnable() {
            @Override
            public void run() {
                checkDeadline();
            }
        };
    }

    private void postTask() {
        if (looper != null) {
            looper.post(task);
        } else {
            dispatcher = Dispatcher.builder()
                .executor(ExecutorType.getBackgroundExecutor())
                .task(task)
                .build();
        }
    }

    /**
     * Example: after extend(60000) the window is max(6000, 10000) = 10000, so the first check
     * waits 10000 ms although 60000 remain; once the deadline passes the result is zero or
     * negative.
     */
    private long remainingMs() {
        final long timeLeftMs = deadlineMs - SystemClock.elapsedRealtime();
        return Math.min(timeLeftMs, windowMs);
    }

    private void schedule(long timeoutMs, TimeUnit timeoutUnit) {
        if (looper != null) {
            looper.postDelayed(timeoutTask, timeoutMs, timeoutUnit);
        } else {
            dispatcher = Dispatcher.builder()
                .executor(ExecutorType.getBackgroundExecutor())
                .task(timeoutTask)
                .delay(timeoutUnit.toMillis(timeoutMs))
                .build();
        }
    }

    // Re-checks at most every windowMs and posts the task once the deadline has passed
    private synchronized void checkDeadline() {
        final long remainingMs = remainingMs();
        // Zero marks a cancelled or already fired deadline; then no task is posted and the chain
        // stops.
        if (deadlineMs != 0) {
            if (remainingMs > 0) {
                schedule(remainingMs, TimeUnit.MILLISECONDS);
                return;
            } else {
                // Cleared before posting so no later check in the chain posts the task a second
                // time.
                deadlineMs = 0;
                postTask();
            }
        }
        scheduled = false;
    }

    public synchronized void extend(long timeoutMs) {
        this.deadlineMs = SystemClock.elapsedRealtime() + timeoutMs;
        this.windowMs = Math.max(timeoutMs / 10, MIN_WINDOW_MS);
        // While a chain is running, further extend calls only move the deadline instead of
        // starting extra timers.
        if (!scheduled) {
            scheduled = true;
            checkDeadline();
        }
    }

    public synchronized void cancel() {
        this.deadlineMs = 0;
        if (task != null) {
            task.cancel();
        }
        // With a looper no dispatcher is created, so a pending check still runs, finds deadlineMs
        // at 0 and clears scheduled itself.
        if (dispatcher != null) {
            dispatcher.cancel();
            scheduled = false;
        }
    }
}

/*
 * One-shot timer that runs a task on the background executor after a delay, with pause and resume
 * that carry over the remaining time. schedule records the start on the monotonic elapsedRealtime
 * clock and hands this object to a Dispatcher. run clears scheduled and sets fired under the
 * instance lock, then calls the task outside it. Every state change takes that same lock.
 */
package com.alvotia.core;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public class DelayedRunnable implements Runnable {

    private Dispatcher future;

    private boolean scheduled;
    private boolean fired;

    private Runnable task;
    private long delayMillis;

    private long startTime;

    public synchronized boolean cancel() {
        final boolean result = !fired;
        if (result) stop();

        return result;
    }

    public synchronized boolean hasFired() {
        return fired;
    }

    public synchronized boolean schedule(@NonNull Runnable task, long delay, @NonNull TimeUnit timeUnit) {
        // Refuses a second start or a non-positive delay. So resume returns false after the full
        // delay has elapsed, or after stop has zeroed it.
        if (scheduled || delay <= 0) return false;

        this.task = task;
        scheduled = true;
        fired = false;

        startTime = SystemClock.elapsedRealtime();

        delayMillis = (timeUnit != TimeUnit.MILLISECONDS)
                ? timeUnit.toMillis(delay)
                : delay;

        future = Dispatcher.builder()
                .withExecutorService(ExecutorType.getBackgroundExecutor())
                .withRunnable(this)
                .withInitialDelay(delayMillis)
                .build();

        return true;
    }

    public synchronized boolean isScheduled() {
        return scheduled;
    }

    public synchronized boolean pause() {
        if (!scheduled) return false;

        this.scheduled = false;
        this.future.cancel();

        final long elapsedTime = SystemClock.elapsedRealtime() - startTime;
        // Keeps the unspent time. For example, a 60000 ms delay paused after 15000 ms resumes with
        // 45000 ms.
        this.delayMillis = Math.max(0, delayMillis - elapsedTime);

        return true;
    }

    public synchronized boolean resume() {
        return schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized boolean stop() {
        if (!scheduled) return false;

        if (future != null) {
            future.cancel();
        }

        scheduled = false;
        delayMillis = 0;

        return true;
    }

    @Override
    public void run() {
        synchronized (this) {
            // If run is still invoked after stop or pause, it returns here without running the
            // task.
            if (!scheduled) return;

            this.scheduled = false;
            this.fired = true;
        }

        if (task != null) {
            task.run();
        }
    }

    public synchronized boolean reset() {
        if (scheduled) return false;

        this.delayMillis = 0L;
        this.fired = false;
        this.startTime = 0L;

        return true;
    }
}

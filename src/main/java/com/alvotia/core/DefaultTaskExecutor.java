/*
 * Runs submitted tasks on the background pool, first waiting the timer's timeout when it is
 * positive by scheduling a hand-off. When the timer also has a positive interval and a callback, a
 * separate check at timeout plus interval reports a TimeoutException to the callback if the task
 * has not finished.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// Runs tasks on the background pool (after the timer's delay); a timer interval is a timeout reported
// to the timer's callback when the task has not finished by then.
public class DefaultTaskExecutor implements TaskExecutor {

    @Override
    public void execute(@NonNull Runnable runnable) {
        executeWith(runnable, new RequestTimer());
    }

    @Override
    public void executeWith(@NonNull Runnable task, @NonNull final RequestTimer timer) {
        final ExecutorHolder holder = ExecutorType.getBackgroundExecutor();
        // Wrapping in FutureTask lets the timeout check ask isDone; a task that throws also counts
        // as done.
        final FutureTask<Void> work = new FutureTask<>(task, null);
        if (timer.getTimeout() > 0) {
            // The scheduled pool only starts the hand-off, which moves the task to the regular
            // executor so scheduler threads are not held by long work.
            holder.getScheduledExecutor().schedule(handOff(holder, work), timer.getTimeout(), TimeUnit.MILLISECONDS);
        } else {
            holder.getExecutor().execute(work);
        }
        if (timer.getInterval() > 0 && timer.getCallback() != null) {
            // Example: timeout 500 and interval 2000 check at 2500 ms after submission and call
            // onError only if the task is still running.
            ExecutorType.getTimeoutExecutor().getScheduledExecutor().schedule(new Runnable() {
                @Override
                public void run() {
                    if (!work.isDone()) {
                        timer.getCallback().onError(new TimeoutException());
                    }
                }
            }, timer.getTimeout() + timer.getInterval(), TimeUnit.MILLISECONDS);
        }
    }

    private static Runnable handOff(final ExecutorHolder holder, final Runnable task) {
        return new Runnable() {
            @Override
            public void run() {
                holder.getExecutor().execute(task);
            }
        };
    }
}

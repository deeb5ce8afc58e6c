/*
 * Runs tasks on executors taken from an ExecutorHolder or a TaskExecutor. A Request collects a
 * task, a success function, an error callback and an exception handler. submit wraps these with
 * runnableOf and runs the result once, with a latch that await can block on. Builder instead
 * schedules on the holder's scheduled executor, and each firing hands the same body to the
 * holder's executor. The Dispatcher that build returns keeps the ScheduledFuture, so cancel stops
 * future runs. The shared instance has no future.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

// Hands work to the SDK's executors: one-shot work through getInstance().on(..), delayed or repeating
// work through builder().
public class Dispatcher implements Handle {

    /**
     * The shared instance has a null future, so cancel and stop on it do nothing.
     */
    private static final Dispatcher INSTANCE = new Dispatcher(null);

    private final ScheduledFuture<?> future;

    private Dispatcher(ScheduledFuture<?> future) {
        this.future = future;
    }

    public static Dispatcher getInstance() {
        return INSTANCE;
    }

    public static Dispatcher get() {
        return INSTANCE;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every call returns a new Request bound to the holder's executor; nothing is shared between
     * requests.
     */
    public <T> Request<T> on(@NonNull ExecutorHolder holder) {
        return new Request<>(holder.getExecutor());
    }

    public <T> Request<T> onExecutor(@NonNull ExecutorHolder holder) {
        return on(holder);
    }

    /**
     * Adapts the TaskExecutor to an Executor, so Request only has to deal with Executor.
     */
    public <T> Request<T> dispatch(@NonNull final TaskExecutor executor) {
        return new Request<>(new Executor() {
            @Override
            public void execute(Runnable command) {
                executor.execute(command);
            }
        });
    }

    /**
     * Bypasses Request: it sends no error callback or handler, so an exception thrown by the task
     * stays inside the returned Future.
     */
    public Future<?> submit(@NonNull Runnable task) {
        return ExecutorType.getBackgroundExecutor().getExecutor().submit(task);
    }

    public void cancel() {
        if (future != null) {
            // cancel(false) does not interrupt a run already in progress; it only stops a pending
            // or repeating hand-off.
            future.cancel(false);
        }
    }

    public void stop() {
        cancel();
    }

    private static <T> Callable<T> callableOf(final Function<Void, T> task) {
        return new Callable<T>() {
            @Override
            public T call() throws Exception {
                // The function always gets null as its Void input.
                return task.apply(null);
            }
        };
    }

    private static Callable<Object> callableOf(final Runnable task) {
        return new Callable<Object>() {
            @Override
            public Object call() {
                task.run();
                // A Runnable has no result, so the success function receives null.
                return null;
            }
        };
    }

    // Runs the task, then hands its result to the success function or its failure to the error callback.
    private static <T> Runnable runnableOf(final Callable<T> task, final Function<T, ?> success,
                                           final ErrorCallback error,
                                           final Thread.UncaughtExceptionHandler handler) {
        return new Runnable() {
            @Override
            public void run() {
                T result;
                try {
                    // Throwable is caught, Errors included. A null task fails here with a
                    // NullPointerException and takes the same path. The error callback is used
                    // first, then the handler, and if neither is set the failure is dropped.
                    result = task.call();
                } catch (Throwable t) {
                    if (error != null) {
                        error.onError(t);
                    } else if (handler != null) {
                        handler.uncaughtException(Thread.currentThread(), t);
                    }
                    // Returning here means the success function never runs after a failed task.
                    return;
                }
                if (success != null) {
                    try {
                        // An exception from the success function goes down the same error path, so
                        // the error callback can see either kind of failure.
                        success.apply(result);
                    } catch (Throwable t) {
                        if (error != null) {
                            error.onError(t);
                        } else if (handler != null) {
                            handler.uncaughtException(Thread.currentThread(), t);
                        }
                    }
                }
            }
        };
    }

    public static class Request<T> {
        private final Executor executor;
        /**
         * Stays null until task, withTask or then(Runnable) is called; submitting without one
         * reports a NullPointerException through the error path.
         */
        private Callable<T> task;
        private Function<T, ?> success;
        private ErrorCallback error;
        private Thread.UncaughtExceptionHandler exceptionHandler;
        private CountDownLatch done;

        Request(Executor executor) {
            this.executor = executor;
        }

        /**
         * The raw Function is cast without a check, so a wrong result type only shows up when the
         * success function uses the result.
         */
        @SuppressWarnings("unchecked")
        public Request<T> task(@NonNull Function task) {
            this.task = callableOf((Function<Void, T>) task);
            return this;
        }

        public Request<T> withTask(@NonNull Function<Void, ?> task) {
            return task(task);
        }

        /**
         * Builds a new request on the same executor with this task; only the exception handler
         * carries over, not the success function or the error callback.
         */
        public <R> Request<R> supply(@NonNull Function<Void, R> task) {
            Request<R> request = new Request<>(executor);
            request.task = callableOf(task);
            request.exceptionHandler = exceptionHandler;
            return request;
        }

        @SuppressWarnings("unchecked")
        public Request<T> then(@NonNull Runnable task) {
            // Replaces any task set earlier instead of running after it; the Runnable becomes a
            // callable that returns null.
            this.task = (Callable<T>) callableOf(task);
            return this;
        }

        /**
         * Sets the success function; a later call replaces it.
         */
        public Request<T> then(@NonNull Function<T, ?> success) {
            this.success = success;
            return this;
        }

        public Request<T> onError(@NonNull ErrorCallback error) {
            this.error = error;
            return this;
        }

        public Request<T> withExceptionHandler(Thread.UncaughtExceptionHandler handler) {
            this.exceptionHandler = handler;
            return this;
        }

        public Request<T> tag(Object tag) {
            return this;
        }

        /**
         * The body is built from the fields as they are right now, so settings changed after
         * submit do not affect this run. Each submit makes a new latch, so await waits only for
         * the latest submission.
         */
        public Request<T> submit() {
            final Runnable body = runnableOf(task, success, error, exceptionHandler);
            final CountDownLatch latch = new CountDownLatch(1);
            this.done = latch;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        body.run();
                    } finally {
                        // The countdown is in finally, so await returns even if the body throws.
                        latch.countDown();
                    }
                }
            });
            return this;
        }

        /**
         * Sets the task and submits in one step.
         */
        public Request<T> submit(@NonNull Function<Void, ?> task) {
            return task(task).submit();
        }

        public void start() {
            submit();
        }

        public void run() {
            submit();
        }

        // Waits until the submitted work has run.
        public void await() {
            // Before any submit, done is null and await returns at once. On interrupt it restores
            // the flag and returns without waiting for the work.
            try {
                if (done != null) {
                    done.await();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    // Delayed (delay) or repeating (interval) work on an executor's scheduler; the work itself runs on
    // the executor.
    public static class Builder {
        /**
         * build calls holder.getExecutor(), so executor must be called before build.
         */
        private ExecutorHolder holder;
        private Callable<?> task;
        private Function success;
        private ErrorCallback error;
        /**
         * Defaults to 0, so the first run is scheduled at once.
         */
        private long delayMs;
        /**
         * A value above 0 makes the work repeat at a fixed rate; 0 or a negative value runs it
         * once.
         */
        private long intervalMs;

        public Builder executor(@NonNull ExecutorHolder holder) {
            this.holder = holder;
            return this;
        }

        public Builder setExecutor(@NonNull ExecutorHolder holder) {
            return executor(holder);
        }

        public Builder withExecutorService(@NonNull ExecutorHolder holder) {
            return executor(holder);
        }

        public Builder task(@NonNull Runnable task) {
            this.task = callableOf(task);
            return this;
        }

        public Builder task(@NonNull Function<Void, ?> task) {
            this.task = callableOf(task);
            return this;
        }

        public Builder setTask(@NonNull Runnable task) {
            return task(task);
        }

        public Builder withRunnable(@NonNull Runnable task) {
            return task(task);
        }

        public Builder onSuccess(@NonNull Function success) {
            this.success = success;
            return this;
        }

        public Builder onError(@NonNull ErrorCallback error) {
            this.error = error;
            return this;
        }

        public Builder delay(long delayMs) {
            this.delayMs = delayMs;
            return this;
        }

        public Builder withInitialDelay(long delayMs) {
            return delay(delayMs);
        }

        public Builder setIntervalMs(long intervalMs) {
            this.intervalMs = intervalMs;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Dispatcher build() {
            // The handler is null, so with no error callback set, a failing or missing task is
            // dropped without a report.
            final Runnable body = runnableOf((Callable<Object>) task, success, error, null);
            final Executor executor = holder.getExecutor();
            // The scheduler thread only hands off to the executor. For example, with a delay of
            // 500 and an interval of 1000, hand-offs happen at 0.5 s, 1.5 s, 2.5 s and so on, and
            // a run longer than the interval can overlap the next one.
            final Runnable handOff = new Runnable() {
                @Override
                public void run() {
                    executor.execute(body);
                }
            };
            ScheduledExecutorService scheduler = holder.getScheduledExecutor();
            ScheduledFuture<?> future = intervalMs > 0
                    ? scheduler.scheduleAtFixedRate(handOff, delayMs, intervalMs, TimeUnit.MILLISECONDS)
                    : scheduler.schedule(handOff, delayMs, TimeUnit.MILLISECONDS);
            // The new Dispatcher holds this future, so its cancel or stop ends the schedule.
            return new Dispatcher(future);
        }
    }
}

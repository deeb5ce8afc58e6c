/*
 * Runs a Function on a TaskExecutor under a RequestTimer and reports the outcome to a
 * ResultCallback at most once. The Builder supplies executor, dispatcher and timeout; the runner
 * keeps that builder, and its setters write to both, so copy() yields a fresh runner with the
 * current settings. A shared AtomicBoolean lets the first of success, failure, timer error or
 * cancel end a run, after which execute does nothing; another run needs copy().
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class TaskRunner {
    /**
     * The same Builder object the runner was built from; setters on the runner mutate it, which a
     * caller still holding that builder will see.
     */
    private final Builder config;
    private TaskExecutor dispatcher;
    private Function executor;
    private ScanTask job;
    private long timeout;
    /**
     * Once true it stays true; only the constructor creates a false flag.
     */
    private final AtomicBoolean done;

    public static class Builder {
        private TaskExecutor dispatcher = null;
        private Function executor = null;
        private long timeout = 0L;

        public Builder withTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder withExecutor(Function executor) {
            this.executor = executor;
            return this;
        }

        public Function getExecutor() {
            return executor;
        }

        public long getTimeout() {
            return timeout;
        }

        public Builder withDispatcher(TaskExecutor dispatcher) {
            this.dispatcher = dispatcher;
            return this;
        }

        /**
         * A null task sets the executor to null rather than keeping the previous one; withCallable
         * does the same and discards the callable's result.
         */
        public Builder withRunnable(Runnable task) {
            VoidTask t = null;
            if (task != null) {
                t = new VoidTask() {
                    @Override
                    public void execute() {
                        task.run();
                    }
                };
            }
            this.executor = t;
            return this;
        }

        public Builder withCallable(Callable task) {
            VoidTask t = null;
            if (task != null) {
                t = new VoidTask() {
                    @Override
                    public void execute() throws Exception {
                        task.call();
                    }
                };
            }
            this.executor = t;
            return this;
        }

        public TaskRunner build() {
            return new TaskRunner(this);
        }
    }

    public interface ResultCallback<T> {
        void onError(Throwable th);

        void onSuccess(T t);
    }

    private TaskRunner(Builder builder) {
        this.config = builder;
        this.executor = builder.executor;
        this.dispatcher = builder.dispatcher;
        this.timeout = builder.timeout;
        this.job = null;
        this.done = new AtomicBoolean(false);
    }

    // A zero timeout means "unset"; otherwise the smaller of both timeouts wins.
    private long resolveTimeout(long taskTimeout) {
        if (taskTimeout == 0) {
            return this.timeout;
        }
        long dispatcherTimeout = this.timeout;
        if (dispatcherTimeout == 0) {
            return taskTimeout;
        }
        return Math.min(dispatcherTimeout, taskTimeout);
    }

    public static Builder builder() {
        return new Builder();
    }

    private <T> void deliverResult(T result, ResultCallback callback) {
        // compareAndSet lets only the first finisher through; a later success, error or timer
        // report is dropped, and the flag flips even with a null callback.
        if (this.done.compareAndSet(false, true) && callback != null) {
            callback.onSuccess(result);
        }
    }

    private void deliverError(Throwable error, ResultCallback callback) {
        if (this.done.compareAndSet(false, true) && callback != null) {
            callback.onError(error);
        }
    }

    public void cancel() {
        ScanTask task = this.job;
        // Only an active job is cancelled; if the job has already finished or none was started,
        // done is left as it is.
        if (task != null && task.isActive()) {
            this.job.cancel();
            this.done.set(true);
        }
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
        this.config.withTimeout(timeout);
    }

    public void setExecutor(@NonNull Function executor) {
        this.executor = executor;
        this.config.withExecutor(executor);
    }

    public void setDispatcher(@NonNull TaskExecutor dispatcher) {
        this.dispatcher = dispatcher;
        this.config.withDispatcher(dispatcher);
    }

    public <T> void execute(final Object taskInput, boolean logEnabled, long taskTimeout, final ResultCallback callback) {
        // A finished or cancelled runner ignores further calls, and a second call before
        // completion replaces job, so cancel reaches only the newest task.
        if (!this.done.get()) {
            this.job = new ScanTask() {
                @Override
                public void run() {
                    try {
                        // Any Throwable from the executor, including errors, is routed to
                        // deliverError instead of escaping the job.
                        TaskRunner.this.deliverResult(TaskRunner.this.executor.apply(taskInput), callback);
                    } catch (Throwable t) {
                        TaskRunner.this.deliverError(t, callback);
                    }
                }
            };
            RequestTimer timer = new RequestTimer();
            // With runner timeout 5000 and taskTimeout 2000 the timer gets 2000; with taskTimeout
            // 0 it gets 5000.
            timer.setInterval(resolveTimeout(taskTimeout));
            timer.setEnabled(logEnabled);
            timer.setCallback(new RequestTimer.ErrorCallback() {
                @Override
                public void onError(Throwable error) {
                    TaskRunner.this.deliverError(error, callback);
                }
            });
            // dispatcher must be set, through the builder or setDispatcher, before execute.
            this.dispatcher.executeWith(this.job, timer);
        }
    }

    public <T> void execute(Object taskInput, boolean logEnabled, ResultCallback cb) {
        execute(taskInput, logEnabled, 0, cb);
    }

    public TaskRunner copy() {
        return new TaskRunner(this.config);
    }

    public Function getExecutor() {
        return this.executor;
    }

    public long getTimeout() {
        return this.timeout;
    }

    public boolean isDone() {
        return this.done.get();
    }

    public TaskExecutor getDispatcher() {
        return this.dispatcher;
    }
}

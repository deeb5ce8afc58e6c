/*
 * Pairs a named thread pool with a scheduler, and sets at construction whether the pool's idle
 * core threads may time out.
 */
package com.alvotia.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

// One named pool: an executor for the work and a scheduler that hands delayed work to it.
public class ExecutorHolder {
    private final String name;
    private final ExecutorService executor;
    private final ScheduledExecutorService scheduledExecutor;

    public ExecutorHolder(String name, ThreadPoolExecutor executor, ScheduledExecutorService scheduledExecutor,
                          boolean hasCoreThreadTimeout) {
        this.name = name;
        this.executor = executor;
        this.scheduledExecutor = scheduledExecutor;
        // With true, core threads left idle past the pool's keep-alive time end, so an idle pool
        // can shrink to no threads; ThreadPoolExecutor throws IllegalArgumentException if true is
        // passed while its keep-alive time is zero.
        executor.allowCoreThreadTimeOut(hasCoreThreadTimeout);
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public ScheduledExecutorService getScheduledExecutor() {
        return scheduledExecutor;
    }
}

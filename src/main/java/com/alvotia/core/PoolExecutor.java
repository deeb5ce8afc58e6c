/*
 * A ThreadPoolExecutor whose only fixed choice is the keep-alive: threads above corePoolSize that
 * stay idle for 60 seconds are ended, while the queue, thread factory and rejection handler come
 * from the caller.
 */
package com.alvotia.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PoolExecutor extends ThreadPoolExecutor {
    private static final long KEEP_ALIVE_SECONDS = 60L;

    public PoolExecutor(int corePoolSize, int maxPoolSize, BlockingQueue<Runnable> queue,
                        ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maxPoolSize, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, queue, threadFactory, handler);
    }
}

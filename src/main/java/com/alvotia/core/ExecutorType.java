/*
 * Holds the SDK's process-wide executors as static fields, built in the static initializer and
 * rebuilt by shutdownAll. Each of the three ExecutorHolder pools pairs a thread pool with a
 * scheduled executor, both using named threads and the BlockingRejectionHandler. The two unbounded
 * pools use a SynchronousQueue, so each task gets an idle or new thread, while the limited pool
 * caps threads at six behind a SingleItemQueue. Getters return whichever set is current, so a
 * holder cached before shutdownAll stays the shut-down instance.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorType {

    /**
     * These two are not in allExecutors, so shutdownAll never shuts them down; initialize only
     * replaces them.
     */
    private static TaskExecutor syncExecutor;
    private static TaskExecutor asyncExecutor;
    private static ExecutorHolder backgroundExecutor;
    private static ExecutorHolder limitedBackgroundExecutor;
    private static ExecutorHolder timeoutExecutor;
    private static List<ExecutorHolder> allExecutors;

    private static final String THREAD_NAME_PREFIX = "AlvotiaThreadPools";
    private static final long SHUTDOWN_TIMEOUT_MS = 1000L;

    static {
        initialize();
    }

    private ExecutorType() {}

    public static TaskExecutor getAsyncExecutor() {
        return asyncExecutor;
    }

    public static ExecutorHolder getBackgroundExecutor() {
        return backgroundExecutor;
    }

    /**
     * Core size 0 means no thread stays reserved once the pool is idle; every thread name starts
     * with the shared prefix plus the pool name.
     */
    private static ExecutorHolder createExecutor(String name,
                                                 int maxThreads,
                                                 BlockingQueue<Runnable> blockingQueue,
                                                 boolean hasCoreThreadTimeout) {
        PoolExecutor executor = new PoolExecutor(0, maxThreads, blockingQueue, new NamedThreadFactory(THREAD_NAME_PREFIX + name),
                new BlockingRejectionHandler());
        ExceptionReportingExecutor scheduledExecutor = new ExceptionReportingExecutor(1, new NamedThreadFactory(THREAD_NAME_PREFIX + name + "_Scheduled"),
                new BlockingRejectionHandler());
        return new ExecutorHolder(name, executor, scheduledExecutor, hasCoreThreadTimeout);
    }

    public static ExecutorHolder getLimitedBackgroundExecutor() {
        return limitedBackgroundExecutor;
    }

    public static TaskExecutor getSyncExecutor() {
        return syncExecutor;
    }

    public static ExecutorHolder getTimeoutExecutor() {
        return timeoutExecutor;
    }

    /**
     * Each pool and its scheduled executor get shutdownNow, which interrupts running tasks, then a
     * wait of up to 1000 ms, so three holders can take about 6 seconds; the awaitTermination
     * result is ignored. Afterwards initialize replaces every executor so the getters keep
     * working. An interrupt during a wait propagates and skips the rebuild.
     */
    public static void shutdownAll() throws InterruptedException {
        for (ExecutorHolder singleExecutor: allExecutors) {
            ExecutorService executorService =
                    singleExecutor.getExecutor();

            executorService.shutdownNow();
            executorService.awaitTermination(
                    SHUTDOWN_TIMEOUT_MS,
                    TimeUnit.MILLISECONDS);

            ScheduledExecutorService scheduledExecutorService =
                    singleExecutor.getScheduledExecutor();

            scheduledExecutorService.shutdownNow();
            scheduledExecutorService.awaitTermination(
                    SHUTDOWN_TIMEOUT_MS,
                    TimeUnit.MILLISECONDS);
        }

        initialize();
    }

    private static void initialize() {
        syncExecutor = new MainThreadExecutor();
        asyncExecutor = new DefaultTaskExecutor();

        // With no thread cap and a queue that holds nothing, a submit either hands off to an idle
        // thread or starts a new one.
        backgroundExecutor = createExecutor("_Background", Integer.MAX_VALUE, new SynchronousQueue<>(), true);
        // With core size 0 the first task is queued and a worker is started for it; a second is
        // also queued, a third is refused by SingleItemQueue, so a new thread is added, up to six.
        // Past that, the rejection handler blocks the caller.
        limitedBackgroundExecutor = createExecutor("_LimitedBackground", 6, new SingleItemQueue<>(), true);
        // Same shape as the background pool; only the hasCoreThreadTimeout flag given to
        // ExecutorHolder differs.
        timeoutExecutor = createExecutor("_Timeout", Integer.MAX_VALUE, new SynchronousQueue<>(), false);

        allExecutors = Arrays.asList(backgroundExecutor,
                limitedBackgroundExecutor,
                timeoutExecutor);
    }

    public static class SingleItemQueue<T> extends LinkedBlockingQueue<T> {

        private static final long SERIAL_VERSION_UID = -6903933921423432194L;

        private SingleItemQueue() {}

        // Refuses offers once two items are queued, so the pool adds threads up to its maximum.
        @Override
        public boolean offer(@NonNull T t) {
            return (size() <= 1) && super.offer(t);
        }
    }

    // Blocks the submitting thread until the rejected task fits into the queue; a shut-down executor refuses it.
    public static class BlockingRejectionHandler implements RejectedExecutionHandler {
        private BlockingRejectionHandler() {}

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            if (executor.isShutdown()) {
                throw new RejectedExecutionException("The executor has been shut down");
            }
            try {
                // put waits without limit for room; on a SynchronousQueue that means until a
                // worker takes the task. If interrupted, the task is not run and the thread's
                // interrupt status is restored for the caller.
                executor.getQueue().put(r);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}

/*
 * Runs tasks on a scheduled thread pool and makes failures from ordinary, submitted and scheduled
 * tasks visible instead of leaving them in a Future. After each run it pulls any exception out of
 * a completed Future and rethrows it as an unchecked throwable. Because it is thrown from
 * afterExecute, the worker thread ends and the error reaches that thread's uncaught exception
 * handler.
 */
package com.alvotia.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ExceptionReportingExecutor extends ScheduledThreadPoolExecutor {

	public ExceptionReportingExecutor(int corePoolSize, ThreadFactory threadFactory,
                                      RejectedExecutionHandler handler) {
		super(corePoolSize, threadFactory,handler);
		this.setKeepAliveTime(60, TimeUnit.SECONDS);
	}

	@Override
	public void afterExecute(Runnable r, Throwable t) {
		super.afterExecute(r, t);
		// Tasks given to submit or schedule are wrapped in a Future that stores their exception,
		// so t arrives null; the exception has to be read back from the Future.
		if ((t == null) && (r instanceof Future<?>)) {
			try {
				Future<?> future = (Future<?>) r;
				// A zero timeout never blocks. A one-shot task is already done here, so get
				// returns or throws at once. A periodic task has been reset for its next run, so
				// it times out and is ignored.
				future.get(0, TimeUnit.MILLISECONDS);
			} catch (ExecutionException e) {
				t = e.getCause();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt(); // ignore/reset
			} catch (TimeoutException | CancellationException ignored) {
			}
		}
		// Checked throwables are wrapped in a RuntimeException because afterExecute cannot declare
		// them; RuntimeException and Error are rethrown unchanged.
		if (t != null) {
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			} else if (t instanceof Error) {
				throw (Error) t;
			} else {
				throw new RuntimeException(t);
			}
		}
	}
}

/*
 * Shares one SqlDatabase among callers through a reference count and closes it after a quiet
 * period. acquire increments openCount, opens the helper on the first hold, and restarts a
 * 60-second DelayedRunnable that runs closeTask. release lowers the count, and the close only
 * happens once the count is back at zero. Failures caught in acquire, release, closeIfIdle and the
 * close task all go to resetDatabase, which closes the helper, zeroes the count, deletes the
 * database file and optionally reports the error.
 */
package com.alvotia.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AutoClosingDatabase {
    private final SqlDatabase helper;
    private final String databaseName;
    /**
     * Counts acquire calls not yet matched by release. release never takes it below zero, and
     * resetDatabase forces it to zero.
     */
    private final AtomicInteger openCount = new AtomicInteger();
    /**
     * Replaced on every acquire, so the idle period is measured from the latest acquire, not the
     * latest release.
     */
    private DelayedRunnable idleTimer;
    /**
     * Held weakly: once the handler is garbage collected, reportError drops errors without notice.
     */
    private WeakReference<Thread.UncaughtExceptionHandler> exceptionHandlerRef;
    private final boolean reportErrors;

    private static final String logTag = LogTags.classTag(AutoClosingDatabase.class);
    private static final int idleTimeoutSeconds = 60;

    // Closes the database when the idle timeout fires and nobody holds it open.
    private final Runnable closeTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Locks the outer instance so the zero-count check and close cannot interleave
                // with acquire or release.
                synchronized (AutoClosingDatabase.this) {
                    SdkChecks.checkNotOnUiThread("Database methods should not be called on the main thread");
                    if (openCount.intValue() == 0) {
                        if (helper != null && helper.isOpen()) {
                            helper.close();
                        }
                    }
                }
            } catch (Throwable t) {
                // Any failure here, including one from the main-thread check, goes to
                // resetDatabase, which deletes the database file.
                resetDatabase(t);
            }
        }
    };

    public AutoClosingDatabase(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int version, final Thread.UncaughtExceptionHandler exceptionHandler) {
        this(context, databaseName, factory, version, exceptionHandler, true);
    }

    public AutoClosingDatabase(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int version, final Thread.UncaughtExceptionHandler exceptionHandler, final boolean reportErrors) {
        ContextHolder.init(context);
        this.databaseName = databaseName;
        this.helper = new SqlDatabase(context, databaseName, factory, version);
        if (exceptionHandler != null) {
            this.exceptionHandlerRef = new WeakReference<>(exceptionHandler);
        }

        this.reportErrors = reportErrors;
    }

    private void reportError(Throwable throwable) {
        if (this.exceptionHandlerRef == null) {
            return;
        }

        final Thread.UncaughtExceptionHandler innerHandler = this.exceptionHandlerRef.get();
        if (innerHandler == null) {
            return;
        }

        innerHandler.uncaughtException(Thread.currentThread(), throwable);
    }

    // Closes the database right away when no caller holds it open.
    public void closeIfIdle() {
        synchronized (this) {
            try {
                SdkChecks.checkNotOnUiThread("Database methods should not be called on the main thread");
                if (openCount.intValue() == 0) {
                    if (helper != null && helper.isOpen()) {
                        helper.close();
                        synchronized (this) {
                            if (idleTimer != null) {
                                idleTimer.stop();
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                resetDatabase(t);
            }
        }
    }

    /**
     * Recovery for every caught failure in this class. It stops the helper and its timer, zeroes
     * the count so the next acquire reopens the helper, and deletes the file by name through the
     * application context. It then passes the original throwable to the handler when reportErrors
     * is set.
     */
    public final synchronized void resetDatabase(Throwable throwable) {
        try {
            if (helper != null && helper.isOpen()) {
                helper.close();
                if (idleTimer != null) {
                    idleTimer.stop();
                }
            }
            openCount.set(0);

            ContextHolder.getAppContext().deleteDatabase(this.databaseName);

            if (this.reportErrors) {
                reportError(throwable);
            }
        } catch (Throwable t) {
            // A failure during the reset itself is reported in place of the original throwable.
            if (this.reportErrors) {
                reportError(t);
            }
        }
    }

    public synchronized void release() {
        try {
            SdkChecks.checkNotOnUiThread("Database methods should not be called on the main thread");
            // Extra release calls are ignored at zero. A negative count would let a later acquire
            // reach only 0 instead of 1 and skip opening the helper.
            if (openCount.intValue() > 0) {
                openCount.decrementAndGet();
            }
        } catch (Throwable t) {
            resetDatabase(t);
        }
    }

    public void execute(EventDao event) {
        helper.execute(event);
    }

    public int getIdleTimeoutSeconds() {
        return idleTimeoutSeconds;
    }

    /**
     * Returns null after a failure, so callers must check the result. Each successful call needs a
     * matching release, or the idle task will never close the helper.
     */
    public synchronized SqlDatabase acquire() {
        try {
            SdkChecks.checkNotOnUiThread("Database methods should not be called on the main thread");

            if (openCount.incrementAndGet() == 1) {
                if (!helper.isOpen()) {
                    helper.open();
                }
            }
            if (idleTimer != null) {
                idleTimer.stop();
            }

            // Restarts the 60-second countdown. If it fires while the count is still above zero,
            // closeTask does nothing, and the helper stays open until a later acquire schedules
            // another countdown.
            idleTimer = new DelayedRunnable();
            idleTimer.schedule(closeTask, getIdleTimeoutSeconds(), TimeUnit.SECONDS);
            return helper;
        } catch (Throwable t) {
            resetDatabase(t);
            return null;
        }
    }
}

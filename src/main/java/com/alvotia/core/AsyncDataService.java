/*
 * Wraps a DbCallbacks store so that each operation runs as a task on the shared background
 * executor from ExecutorType, submitted through the Dispatcher singleton, and every public call
 * returns to the caller at once. Instances come from Builder, whose build checks that both the
 * store and an uncaught-exception handler are set. Tasks that report results (storeEvent,
 * loadByKeys, loadEvents) also register an error callback that hands the caller a failure value,
 * false or null, in place of a result. The remaining tasks report nothing and rely only on the
 * exception handler.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.List;

public class AsyncDataService {

    /**
     * Public and not final, so it can be replaced after construction; each task reads this field
     * when it runs, not when it was submitted.
     */
    public DbCallbacks service;

    /**
     * Attached to every submitted task through withExceptionHandler.
     */
    private final Thread.UncaughtExceptionHandler exceptionHandler;

    public AsyncDataService(Builder builder) {
        service = Builder.getService(builder);
        exceptionHandler = Builder.getExceptionHandler(builder);
    }

    /**
     * Deletes by type names in the background; no result or completion is reported to the caller.
     */
    public void deleteByTypes(final List<String> keys) {
        Dispatcher.getInstance().on(ExecutorType.getBackgroundExecutor()).withTask(new VoidTask() {
            @Override
            public void execute() {
                service.deleteByTypes(keys);
            }
        }).withExceptionHandler(exceptionHandler).submit();
    }

    /**
     * Runs the store's trimIfOverLimit in the background, with no callback.
     */
    public void flush() {
        Dispatcher.getInstance().on(ExecutorType.getBackgroundExecutor()).withTask(new VoidTask() {
            @Override
            public void execute() {
                service.trimIfOverLimit();
            }
        }).withExceptionHandler(exceptionHandler).submit();
    }

    /**
     * Reports true only when insertWithPolicy returns exactly 1; any other code, e.g. 0 or 2,
     * reports false, and so does an error routed to onError. A null callback is allowed and skips
     * reporting in both paths.
     */
    public void storeEvent(@NonNull final SignalSnapshot event, final BooleanCallback callback) {
        Dispatcher.getInstance().on(ExecutorType.getBackgroundExecutor()).withTask(new VoidTask() {
            @Override
            public void execute() {
                int storeEventResponseCode = service.insertWithPolicy(event);
                if (callback != null) {
                    callback.onResult(storeEventResponseCode == 1);
                }
            }
        }).onError(new ErrorCallback() {
            @Override
            public void onError(Throwable error) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        }).withExceptionHandler(exceptionHandler).submit();
    }

    public void removeKeys(final List<String> keys) {
        Dispatcher.getInstance().on(ExecutorType.getBackgroundExecutor()).withTask(new VoidTask() {
            @Override
            public void execute() {
                service.deleteByIds(keys);
            }
        }).withExceptionHandler(exceptionHandler).submit();
    }

    /**
     * Passes the snapshots found for the given ids to onKeyedEventsLoaded; on error the same
     * method receives null, so null marks failure.
     */
    public void loadByKeys(@NonNull final List<String> keys, final ResultCallback callback) {
        Dispatcher.getInstance().on(ExecutorType.getBackgroundExecutor()).withTask(new VoidTask() {
            @Override
            public void execute() {
                List<SignalSnapshot> dbEvents = service.getEventsByIds(keys);

                if (callback != null) {
                    callback.onKeyedEventsLoaded(dbEvents);
                }
            }
        }).onError(new ErrorCallback() {
            @Override
            public void onError(Throwable error) {
                if (callback != null) {
                    callback.onKeyedEventsLoaded(null);
                }
            }
        }).withExceptionHandler(exceptionHandler).submit();
    }

    /**
     * Fetches row size info through getEventSizes rather than full snapshots and delivers it to
     * onEventsLoaded; null signals an error.
     */
    public void loadEvents(final ResultCallback callback) {
        Dispatcher.getInstance().on(ExecutorType.getBackgroundExecutor()).withTask(new VoidTask() {
            @Override
            public void execute() {
                List<EventRowInfo> rowInfos = service.getEventSizes();

                if (callback != null) {
                    callback.onEventsLoaded(rowInfos);
                }
            }
        }).onError(new ErrorCallback() {
            @Override
            public void onError(Throwable error) {
                if (callback != null) {
                    callback.onEventsLoaded(null);
                }
            }
        }).withExceptionHandler(exceptionHandler).submit();
    }

    /**
     * Collects the two required collaborators; the static getters let the outer constructor read
     * the private fields.
     */
    public static class Builder {
        private DbCallbacks service;

        private Thread.UncaughtExceptionHandler exceptionHandler;

        public static Thread.UncaughtExceptionHandler getExceptionHandler(Builder builder) {
            return builder.exceptionHandler;
        }

        public static DbCallbacks getService(Builder builder) {
            return builder.service;
        }

        public Builder setService(DbCallbacks service) {
            this.service = service;
            return this;
        }

        public Builder setExceptionHandler(Thread.UncaughtExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        /**
         * Both fields go through SdkChecks.checkNotNull before the service is constructed.
         */
        public AsyncDataService build() {
            SdkChecks.checkNotNull(service);
            SdkChecks.checkNotNull(exceptionHandler);

            return new AsyncDataService(this);
        }
    }

    /**
     * One callback type serves both loadByKeys and loadEvents; each load invokes only its own
     * method, so an implementer can leave the other empty.
     */
    public interface ResultCallback {
        void onKeyedEventsLoaded(List<SignalSnapshot> events);

        void onEventsLoaded(List<EventRowInfo> events);
    }

    public interface BooleanCallback {
        void onResult(boolean result);
    }
}

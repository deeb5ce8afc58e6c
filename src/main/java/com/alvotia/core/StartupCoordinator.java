/*
 * Coordinates a start of its child components over an event bus and counts their replies. Starting
 * sets state 1 and registers the crash listener. Then, on the bus task, it sets state 2, registers
 * the other six listeners, detaches every child and posts StartEvent. Settings, stop and data
 * events are counted against the child count fixed at construction; reaching that count posts
 * StartedEvent, tears the run down, or posts StoppedEvent. With no children, StartEvent,
 * RestartEvent and StopAllEvent trigger these outcomes directly. Teardown sets state 4, which
 * allows a later start.
 */
package com.alvotia.core;

import android.content.Context;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class StartupCoordinator
        extends LifecycleComponent
{
    private static final String logTag = LogTags.classTag(StartupCoordinator.class);
    /**
     * Guards against overlapping starts. It is set by startWithCallback and cleared only by
     * teardown.
     */
    private final AtomicBoolean started = new AtomicBoolean();
    private final List<LifecycleComponent> children;
    /**
     * Taken once from the list size. Every counter fires on exact equality with it, so later
     * changes to the list don't move the thresholds.
     */
    private final int childCount;
    private final CallbackHolder<SettingsEvent> settingsHandler;
    private final CallbackHolder<StopEvent> stopHandler;
    private final CallbackHolder<DataEvent> dataHandler;
    private final CallbackHolder<ThreadFailure> crashHandler;
    private final CallbackHolder<StartEvent> startHandler;
    private final CallbackHolder<RestartEvent> restartHandler;
    private final CallbackHolder<StopAllEvent> stopAllHandler;
    /**
     * Plain ints updated from listener callbacks and zeroed only by teardown. Once a count passes
     * childCount, for example a fourth reply with three children, nothing fires again until the
     * reset.
     */
    private int initCount;
    private int pauseCount;
    private int finishCount;

    public StartupCoordinator(Context context, EventBus eventBus, List<LifecycleComponent> componentList) {
        super(eventBus);
        // Passes the application context, not the caller's context, to ContextHolder.
        ContextHolder.init(context.getApplicationContext());

        settingsHandler = new CallbackHolder<>(new BaseListener<SettingsEvent>(this) {
            @Override
            public void onEvent(SettingsEvent event) {
                StartupCoordinator.onResumed(StartupCoordinator.this);
            }
        });

        stopHandler = new CallbackHolder<>(new BaseListener<StopEvent>(this) {
            @Override
            public void onEvent(StopEvent event) {
                StartupCoordinator.onInitialized(StartupCoordinator.this);
            }
        });

        dataHandler = new CallbackHolder<>(new BaseListener<DataEvent>(this) {
            @Override
            public void onEvent(DataEvent event) {
                StartupCoordinator.onFinished(StartupCoordinator.this);
            }
        });

        crashHandler = new CallbackHolder<>(new BaseListener<ThreadFailure>(this) {
            @Override
            public void onEvent(ThreadFailure event) {
                // A thread failure is turned into a RestartEvent, which only tears the run down
                // here when there are no children.
                StartupCoordinator.this.uncaughtException(event.getThread(), event.getThrowable());
            }
        });

        startHandler = new CallbackHolder<>(new BaseListener<StartEvent>(this) {
            @Override
            public void onEvent(StartEvent event) {
                // With no children, no settings replies will ever arrive, so the start is reported
                // at once.
                if (StartupCoordinator.getChildCount(StartupCoordinator.this) == 0) {
                    StartupCoordinator.onStartedAll(StartupCoordinator.this);
                }
            }
        });

        restartHandler = new CallbackHolder<>(new BaseListener<RestartEvent>(this) {
            @Override
            public void onEvent(RestartEvent event) {
                if (StartupCoordinator.getChildCount(StartupCoordinator.this) == 0) {
                    StartupCoordinator.onRestarted(StartupCoordinator.this);
                }
            }
        });

        stopAllHandler = new CallbackHolder<>(new BaseListener<StopAllEvent>(this) {
            @Override
            public void onEvent(StopAllEvent event) {
                if (StartupCoordinator.getChildCount(StartupCoordinator.this) == 0) {
                    StartupCoordinator.onStopAll(StartupCoordinator.this);
                }
            }
        });

        children = componentList;
        childCount = componentList.size();
    }

    private void onChildFinished() {
        finishCount++;
        if (finishCount == childCount) {
            dispatchStopped();
        }
    }

    public static void onInitialized(StartupCoordinator coordinator) {
        coordinator.onChildInitialized();
    }

    private void dispatchStopped() {
        eventBus.post(new StoppedEvent());
    }

    private void dispatchStarted() {
        eventBus.post(new StartedEvent());
    }

    public static void onResumed(StartupCoordinator coordinator) {
        coordinator.onChildPaused();
    }

    private void onChildInitialized() {
        initCount++;
        // Reaching the count on stop replies tears the run down rather than posting an event
        // directly; teardown then posts Placeholder2.
        if (initCount == childCount) {
            unregisterHandlersAndReset();
        }
    }

    public static void onFinished(StartupCoordinator coordinator) {
        coordinator.onChildFinished();
    }

    // Detaches every listener, resets the counters and announces the reset.
    private void unregisterHandlersAndReset() {
        eventBus.unregister(ThreadFailure.class, crashHandler);
        eventBus.unregister(StartEvent.class, startHandler);
        eventBus.unregister(RestartEvent.class, restartHandler);
        eventBus.unregister(StopAllEvent.class, stopAllHandler);
        eventBus.unregister(SettingsEvent.class, settingsHandler);
        eventBus.unregister(StopEvent.class, stopHandler);
        eventBus.unregister(DataEvent.class, dataHandler);
        // Zeroing the counters and clearing started lets the next startWithCallback begin a fresh
        // count.
        state = 4;
        pauseCount = 0;
        initCount = 0;
        finishCount = 0;
        started.compareAndSet(true, false);
        eventBus.post(new Placeholder2());
    }

    public static EventBus getEventBus(StartupCoordinator coordinator) {
        return coordinator.eventBus;
    }

    public static int getChildCount(StartupCoordinator coordinator) {
        return coordinator.childCount;
    }

    public static void onStopAll(StartupCoordinator coordinator) {
        coordinator.dispatchStopped();
    }

    public static void onRestarted(StartupCoordinator coordinator) {
        coordinator.unregisterHandlersAndReset();
    }

    private void onChildPaused() {
        pauseCount++;
        if (pauseCount == childCount) {
            dispatchStarted();
        }
    }

    public static void onStartedAll(StartupCoordinator coordinator) {
        coordinator.dispatchStarted();
    }

    public void startTracking() {
        state = 1;
        // Moves the bus onto this coordinator's task stream before anything is scheduled on it.
        // Only the crash listener is registered here; the rest wait for onDetach.
        eventBus.useOwnStream(taskId());
        eventBus.register(ThreadFailure.class, crashHandler);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    public void startWithCallback(final Runnable callback) {
        // The started flag is claimed first, and the run proceeds only from state 0 or state 4.
        // Otherwise the callback, if any, is still scheduled on the same task, so a caller's
        // callback runs in either case.
        if (started.compareAndSet(false, true) && (isAllowed() || !isDisabled())) {
            startTracking();

            eventBus.schedule(taskId(), LogLevel.NORMAL, new Runnable() {
                @Override
                public void run() {
                    // Runs on the bus task. Listeners are registered before StartEvent is posted
                    // so the no-children handler receives it, and the callback runs last.
                    state = 2;
                    onDetach();
                    eventBus.post(new StartEvent());

                    if (callback != null) {
                        callback.run();
                    }
                }
            });
        } else if (callback != null) {
            eventBus.schedule(taskId(), LogLevel.NORMAL, callback);
        }
    }

    public void start() {
        startWithCallback(null);
    }

    // A new run may start once the last one has been torn down (state 4).
    private boolean isAllowed() {
        return state == 4;
    }

    // The coordinator has left its initial state 0 (a run was begun, or torn down: then isAllowed).
    private boolean isDisabled() {
        return state != 0;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        // Failures are not rethrown; they are reported as a RestartEvent on the bus.
        eventBus.post(new RestartEvent());
    }

    @Override
    public void onDetach() {
        // Registers the six lifecycle listeners, then detaches each child. This is called from the
        // scheduled start step.
        eventBus.register(StartEvent.class, startHandler);
        eventBus.register(RestartEvent.class, restartHandler);
        eventBus.register(StopAllEvent.class, stopAllHandler);
        eventBus.register(SettingsEvent.class, settingsHandler);
        eventBus.register(StopEvent.class, stopHandler);
        eventBus.register(DataEvent.class, dataHandler);

        for (LifecycleComponent component : children) {
            component.onDetach();
        }
    }
}

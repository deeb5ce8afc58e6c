package com.alvotia.core;

import android.content.Context;

import java.util.Collection;

/**
 * A component driven through create/start/resume and pause/stop/destroy, that talks over the
 * {@link EventBus}. Subclasses override the hooks they need; the hooks of one phase run together.
 */
public abstract class LifecycleComponent implements Thread.UncaughtExceptionHandler {
    private static final int DESTROYED = 0;
    private static final int CREATED = 1;
    private static final int STARTED = 2;
    private static final int RESUMED = 3;

    protected final EventBus eventBus;
    protected int state = DESTROYED;
    // Set when the component passes its stop phase, cleared when it reports its teardown complete
    private volatile boolean resetPending;

    public LifecycleComponent(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    // Brings the component up to resumed, running the hooks of each phase not yet passed.
    public void start() {
        synchronized (this) {
            if (state < CREATED) {
                state = CREATED;
                onCreate();
                onInit();
                onInitialize();
            }
            if (state < STARTED) {
                state = STARTED;
                onStart();
                onAttach();
                register();
            }
            if (state < RESUMED) {
                state = RESUMED;
                onResume();
                onRefresh();
                onUpdate();
            }
        }
    }

    // Takes the component down to destroyed, running the hooks of each phase it had reached.
    public void stop() {
        synchronized (this) {
            if (state >= RESUMED) {
                state = STARTED;
                onPause();
                onSuspend();
            }
            if (state >= STARTED) {
                state = CREATED;
                resetPending = true;
                onStop();
                onDetach();
                unregister();
            }
            if (state >= CREATED) {
                state = DESTROYED;
                onDestroy();
                onReset();
            }
        }
    }

    public void release() {
        stop();
    }

    public void onCreate() {}

    public void onInit() {}

    public void onInitialize() {}

    public void onStart() {}

    public void onAttach() {}

    public void register() {}

    public void onResume() {}

    public void onRefresh() {}

    public void onUpdate() {}

    public void onPause() {}

    public void onSuspend() {}

    public void onStop() {}

    public void onDetach() {}

    public void unregister() {}

    public void onDestroy() {}

    public void onReset() {}

    public void post(Event event) {
        eventBus.post(event);
    }

    public void postEvent(Event event) {
        eventBus.post(event);
    }

    public void postWith(Event event, Collection<? extends EventRegistration> registrations) {
        eventBus.postWith(event, registrations);
    }

    public void dispatch(EventBatch2 batch, Collection<? extends EventRegistration> registrations) {
        eventBus.dispatch(batch, registrations);
    }

    // Runs the task on this component's stream of the bus (the one its callbacks use).
    public void post(Runnable task) {
        eventBus.schedule(streamName(), LogLevel.DEFAULT, task);
    }

    String streamName() {
        return getClass().getName();
    }

    public void execute(Runnable task) {
        post(task);
    }

    public void enqueue(Runnable task) {
        post(task);
    }

    public void submit(Runnable task) {
        post(task);
    }

    public void runTask(Runnable task) {
        post(task);
    }

    // Hands an event to every listener registered for its type.
    public void publish(Event event) {
        post(event);
    }

    public void handleEvent(Event event) {
        post(event);
    }

    public void deliver(Event event) {
        post(event);
    }

    public void publishState(Event event) {
        post(event);
    }

    // Hands an event to its type's listeners and to the given registrations.
    public void publishState(Event event, Collection<? extends EventRegistration> registrations) {
        postWith(event, registrations);
    }

    // Hands a value to the given task registrations only.
    public void deliver(EventBatch2 batch, Collection<? extends EventRegistration> registrations) {
        dispatch(batch, registrations);
    }

    // The key of this component's stream on the bus.
    public String getComponentKey() {
        return streamName();
    }

    public String taskId() {
        return streamName();
    }

    public String getLogTag() {
        return streamName();
    }

    public Context getContext() {
        return ContextHolder.getAppContext();
    }

    // True while a stop has passed and the component has not yet reported its teardown complete.
    public boolean isActive() {
        return resetPending;
    }

    public void completeReset() {
        resetPending = false;
    }

    public void reset() {
        completeReset();
    }

    public void clearState() {
        completeReset();
    }

    public void stopTracking() {
        completeReset();
    }

    // A failure on this component's work is reported on the bus, like failures of its bus tasks.
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        post(new ThreadFailure(thread, throwable, LogLevel.DEFAULT));
    }
}

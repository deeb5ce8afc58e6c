package com.alvotia.core;

import java.util.Collection;

/**
 * A component driven through create/start/resume and pause/stop/destroy, that talks over the
 * {@link EventBus}. Subclasses override the hooks they need; the hooks of one phase run together.
 */
public abstract class LifecycleComponent {
    private static final int DESTROYED = 0;
    private static final int CREATED = 1;
    private static final int STARTED = 2;
    private static final int RESUMED = 3;

    protected final EventBus eventBus;
    private int state = DESTROYED;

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
}

package com.alvotia.core;

/**
 * Listener of one event type bound to the component that owns it. An event reaches the first hook the
 * subclass overrides of onEvent, onUpdate, onChanged, onReceived; errors handed to it reach onError.
 */
public abstract class BaseListener<T> implements EventListener<T>, Task<Event, EventBatch2> {
    private final LifecycleComponent owner;

    public BaseListener(LifecycleComponent owner) {
        this.owner = owner;
    }

    public LifecycleComponent getOwner() {
        return owner;
    }

    @Override
    public void onEvent(T event) {
        onUpdate(event);
    }

    public void onUpdate(T event) {
        onChanged(event);
    }

    public void onChanged(T event) {
        onReceived(event);
    }

    public void onReceived(T event) {
    }

    public void onError(LocationError error) {
    }

    // A value handed through EventBus.dispatch: an error reaches onError, any other value onEvent.
    @Override
    @SuppressWarnings("unchecked")
    public void process(EventBatch2 batch) {
        if (batch instanceof LocationError) {
            onError((LocationError) batch);
        } else {
            onEvent((T) batch);
        }
    }
}

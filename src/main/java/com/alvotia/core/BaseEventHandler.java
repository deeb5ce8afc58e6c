package com.alvotia.core;

/**
 * Listener of one event type bound to its component. An event goes through the hooks of
 * {@link BaseListener}, then onMessage, handleEvent, onBatch; an error through onSignal,
 * handleInteraction, onFlush: it reaches the first one the subclass overrides.
 */
public abstract class BaseEventHandler<T extends Event> extends BaseListener<T> {

    public BaseEventHandler(LifecycleComponent owner) {
        super(owner);
    }

    @Override
    public void onEvent(T event) {
        super.onEvent(event);
    }

    @Override
    public void onReceived(T event) {
        onMessage(event);
    }

    public void onMessage(T event) {
        handleEvent(event);
    }

    public void handleEvent(T event) {
        onBatch(event);
    }

    public void onBatch(T event) {
    }

    @Override
    public void onError(LocationError error) {
        onSignal(error);
    }

    public void onSignal(LocationError error) {
        handleInteraction(error);
    }

    public void handleInteraction(LocationError error) {
        onFlush(error);
    }

    public void onFlush(LocationError error) {
    }

    // A cell scan's result handed to the handler.
    public void onTransaction(CellTowerTask.Result2 result) {
    }
}

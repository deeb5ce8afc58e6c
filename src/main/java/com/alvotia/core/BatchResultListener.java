/*
 * Adapts BaseEventHandler for BatchResult events by forwarding each handleInteraction and
 * handleEvent call unchanged to the abstract onInteraction and onEvent hooks that subclasses
 * implement.
 */
package com.alvotia.core;

public abstract class BatchResultListener extends BaseEventHandler<BatchResult> {
    public BatchResultListener(final LifecycleComponent lifecycle) {
        super(lifecycle);
    }

    @Override
    public void handleInteraction(LocationError interaction) {
        onInteraction(interaction);
    }

    @Override
    public void handleEvent(BatchResult event) {
        onEvent(event);
    }

    public abstract void onInteraction(LocationError interaction);

    public abstract void onEvent(BatchResult event);
}

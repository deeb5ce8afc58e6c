/*
 * Adapts the base handler's Payload2 callbacks into two abstract hooks: a batch is unpacked into
 * its items and duration for processBatch, and a flush passes its error on unchanged.
 */
package com.alvotia.core;

import java.util.Collection;

public abstract class BatchHandler
        extends BaseEventHandler<Payload2>
{
    public BatchHandler(LifecycleComponent component) {
        super(component);
    }

    @Override
    public void onFlush(LocationError error) {
        processFlush(error);
    }

    @Override
    public void onBatch(Payload2 data) {
        processBatch(data.getItems(), data.getDuration());
    }

    public abstract void processBatch(Collection<SessionInfo3> items, long duration);

    public abstract void processFlush(LocationError error);
}

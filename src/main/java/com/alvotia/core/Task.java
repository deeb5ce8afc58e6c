package com.alvotia.core;

// A registration's handler for a batch of events (EventStreamDispatcher.dispatch); not the Play services Task.
public interface Task<T extends Event, U extends EventBatch2> {
    void process(U batch);
}

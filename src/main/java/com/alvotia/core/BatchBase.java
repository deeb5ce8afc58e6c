package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Events queued for upload together, and the listener told whether they reached the server.
 */
public class BatchBase {
    private final List<SignalSnapshot> events;
    private final Listener listener;

    public BatchBase(@NonNull List<SignalSnapshot> events, Listener listener) {
        this.events = new ArrayList<>(events);
        this.listener = listener;
    }

    public List<SignalSnapshot> getEvents() {
        return events;
    }

    public Listener getListener() {
        return listener;
    }
}

package com.alvotia.core;

import androidx.annotation.NonNull;

public class EventRegistration<EventType extends Plugin> {

    private final ModuleBase scheduler;
    private final String name;
    private final EventSubscriber<EventType> handler;

    public EventRegistration(@NonNull ModuleBase scheduler, @NonNull String name, @NonNull EventSubscriber<EventType> handler) {
        this.scheduler = scheduler;
        this.name = name;
        this.handler = handler;
    }

    public EventSubscriber<EventType> getHandler() {
        return handler;
    }

    public String getName() {
        return name;
    }

    public ModuleBase getScheduler() {
        return scheduler;
    }
}

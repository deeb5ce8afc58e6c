/*
 * Immutable binding of a listener to a name and a ModuleBase, kept together so the three travel as
 * one registration; the constructor stores them without null checks.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class EventRegistration<EventType extends Event> {

    private final ModuleBase scheduler;
    private final String name;
    private final EventListener<EventType> handler;

    public EventRegistration(@NonNull ModuleBase scheduler, @NonNull String name, @NonNull EventListener<EventType> handler) {
        this.scheduler = scheduler;
        this.name = name;
        this.handler = handler;
    }

    public EventListener<EventType> getHandler() {
        return handler;
    }

    public String getName() {
        return name;
    }

    public ModuleBase getScheduler() {
        return scheduler;
    }
}

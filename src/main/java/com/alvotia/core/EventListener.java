package com.alvotia.core;

/**
 * Receives the events of one type posted on the {@link EventBus}.
 */
public interface EventListener<T> {
    void onEvent(T event);
}

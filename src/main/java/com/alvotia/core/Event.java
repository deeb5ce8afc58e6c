package com.alvotia.core;

/**
 * Marker for the values posted on the {@link EventBus}.
 */
public interface Event {
}

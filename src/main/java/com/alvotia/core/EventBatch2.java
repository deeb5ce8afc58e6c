package com.alvotia.core;

/**
 * Same marker as {@link Event} for the values handed to tasks through {@link EventBus#dispatch}.
 */
public interface EventBatch2 extends Event {
}

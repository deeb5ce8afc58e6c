package com.alvotia.core;

/**
 * The outcome of a batch, delivered to a {@link BatchResultListener}.
 */
public interface BatchResult extends Event {
}

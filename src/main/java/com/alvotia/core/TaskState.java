package com.alvotia.core;

/**
 * State of a running request.
 */
public enum TaskState {
    INACTIVE,
    CANCELED,
    FINISHED
}

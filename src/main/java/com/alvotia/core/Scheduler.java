/*
 * Declares reset, cancel and schedule operations for a scheduled task.
 */
package com.alvotia.core;

public interface Scheduler {
    void reset();
    void cancel();
    void schedule();
}

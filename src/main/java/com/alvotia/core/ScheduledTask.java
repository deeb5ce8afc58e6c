/*
 * A single-method contract for something that schedules its own run.
 */
package com.alvotia.core;

public interface ScheduledTask {
    void scheduleRun();
}

/*
 * Each call wraps a looper thread and a scan task in a new ScheduledTask2.
 */
package com.alvotia.core;

public class IdFactory {
    public ScheduledTask2 create(LooperThread pLooperThread, ScanTask pTask) {
        return new ScheduledTask2(pLooperThread, pTask);
    }
}

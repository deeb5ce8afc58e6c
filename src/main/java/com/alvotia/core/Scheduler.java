package com.alvotia.core;

public interface Scheduler {
    void start();
    void cancel();
    void scheduleAfter(long delayMs);
}

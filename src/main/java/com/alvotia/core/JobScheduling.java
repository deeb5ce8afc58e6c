package com.alvotia.core;

// Implemented by JobSchedulerAdapter; the same contract as JobScheduler.
public interface JobScheduling extends JobScheduler {
}

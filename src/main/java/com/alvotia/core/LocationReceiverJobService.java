package com.alvotia.core;

/**
 * Job service that {@link PeriodicJobScheduler} schedules (API 26+) in place of the alarm to
 * {@link LocationReceiver}: the job's action goes to {@link ActionReceiver} as the receiver's would.
 */
public class LocationReceiverJobService extends JobTriggeredService {
}

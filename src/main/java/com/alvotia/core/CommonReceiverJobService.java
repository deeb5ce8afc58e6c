package com.alvotia.core;

/**
 * Job service of the jobs that {@link JobSchedulerAdapter} schedules: each job carries a common action
 * that goes to {@link ActionReceiver} as {@link AlvotiaCommonReceiver}'s broadcasts do.
 */
public class CommonReceiverJobService extends JobTriggeredService {
}

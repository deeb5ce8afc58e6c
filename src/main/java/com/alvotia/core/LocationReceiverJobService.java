package com.alvotia.core;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Job service that {@link PeriodicJobScheduler} schedules for the location receiver's work.
 * Its work and manifest entry come with the Android components.
 */
public class LocationReceiverJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}

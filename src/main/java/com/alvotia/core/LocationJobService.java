package com.alvotia.core;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Job service scheduled by {@link LocationJobScheduler}; knows whether a job of it is running.
 * Its work and manifest entry come with the Android components.
 */
public class LocationJobService extends JobService {
    private static volatile boolean running;

    public static boolean isJobServiceRunning() {
        return running;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        running = true;
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        running = false;
        return false;
    }
}

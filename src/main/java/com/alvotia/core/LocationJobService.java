package com.alvotia.core;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

/**
 * Job service scheduled by {@link LocationJobScheduler} (API 26+) in place of starting
 * {@link LocationService}: restarts the SDK from its persisted options and hands the location service
 * action to {@link ActionReceiver}; knows whether a job of it is running.
 */
public class LocationJobService extends JobService {
    private static volatile boolean running;

    public static boolean isJobServiceRunning() {
        return running;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        running = true;
        try {
            SdkSteps.SDK.startWith(this);
            ActionReceiver.getInstance().onReceive(this, new Intent(ActionNames.Keys.getAction()), null);
        } finally {
            running = false;
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        running = false;
        return false;
    }
}

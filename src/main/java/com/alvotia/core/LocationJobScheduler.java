/*
 * From API 26 on, start asks JobScheduler to run LocationJobService right away, and stop cancels
 * that job under the same id. Below API 26, both methods do nothing.
 */
package com.alvotia.core;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Schedules and cancels the job that runs {@link LocationJobService}.
 */
public class LocationJobScheduler implements ContextLifecycle {

    private static final String TAG = LogTags.classTag(LocationJobScheduler.class);

    public LocationJobScheduler() {
    }

    @Override
    public void start(@NonNull Context context) {
        if (SdkChecks.isApi26OrAbove()) {
            // Skips scheduling while the service reports that it is already running.
            if (!LocationJobService.isJobServiceRunning()) {
                final JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                // If no JobScheduler is returned, nothing is scheduled and no error is raised.
                if (jobScheduler != null) {
                    ComponentName serviceComponentName = new ComponentName(context, LocationJobService.class);
                    JobInfo jobInfo = new JobInfo.Builder(ActionNames.LOCATION_JOB.getJobId(), serviceComponentName)
                            .setOverrideDeadline(0)
                            .build();
                    // Scheduling under an id already in use replaces the earlier job with that id.
                    jobScheduler.schedule(jobInfo);
                }
            }
        }
    }

    @Override
    public void stop(@NonNull Context context) {
        if (SdkChecks.isApi26OrAbove()) {
            final JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null) {
                // Uses the same id as start. Cancelling when no such job exists has no effect.
                jobScheduler.cancel(ActionNames.LOCATION_JOB.getJobId());
            }
        }
    }
}

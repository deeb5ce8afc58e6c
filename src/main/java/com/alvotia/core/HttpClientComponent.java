/*
 * Schedules the SDK's background work and sends its actions as broadcasts, using the platform
 * JobScheduler or an AlarmScheduler. The three config-store setters and start() share synchronized
 * state that isAllowed reads, so actions count as allowed only after a store is set and start()
 * has run. schedule(JobSpec) always uses the platform scheduler. schedule(Settings2) uses it only
 * when clientConfig and a job service are both present, and otherwise falls back to an alarm.
 * isScheduled and cancel check both schedulers by the same id, so a job is found whichever one
 * holds it.
 */
package com.alvotia.core;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

// ClientComponent on Android's JobScheduler (clientConfig is given from API 26 on) with AlarmScheduler
// for recurring work where no job service is given or jobs are not used.
public class HttpClientComponent implements ClientComponent {
    private final Context context;
    private final ClientConfig2 clientConfig;
    private final AlarmScheduler alarmScheduler;
    private ConfigStore configStore;
    /**
     * Set only by start(); nothing here resets it to false.
     */
    private boolean started;

    public HttpClientComponent(Context context, ClientConfig2 clientConfig, AlarmScheduler alarmScheduler) {
        // Prefers the application context and falls back to the given context only when
        // getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.clientConfig = clientConfig;
        this.alarmScheduler = alarmScheduler;
    }

    /**
     * Fetched from the system on each call rather than cached in a field.
     */
    private android.app.job.JobScheduler jobScheduler() {
        return (android.app.job.JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    @Override
    public synchronized void configure(ConfigStore configStore) {
        this.configStore = configStore;
    }

    @Override
    public synchronized void setConfigStore(ConfigStore configStore) {
        this.configStore = configStore;
    }

    @Override
    public synchronized void onConfigChanged(ConfigStore configStore) {
        this.configStore = configStore;
    }

    @Override
    public synchronized void start() {
        started = true;
    }

    // Actions run once the client is configured and started.
    @Override
    public synchronized boolean isAllowed(String action) {
        // Only these two fields are checked, so any non-null action passes once configured and
        // started.
        return started && configStore != null && action != null;
    }

    @Override
    public void perform(String action) {
        Intent intent = new Intent(action);
        // Restricts delivery to receivers inside this app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public boolean schedule(JobSpec spec) {
        // A disabled spec is rejected before any JobInfo is built, so nothing reaches the system
        // scheduler.
        if (!spec.isEnabled()) {
            return false;
        }
        JobInfo.Builder builder = new JobInfo.Builder(spec.getId(), new ComponentName(context, spec.getService()));
        if (spec.getType() == JobSpec.TYPE_PERIODIC) {
            builder.setPeriodic(spec.getPeriod());
        } else {
            long now = System.currentTimeMillis();
            // Turns an absolute start time into a delay from now, with a floor of zero. For
            // example, a start 5000 ms in the past gives a latency of 0, so the job may run at
            // once.
            long latency = Math.max(0L, spec.getStartTime() - now);
            builder.setMinimumLatency(latency);
            if (spec.getEndTime() != null) {
                // The deadline is kept at or above the latency. With now=1000, start=3000 and
                // end=2500, the latency is 2000 and end-now is 1500, so the deadline becomes 2000.
                builder.setOverrideDeadline(Math.max(latency, spec.getEndTime() - now));
            }
        }
        PersistableBundle extras = new PersistableBundle();
        // The spec's name always travels under the tag key; its extras are nested under a second
        // key only when present.
        extras.putString(BundleKeys.ExtraKeys.tagKey(), spec.getName());
        if (spec.getExtras() != null) {
            extras.putPersistableBundle(BundleKeys.ExtraKeys.extrasKey(),
                    BundleUtils.toPersistableBundle(spec.getExtras()));
        }
        builder.setExtras(extras)
                .setPersisted(spec.isPersisted())
                .setRequiredNetworkType(JobSchedulerUtils.toNetworkType(spec.getPriority()));
        // Any result other than RESULT_SUCCESS is reported as false.
        return jobScheduler().schedule(builder.build()) == android.app.job.JobScheduler.RESULT_SUCCESS;
    }

    @Override
    public boolean schedule(Settings2 settings) {
        // Both conditions are needed for the platform job path; if either is null, the request
        // falls through to the alarm below.
        if (clientConfig != null && settings.getJobService() != null) {
            JobInfo info = JobSchedulerUtils.buildPeriodicJobInfo(
                    new TimestampedDevice(JobSchedulerUtils.fromSettings(settings)),
                    settings.getJobId(),
                    new ComponentName(context, settings.getJobService()));
            return jobScheduler().schedule(info) == android.app.job.JobScheduler.RESULT_SUCCESS;
        }
        // The alarm is keyed by the job id as a decimal string (job 42 becomes "42"), which
        // isScheduled and removeAlarm look up again by the int id.
        return alarmScheduler.schedule(new AlarmRequest.Builder()
                .setId(Integer.toString(settings.getJobId()))
                .setName(settings.getAction())
                .setEventClass(settings.getReceiver())
                .setStartTime(settings.getInterval())
                .setEndTime(settings.getInterval())
                .build());
    }

    @Override
    public boolean isScheduled(int jobId) {
        // True if either scheduler holds the id, since schedule(Settings2) may have used either
        // path.
        return jobScheduler().getPendingJob(jobId) != null || alarmScheduler.isScheduled(jobId);
    }

    @Override
    public void cancel(int jobId) {
        // Cancels in both schedulers because the caller does not say which one the job went to.
        jobScheduler().cancel(jobId);
        alarmScheduler.removeAlarm(jobId);
    }

    @Override
    public void cancelJob(int jobId) {
        cancel(jobId);
    }
}

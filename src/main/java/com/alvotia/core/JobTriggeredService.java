package com.alvotia.core;

import android.app.job.JobParameters;
import android.app.job.JobService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Job service of the SDK's scheduled jobs: restarts the SDK from its persisted options and runs the job
 * through {@link JobRunTask}, whose {@link JobDispatchTask} hands the job's action to
 * {@link ActionReceiver} and finishes the job.
 */
public class JobTriggeredService extends JobService {
    private static final Map<Integer, JobTriggeredService> services = new ConcurrentHashMap<>();
    private final Map<Integer, JobParameters> jobs = new ConcurrentHashMap<>();

    @Override
    public boolean onStartJob(JobParameters params) {
        SdkSteps.SDK.startWith(this);
        jobs.put(params.getJobId(), params);
        services.put(params.getJobId(), this);
        Dispatcher.getInstance()
                .on(ExecutorType.getBackgroundExecutor())
                .task(new JobRunTask(this, getApplicationContext(), params))
                .run();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        services.remove(params.getJobId());
        jobs.remove(params.getJobId());
        return false;
    }

    // Hands the started job's action to the ActionReceiver, then tells the OS the job is done.
    static void dispatch(int jobId) {
        JobTriggeredService service = services.remove(jobId);
        JobParameters params = service != null ? service.jobs.remove(jobId) : null;
        if (params != null) {
            ActionReceiver.getInstance().onReceive(service, JobSchedulerUtils.intentFromJob(params), null);
            service.jobFinished(params, false);
        }
    }
}

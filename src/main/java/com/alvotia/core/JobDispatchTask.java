package com.alvotia.core;

/**
 * The work of a job that {@link JobRunTask} runs: hands the started job on (see
 * {@link JobTriggeredService}).
 */
public class JobDispatchTask implements Runnable {
    private final int jobId;

    public JobDispatchTask(JobRunTask task, int jobId) {
        this.jobId = jobId;
    }

    @Override
    public void run() {
        JobTriggeredService.dispatch(jobId);
    }
}

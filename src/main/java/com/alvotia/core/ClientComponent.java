package com.alvotia.core;

// The scheduling client: jobs for the platform job scheduler, alarms below it, and named actions.
public interface ClientComponent {
    void configure(ConfigStore configStore);

    void setConfigStore(ConfigStore configStore);

    void onConfigChanged(ConfigStore configStore);

    void start();

    boolean isAllowed(String action);

    void perform(String action);

    boolean schedule(JobSpec spec);

    boolean schedule(Settings2 settings);

    boolean isScheduled(int jobId);

    void cancel(int jobId);

    void cancelJob(int jobId);
}

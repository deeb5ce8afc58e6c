/*
 * Keeps one process-wide object, bound to the application context, that mirrors the stored job
 * schedule in a map keyed by name. Call load to fill the map from the schedule store. Calling
 * refresh cancels the scheduler's pending jobs whose service class lies in this package and erases
 * both the map and the stored preferences.
 */
package com.alvotia.core;

import android.app.job.JobInfo;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The SDK's jobs on Android's JobScheduler (API 26 on): the stored schedule, and the clean-up of the SDK's pending jobs. */
public class ClientConfig2 {
    private static final AtomicReference<ClientConfig2> INSTANCE = new AtomicReference<>();
    /**
     * The trailing dot limits matches to this package and its subpackages: "com.alvotia.core.Foo"
     * matches, "com.alvotia.coreextra.Foo" does not.
     */
    private static final String SDK_PACKAGE = ClientConfig2.class.getPackage().getName() + ".";

    private final Context context;
    private final JobScheduleStore store;
    private final Map<String, TimestampedDevice> jobs = new HashMap<>();

    private ClientConfig2(Context context) {
        this.context = context.getApplicationContext();
        this.store = new JobScheduleStore(this.context);
    }

    public static ClientConfig2 forContext(Context context) {
        return getInstance(context);
    }

    /**
     * compareAndSet lets two racing callers both return whichever object was stored first; the
     * other newly built object is dropped.
     */
    public static ClientConfig2 getInstance(Context context) {
        ClientConfig2 instance = INSTANCE.get();
        if (instance == null) {
            INSTANCE.compareAndSet(null, new ClientConfig2(context));
            instance = INSTANCE.get();
        }
        return instance;
    }

    public synchronized void load() {
        jobs.clear();
        jobs.putAll(store.getJobsMap());
        // Ageless jobs are added second, so on a shared name they replace the entry from
        // getJobsMap.
        jobs.putAll(store.getAgelessJobs());
    }

    // Cancels the pending jobs that run the SDK's own job services and forgets the stored schedule.
    public synchronized void refresh() {
        android.app.job.JobScheduler jobScheduler =
                (android.app.job.JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // With no scheduler service nothing is cancelled, but the map and the stored preferences
        // are still cleared.
        if (jobScheduler != null) {
            for (JobInfo job : jobScheduler.getAllPendingJobs()) {
                if (job.getService() != null && job.getService().getClassName().startsWith(SDK_PACKAGE)) {
                    jobScheduler.cancel(job.getId());
                }
            }
        }
        jobs.clear();
        store.clearPrefs();
    }
}

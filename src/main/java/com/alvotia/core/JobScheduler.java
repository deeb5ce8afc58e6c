package com.alvotia.core;

import androidx.annotation.NonNull;

// The SDK's job scheduling as the components hold it (SdkComponents.getJobScheduler()).
public interface JobScheduler {
    void cancelJob(int jobId);

    boolean isScheduled(int jobId);

    boolean schedule(@NonNull JobRequest request);

    boolean schedule(@NonNull VisitRecord2 request);
}

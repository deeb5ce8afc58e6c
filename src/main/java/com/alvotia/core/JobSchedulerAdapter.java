/*
 * Adapts two kinds of scheduling requests into JobSpec objects run by CommonReceiverJobService and
 * hands them to a ClientComponent delegate. The constructor stores the context in ContextHolder
 * before anything else.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class JobSchedulerAdapter implements JobScheduling {
    private static final String TAG = LogTags.classTag(JobSchedulerAdapter.class);
    private final ClientComponent delegate;

    public JobSchedulerAdapter(Context context, ClientComponent delegate) {
        ContextHolder.init(context);
        this.delegate = delegate;
    }

    @Override
    public void cancelJob(int jobId) {
        this.delegate.cancelJob(jobId);
    }

    public boolean isSupported() {
        return SdkChecks.isApi26OrAbove();
    }

    @Override
    public boolean isScheduled(int jobId) {
        return this.delegate.isScheduled(jobId);
    }

    @Override
    public boolean schedule(@NonNull JobRequest request) {
        // Below API 26 nothing is scheduled and false is returned; cancelJob and isScheduled have
        // no such check.
        if (!isSupported()) {
            return false;
        }
        // A JobRequest becomes a persisted periodic job carrying its id, period and extras.
        return this.delegate.schedule(new JobSpec.Builder().withId(request.getId()).withName(request.getName()).withPeriod(request.getPeriod()).withGroup(request.getGroup()).withType(JobSpec.TYPE_PERIODIC).withTag("job").withService(CommonReceiverJobService.class).withPersisted(true).withExtras(request.getExtras()).build());
    }

    @Override
    public boolean schedule(@NonNull VisitRecord2 request) {
        if (!isSupported()) {
            return false;
        }
        // A VisitRecord2 becomes a persisted exact window job between its start and end times; no
        // id is set, and its enabled flag is passed on.
        return this.delegate.schedule(new JobSpec.Builder().withPriority(request.getPriority()).withName(request.getLabel()).withGroup(request.getTag()).withType(JobSpec.TYPE_WINDOW).withExact(true).withStartTime(request.getStartTime()).withEndTime(Long.valueOf(request.getEndTime())).withTag("job").withService(CommonReceiverJobService.class).withPersisted(true).withEnabled(request.isEnabled()).build());
    }
}

package com.alvotia.core;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public class PeriodicJobScheduler implements Scheduler {

    private static final String TAG =  LogTags.classTag(PeriodicJobScheduler.class);
    private static final int JOB_ID = 22;
    public static final long PERIOD_MILLIS = TimeUnit.DAYS.toMillis(1);
    private final ClientComponent component;

    public PeriodicJobScheduler(Context context, ClientComponent component) {
        ContextHolder.init(context);
        this.component = component;
    }

    @Override
    public void reset() {
        component.cancel(JOB_ID);
        component.cancel(Actions.LegacyJob.getId());
        component.cancel(Actions.LegacyJob.getSecondaryId());
    }

    @Override
    public void cancel() {
        component.cancel(Actions.PeriodicJob.getId());
    }

    @Override
    public void schedule() {
        Settings2.Builder settings = new Settings2.Builder()
                .setJobId(Actions.PeriodicJob.getId())
                .setAction(Actions.LocationUpdate.getAction())
                .setDescription(LocationIntents.describeAction(Actions.LocationUpdate.getAction()))
                .setInterval(PERIOD_MILLIS)
                .setFlexInterval(PERIOD_MILLIS)
                .setDeadline(PERIOD_MILLIS)
                .setReceiver(LocationReceiver.class);

        if(SdkChecks.isApi26OrAbove()) {
            settings.setJobService(LocationReceiverJobService.class);
        }

        component.schedule(settings.build());
    }
}

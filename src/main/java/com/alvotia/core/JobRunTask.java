package com.alvotia.core;

import android.app.job.JobParameters;
import android.content.Context;
import android.os.BaseBundle;

public class JobRunTask extends VoidTask {

    private final JobTriggeredService service;
    private final Context context;
    private final JobParameters parameters;

    public JobRunTask(JobTriggeredService service, Context context, JobParameters parameters) {
        this.service = service;
        this.context = context;
        this.parameters = parameters;
    }

    @Override
    public void execute() {
        try {
            GeofenceStateProvider.getInstance().init(context);
            BaseBundle extras = parameters.getExtras().isEmpty() ? parameters.getTransientExtras() : parameters.getExtras();
            extras.getString(Actions.ExtraKeys.getActionKey());

            final int id = parameters.getJobId();

            Dispatcher.getInstance().submit(new JobDispatchTask(this, id)).get();
        } catch (Throwable ignore) {}
    }

}

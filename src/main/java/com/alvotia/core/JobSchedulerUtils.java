package com.alvotia.core;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public class JobSchedulerUtils {

    static public int toNetworkType(int priority) {
        switch (priority) {
            case 1:
                return JobInfo.NETWORK_TYPE_ANY;
            case 2:
                return JobInfo.NETWORK_TYPE_UNMETERED;
            case 3:
                return JobInfo.NETWORK_TYPE_NOT_ROAMING;
        }

        return 0;
    }

    static public int toBackoffPolicy(int policy) {
        switch (policy) {
            case 1:
                return JobInfo.BACKOFF_POLICY_EXPONENTIAL;
        }

        return 0;
    }

    public static JobInfo buildJobInfo(Context context, @NonNull TimestampedDevice timeId) {
        RequestOptions requestOptions = timeId.getDevice();
        ComponentName service = new ComponentName(context, requestOptions.getResponseType());
        JobInfo.Builder jobBuilder = new JobInfo.Builder(requestOptions.getMaxRetries(), service);
        AttributeMap callback = requestOptions.getCallback();

        if (requestOptions.isVerbose()) {
            PersistableBundle bundle = new PersistableBundle();

            putJobExtras(bundle, timeId);

            if (callback != null) {
                bundle.putPersistableBundle(
                        BundleKeys.ExtraKeys.extrasKey(),
                        BundleUtils.toPersistableBundle(callback));
            }

            jobBuilder.setExtras(bundle);
        } else {
            Bundle bundle = new Bundle();

            putJobExtras(bundle, timeId);

            if (callback != null) {
                bundle.putBundle(BundleKeys.ExtraKeys.extrasKey(), BundleUtils.toBundle(callback));
            }

            jobBuilder.setTransientExtras(bundle);
        }

        return jobBuilder.setOverrideDeadline(0).build();
    }

    @SuppressLint("MissingPermission")
    public static JobInfo buildPeriodicJobInfo(@NonNull TimestampedDevice timeId, int requestId, ComponentName service) {
        RequestOptions requestOptions = timeId.getDevice();
        JobInfo.Builder jobBuilder = new JobInfo.Builder(requestId, service);

        if (requestOptions.hasTimeout()) {
            if (requestOptions.getDeadlineMillis() != null) {
                jobBuilder.setPeriodic(requestOptions.getTimeoutMillis(), requestOptions.getDeadlineMillis());
            } else {
                jobBuilder.setPeriodic(requestOptions.getTimeoutMillis());
            }
        } else {
            if (requestOptions.getCacheAgeMillis() > 0) {
                jobBuilder.setMinimumLatency(requestOptions.getCacheAgeMillis());
            }

            if (requestOptions.getConnectTimeoutMillis() > 0) {
                jobBuilder.setOverrideDeadline(requestOptions.getConnectTimeoutMillis());
            }
        }

        AttributeMap callback = requestOptions.getCallback();

        if (requestOptions.isVerbose()) {
            PersistableBundle bundle = new PersistableBundle();

            putJobExtras(bundle, timeId);

            if (callback != null) {
                bundle.putPersistableBundle(
                        BundleKeys.ExtraKeys.extrasKey(),
                        BundleUtils.toPersistableBundle(callback));
            }

            jobBuilder.setPersisted(true).setExtras(bundle);
        } else {
            Bundle bundle = new Bundle();

            putJobExtras(bundle, timeId);

            if (callback != null) {
                bundle.putBundle(BundleKeys.ExtraKeys.extrasKey(), BundleUtils.toBundle(callback));
            }

            jobBuilder.setTransientExtras(bundle);
        }

        return jobBuilder.setBackoffCriteria(
                JobSchedulerUtils.INITIAL_BACKOFF_MILLIS,
                toBackoffPolicy(requestOptions.getThreadCount()))
                .setRequiredNetworkType(toNetworkType(requestOptions.getPriority()))
                .setRequiresCharging(requestOptions.isRetryOnFailure()).build();
    }

    private static final long INITIAL_BACKOFF_MILLIS = TimeUnit.SECONDS.toMillis(30);

    public static Intent intentFromJob(JobParameters params) {
        BaseBundle extras = null;

        if (!params.getExtras().isEmpty()) {
            extras = params.getExtras();
        } else {
            extras = params.getTransientExtras();
        }

        String action = extras.getString(BundleKeys.ExtraKeys.tagKey());
        Bundle extrasAux = new Bundle();

        if (extras.containsKey(BundleKeys.ExtraKeys.extrasKey())) {
            if (extras instanceof PersistableBundle) {
                extrasAux.putAll(((PersistableBundle) extras).getPersistableBundle(BundleKeys.ExtraKeys.extrasKey()));
            } else {
                extrasAux.putAll(((Bundle) extras).getBundle(BundleKeys.ExtraKeys.extrasKey()));
            }
        }

        if (extras.containsKey(BundleKeys.TimeKeys.timestampKey())) {
            extrasAux.putLong(BundleKeys.TimeKeys.timestampKey(), extras.getLong(BundleKeys.TimeKeys.timestampKey()));
        }

        if (extras.containsKey(BundleKeys.TimeKeys.sourceKey())) {
            extrasAux.putString(BundleKeys.TimeKeys.sourceKey(), extras.getString(BundleKeys.TimeKeys.sourceKey()));
        }

        Intent intent = new Intent();

        intent.setAction(action);
        intent.putExtras(extrasAux);

        return intent;
    }

    public static RequestOptions fromSettings(Settings2 settings) {
        RequestOptions.Builder optionsBuilder = new RequestOptions.Builder();

        if (settings.isTimeoutEnabled()) {
            optionsBuilder
                    .withTimeoutMillis(settings.getTimeoutMillis())
                    .withThreadCount(settings.getPoolSize());
        } else {
            optionsBuilder
                    .withMaxRetries(settings.getMaxRetries())
                    .withRetryOnFailure(settings.isRetryOnFailure());
        }

        return optionsBuilder
                .withUrl(settings.getUrl())
                .withTag(settings.getTag())
                .withVerbose(settings.isVerbose())
                .withCallback(settings.getCallback())
                .withPriority(settings.getPriority())
                .withConnectTimeoutMillis(settings.getConnectTimeoutMillis())
                .withTimeoutMillis(settings.getRequestTimeoutMillis())
                .withThreadCount(settings.getThreadCount())
                .withCacheEnabled(settings.isCacheEnabled())
                .withCacheAgeMillis(settings.getCacheAgeMillis())
                .build();
    }

    private static void putJobExtras(BaseBundle extras, TimestampedDevice timeId) {
        RequestOptions requestOptions = timeId.getDevice();

        extras.putString(BundleKeys.ExtraKeys.tagKey(), requestOptions.getTag());
        extras.putString(BundleKeys.ExtraKeys.urlKey(), requestOptions.getUrl());

        if (requestOptions.getCacheAgeMillis() > 0 && requestOptions.getConnectTimeoutMillis() > 0) {
            extras.putLong(BundleKeys.TimeKeys.timestampKey(), timeId.getTimestamp());
            extras.putString(BundleKeys.TimeKeys.sourceKey(), "job_scheduler");
        }
    }
}

package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

/**
 * Builds the scheduled request spec for the device data manager.
 */
public class DeviceDataRequests {

    public static String serviceName = "DeviceDataManager";

    private static final long DEFAULT_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(1);
    private static final long MIN_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(2);
    public static final String REQUEST_TAG = "[Device Data Manager Request]";
    private static final long FLEX_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(4);
    public static final String RETRY_TAG = "[Device Data Manager Retry Request]";
    private static final int MAX_RETRIES = 5;
    private static final long RETRY_BACKOFF_MILLIS = TimeUnit.HOURS.toMillis(2);

    private static long resolveInterval(@NonNull ConfigStore settings) {
        long interval = settings.getLong(StringConstants11.stringConstant050, DEFAULT_INTERVAL_MILLIS);
        return Math.max(interval, MIN_INTERVAL_MILLIS);
    }

    public static ProbeResult buildRequest(@NonNull ConfigStore settings) {
        return new ProbeResult.ResultBuilder()
                .setName(ActionNames.DeviceDataActions.getRequestName())
                .setTag(REQUEST_TAG)
                .setKind(ActionNames.DeviceDataActions.getRequestKind())
                .setStartTime(resolveInterval(settings))
                .setEndTime(FLEX_INTERVAL_MILLIS)
                .setSource(ActionNames.DeviceDataActions.getRetryName())
                .setValue(RETRY_TAG)
                .setCount(ActionNames.DeviceDataActions.getRetryKind())
                .setLevel(MAX_RETRIES)
                .setDurationMs(RETRY_BACKOFF_MILLIS)
                .setEnabled(true)
                .build();
    }

}

package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public class RemoteConfigSettings {
    public static final String remoteConfigRequestTag = "[Remote Config Request]";
    public static final String remoteConfigRetryTag = "[Remote Config Retry Request]";

    /**
     * Max time interval between two successive attempts at retrieving remote config values.
     */
    private static final long maxPollIntervalMillis = TimeUnit.DAYS.toMillis(7L);

    private static final long minPollIntervalMillis = TimeUnit.HOURS.toMillis(1L);

    private static final long maxSyncIntervalMillis = TimeUnit.DAYS.toMillis(7L);

    private static final long minSyncIntervalMillis = TimeUnit.MINUTES.toMillis(15L);

    public static final long defaultPollIntervalMillis = TimeUnit.DAYS.toMillis(1L);

    public static final long defaultSyncIntervalMillis = TimeUnit.HOURS.toMillis(2L);

    private static final long retryIntervalMillis = TimeUnit.HOURS.toMillis(4L);

    private static final int maxRetries = 5;

    public static String tag = "RemoteConfig";

    public static ProbeResult buildRequest(@NonNull ConfigStore manager) {
        return new ProbeResult
                .ResultBuilder()
                .setName(ActionNames.RemoteConfigActions.getName())
                .setTag(remoteConfigRequestTag)
                .setKind(ActionNames.RemoteConfigActions.getKind())
                .setStartTime(computePollInterval(manager))
                .setEndTime(retryIntervalMillis)
                .setCount(ActionNames.RemoteConfigActions.getCount())
                .setValue(remoteConfigRetryTag)
                .setSource(ActionNames.RemoteConfigActions.getSource())
                .setLevel(maxRetries)
                .setDurationMs(computeSyncInterval(manager))
                .setEnabled(true)
                .build();
    }

    private static long computePollInterval(@NonNull ConfigStore manager) {
        long intervalMillis = manager.getLong(StringConstants11.stringConstant071, defaultPollIntervalMillis);
        if (intervalMillis < minPollIntervalMillis)
            return minPollIntervalMillis;
        if (intervalMillis > maxPollIntervalMillis)
            return maxPollIntervalMillis;
        return intervalMillis;
    }

    private static long computeSyncInterval(@NonNull ConfigStore manager) {
        long intervalMillis = manager.getLong(StringConstants11.stringConstant072, defaultSyncIntervalMillis);
        if (intervalMillis < minSyncIntervalMillis)
            return minSyncIntervalMillis;
        if (intervalMillis > maxSyncIntervalMillis)
            return maxSyncIntervalMillis;
        return intervalMillis;
    }
}

package com.alvotia.core;

import androidx.annotation.NonNull;

import com.alvotia.AlvotiaOptions;

public class BackgroundWakeupHelper {
    private static final boolean alwaysEnabled = true;

    public static void scheduleReceiver(DeviceInfoProvider deviceInfoProvider, AlvotiaOptions options, @NonNull ConfigStore configStore) {
        deviceInfoProvider.launchService(isWakeupAllowed(options, configStore), LocationReceiver.class);
    }

    public static boolean isWakeupAllowed(AlvotiaOptions options, ConfigStore configStore) {
        return options.isBackgroundWakeupEnabled()
                && configStore.getBoolean(StringConstants11.stringConstant025, true);
    }

}

package com.alvotia.core;

import android.content.Context;

import com.alvotia.AlvotiaOptions;

public class SdkStarter implements SdkInitializer {
    private static final String TAG = LogTags.classTag(SdkStarter.class);

    @Override
    public void initialize(Context context) {
        try {
            if (SdkChecks.isApi26OrAbove()) {
                ClientConfig2 manager = ClientConfig2.getInstance(context);
                manager.load();
                manager.refresh();
            }
            AlarmScheduler scheduler = AlarmScheduler.getInstance(context);
            scheduler.reload();
            scheduler.clearAll();
        } catch (Throwable t) {
        }
    }

    @Override
    public void initialize(Context context, AlvotiaOptions options) {
        SdkSteps.SDK.start(context, options);
    }
}

package com.alvotia.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the SDK's common actions (remote config, events, error notifier, device data and custom
 * ones) and hands them to {@link ActionReceiver}, restarting the SDK from its persisted options first.
 */
public class AlvotiaCommonReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SdkSteps.SDK.startWith(context);
        ActionReceiver.getInstance().onReceive(context, intent, goAsync());
    }
}

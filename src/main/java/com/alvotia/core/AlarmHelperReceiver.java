package com.alvotia.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of the AlarmManager alarm that {@link AlarmScheduler} sets: fires the due alarms, which
 * broadcast to their own receivers.
 */
public class AlarmHelperReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmScheduler.getInstance(context).fireDueAlarms();
    }
}

package com.alvotia.core;

import android.content.Context;

/** Notifies the host app through the SDK's start broadcast once the SDK step has initialized. */
public class LocalNotifier implements Notifier {
    private final Context context;
    private final EventBus eventBus;

    public LocalNotifier(Context context, EventBus eventBus) {
        this.context = context;
        this.eventBus = eventBus;
    }

    @Override
    public void init() {
        BroadcastSender.Dispatcher.sendStart(context);
    }
}

/*
 * Turns the two BaseEventHandler callbacks into abstract hooks: onMessage hands each TimedValue to
 * handleMessage and onSignal hands each LocationError to handleSignal, unchanged, so a subclass
 * implements these two hooks.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public abstract class MessageHandler extends BaseEventHandler<TimedValue> {

    public MessageHandler(@NonNull LifecycleComponent lifecycle) {
        super(lifecycle);
    }

    @Override
    public void onMessage(@NonNull TimedValue value) {
        handleMessage(value);
    }

    @Override
    public void onSignal(@NonNull LocationError value) {
        handleSignal(value);
    }

    public abstract void handleMessage(@NonNull TimedValue value);

    public abstract void handleSignal(@NonNull LocationError value);
}

package com.alvotia.core;

import androidx.annotation.NonNull;

/**
 * Registration of a component's listener on the {@link EventBus}: its events run on the stream of the
 * owning component.
 */
public class CallbackHolder<T extends Event> extends EventRegistration<T> {

    public CallbackHolder(@NonNull BaseListener<T> listener) {
        super(LogLevel.DEFAULT, listener.getOwner().streamName(), listener);
    }
}

package com.alvotia.core;

/** Bus event: asks for the latest activity result, answered on the given callback. */
public class TimedValueRequest implements Event {
    private final CallbackHolder<TimedValue> callback;

    public TimedValueRequest(CallbackHolder<TimedValue> callback) {
        this.callback = callback;
    }
}

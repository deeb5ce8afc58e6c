package com.alvotia.core;

/** Bus event: asks the sensor collection for the current activity, answered on the given callback. */
public class DeviceEvent2 implements Event {
    private final CallbackHolder<TimedValue> callback;

    public DeviceEvent2(CallbackHolder<TimedValue> callback) {
        this.callback = callback;
    }

    public CallbackHolder<TimedValue> getCallback() {
        return callback;
    }
}

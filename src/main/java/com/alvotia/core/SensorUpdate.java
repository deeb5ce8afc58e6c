package com.alvotia.core;

/** Bus event published when the tracking state changes. */
public interface SensorUpdate extends Event {
}

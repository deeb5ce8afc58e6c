package com.alvotia.core;

/** The key store component of the device layer (see SensorHub). */
public interface ClockComponent {
}

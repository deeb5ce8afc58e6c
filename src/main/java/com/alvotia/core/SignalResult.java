package com.alvotia.core;

/** Result an {@link EventHandler} creates for a device signal configuration. */
public class SignalResult {
}

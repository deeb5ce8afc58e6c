/*
 * Declares start and stop callbacks and a result factory, each driven by a DeviceSignalConfig.
 */
package com.alvotia.core;

public interface EventHandler {
    void handleStart(DeviceSignalConfig config);
    void handleStop(DeviceSignalConfig config);
    SignalResult createResult(DeviceSignalConfig config);
}

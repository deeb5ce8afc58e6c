package com.alvotia.core;

/** The device layer the SDK components are built on (see SensorHub). */
public interface ComponentProvider2 {
    ClockComponent getClock();

    StorageComponent getStorage();

    ClientComponent getClient();

    DeviceInfoProvider getSensors();

    default ModeManager getModeManager() {
        return null;
    }
}

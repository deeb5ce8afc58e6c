/*
 * Declares one method, collect, that returns gathered device data as a DeviceInfo4.
 */
package com.alvotia.core;

public interface DeviceInfoProvider2 {
    DeviceInfo4 collect();
}

/*
 * Declares access to a device snapshot, plus the boot count and Android id as strings.
 */
package com.alvotia.core;

public interface DeviceInfoSource {
    DeviceSnapshot getDeviceInfo();

    String getBootCount();

    String getAndroidId();
}

package com.alvotia.core;

public interface DeviceStatus {
}

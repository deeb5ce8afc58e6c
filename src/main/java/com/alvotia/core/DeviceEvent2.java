package com.alvotia.core;

public class DeviceEvent2 {
}

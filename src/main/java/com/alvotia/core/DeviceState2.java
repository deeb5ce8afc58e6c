package com.alvotia.core;

import androidx.annotation.NonNull;

/** A device state; {@link DeviceStateMapper} writes it as a map and as JSON and reads it back. */
public class DeviceState2 {
    final DeviceStateMapper values = new DeviceStateMapper();

    DeviceState2(@NonNull DeviceStateMapper from) {
        DeviceStateMapper.copy(from, values);
    }
}

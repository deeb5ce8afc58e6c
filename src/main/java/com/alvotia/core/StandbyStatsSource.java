package com.alvotia.core;

import java.util.List;

/** The app's standby bucket and its bucket-change events. */
public interface StandbyStatsSource {
    Integer getStandbyBucket();

    List<DeviceEvent> queryEvents(long begin, long end);
}

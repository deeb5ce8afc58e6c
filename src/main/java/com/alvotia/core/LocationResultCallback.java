package com.alvotia.core;

import android.location.Location;

/** Turns system locations into location snapshots and rates them with {@link LocationFlags}. */
public interface LocationResultCallback {
    long evaluate(Location location);

    Long getSize();

    TimestampedValue fromLocation(Location location, boolean isOldPosition);

    TimestampedValue fromUnknown(boolean isOldPosition);
}

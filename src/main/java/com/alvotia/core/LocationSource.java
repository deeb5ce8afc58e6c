package com.alvotia.core;

/** A source of the latest location snapshot. */
public interface LocationSource {
    TimestampedValue getLocation(boolean isOldPosition);

    Long getTimestamp();
}

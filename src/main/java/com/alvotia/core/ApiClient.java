package com.alvotia.core;

/** Looks up the zone (region) that contains a coordinate. */
public interface ApiClient {
    Completion fetchZones(double latitude, double longitude);
}

package com.alvotia.core;

/** Tag type that selects the {@link GeofenceInfo} constructor taking a builder. */
public final class Marker {
    private Marker() {
    }
}

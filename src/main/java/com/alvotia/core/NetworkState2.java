/*
 * Immutable value made of an integer version and three flags (rooted, emulator, enabled), compared
 * by value, so two instances with equal fields behave as the same key in maps and sets.
 */
package com.alvotia.core;

/** Google Play services state: its version, and whether the advertising-id and geofencing clients and the service are available. */
public class NetworkState2 {
    private final int version;
    private final boolean rooted;
    private final boolean emulator;
    private final boolean enabled;

    public NetworkState2(int version, boolean rooted, boolean emulator, boolean enabled) {
        this.version = version;
        this.rooted = rooted;
        this.emulator = emulator;
        this.enabled = enabled;
    }

    public int getVersion() {
        return version;
    }

    public boolean isRooted() {
        return rooted;
    }

    public boolean isEmulator() {
        return emulator;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same class, so an instance of a subclass never equals a
        // NetworkState2.
        if (o == null || getClass() != o.getClass()) return false;
        NetworkState2 that = (NetworkState2) o;
        return version == that.version && rooted == that.rooted && emulator == that.emulator && enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in order with multiplier 31: version 5 with all flags true gives
        // ((5*31+1)*31+1)*31+1 = 149948.
        int result = version;
        result = 31 * result + (rooted ? 1 : 0);
        result = 31 * result + (emulator ? 1 : 0);
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }
}

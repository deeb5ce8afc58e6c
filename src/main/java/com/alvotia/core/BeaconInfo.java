/*
 * Holds one Bluetooth device seen by a scan as an immutable value set through its Builder: a
 * label, a token, a signal level, and for iBeacons a region with major and minor numbers. equals
 * and hashCode cover all six fields, so two sightings of the same device with the same level are
 * equal and a hash set keeps only one.
 */
package com.alvotia.core;

import java.util.Objects;

/** A Bluetooth device seen by a scan: name, address, RSSI and, for iBeacons, UUID/major/minor. */
public class BeaconInfo {
    private final String label;
    private final String token;
    /**
     * A primitive int, so an unset level reads as 0 rather than null.
     */
    private final int level;
    private final String region;
    /**
     * Major and minor are boxed so a device that is not an iBeacon can leave them null; equals
     * treats two nulls as equal.
     */
    private final Integer majorVersion;
    private final Integer minorVersion;

    private BeaconInfo(Builder builder) {
        this.label = builder.label;
        this.token = builder.token;
        this.level = builder.level;
        this.region = builder.region;
        this.majorVersion = builder.majorVersion;
        this.minorVersion = builder.minorVersion;
    }

    public String getLabel() { return label; }
    public String getToken() { return token; }
    public int getLevel() { return level; }
    public String getRegion() { return region; }
    public Integer getMajorVersion() { return majorVersion; }
    public Integer getMinorVersion() { return minorVersion; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BeaconInfo that = (BeaconInfo) o;
        // level is compared with == as a primitive, and the other fields through Objects.equals,
        // so null labels, tokens or regions compare without throwing.
        return level == that.level && Objects.equals(label, that.label) && Objects.equals(token, that.token)
                && Objects.equals(region, that.region) && Objects.equals(majorVersion, that.majorVersion)
                && Objects.equals(minorVersion, that.minorVersion);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes level and takes the same six fields as equals, so equal objects
        // always share a hash code.
        return Objects.hash(label, token, level, region, majorVersion, minorVersion);
    }

    public static class Builder {
        private String label;
        private String token;
        private int level;
        private String region;
        private Integer majorVersion;
        private Integer minorVersion;

        public Builder setLabel(String label) { this.label = label; return this; }
        public Builder setToken(String token) { this.token = token; return this; }
        public Builder setLevel(int level) { this.level = level; return this; }
        public Builder setRegion(String region) { this.region = region; return this; }
        public Builder setMajorVersion(Integer majorVersion) { this.majorVersion = majorVersion; return this; }
        public Builder setMinorVersion(Integer minorVersion) { this.minorVersion = minorVersion; return this; }

        public BeaconInfo build() { return new BeaconInfo(this); }
    }
}

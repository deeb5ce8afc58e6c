/*
 * Immutable snapshot of the current Wi-Fi link: BSSID, SSID, signal level, frequency and link
 * speed. It is built from an Android WifiInfo through fromWifiInfo or assembled field by field
 * with the Builder. fromWifiInfo strips surrounding quotes from the SSID on API 17 and above, and
 * reads the frequency only on API 21 and above. Equality and hashing cover all five fields,
 * comparing the strings in a null-safe way.
 */
package com.alvotia.core;

import android.net.wifi.WifiInfo;

import androidx.annotation.NonNull;

public class WifiInfoRecord {
    private final String bssid;
    private final int rssi;
    private final String ssid;
    private final int frequency;
    private final int linkSpeed;

    private WifiInfoRecord(@NonNull Builder builder) {
        this.bssid = builder.bssid;
        this.ssid = builder.ssid;
        this.rssi = builder.rssi;
        this.frequency = builder.frequency;
        this.linkSpeed = builder.linkSpeed;
    }

    /**
     * Below API 21 the frequency is stored as -1, which keeps it apart from any frequency actually
     * read from the link.
     */
    public static WifiInfoRecord fromWifiInfo(@NonNull WifiInfo info) {
        return new Builder()
                .setBssid(info.getBSSID())
                .setSsid(stripQuotes(info.getSSID()))
                .setRssi(info.getRssi())
                .setFrequency(SdkChecks.isApi21OrAbove() ? info.getFrequency() : -1)
                .setLinkSpeed(info.getLinkSpeed())
                .build();
    }

    /**
     * Example: on API 17 or above, a value with a leading and a trailing double quote loses both,
     * so the quoted form of Home becomes Home. Null, a value lacking either quote, or any value
     * below API 17 is returned unchanged.
     */
    private static String stripQuotes(String ssid) {
        return ssid != null && SdkChecks.isApi17OrAbove() &&
                ssid.startsWith("\"") && ssid.endsWith("\"") ?
                ssid.substring(1, ssid.length()-1) :
                ssid;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getBssid() {
        return bssid;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WifiInfoRecord that = (WifiInfoRecord) o;

        if (rssi != that.rssi) return false;
        if (frequency != that.frequency) return false;
        if (linkSpeed != that.linkSpeed) return false;
        if (bssid != null ? !bssid.equals(that.bssid) : that.bssid != null) return false;
        return ssid != null ? ssid.equals(that.ssid) : that.ssid == null;

    }

    @Override
    public int hashCode() {
        // Null strings contribute 0. Example: with null BSSID and SSID, rssi -50, frequency 2412
        // and link speed 72, the result is ((0 * 31 - 50) * 31 + 2412) * 31 + 72 = 26774.
        int result = bssid != null ? bssid.hashCode() : 0;
        result = 31 * result + (ssid != null ? ssid.hashCode() : 0);
        result = 31 * result + rssi;
        result = 31 * result + frequency;
        result = 31 * result + linkSpeed;
        return result;
    }

    public int getLinkSpeed() {
        return linkSpeed;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public String getSsid() {
        return ssid;
    }

    /**
     * Fields left unset stay at 0 or null, and build copies them as they are without checking
     * them.
     */
    public static class Builder {
        private String bssid;
        private int rssi;
        private String ssid;
        private int frequency;
        private int linkSpeed;

        public WifiInfoRecord build() {
            return new WifiInfoRecord(this);
        }

        public Builder setRssi(int rssi) {
            this.rssi = rssi;
            return this;
        }

        public Builder setFrequency(int frequency) {
            this.frequency = frequency;
            return this;
        }

        public Builder setLinkSpeed(int linkSpeed) {
            this.linkSpeed = linkSpeed;
            return this;
        }

        public Builder setSsid(String ssid) {
            this.ssid = ssid;
            return this;
        }

        public Builder setBssid(String bssid) {
            this.bssid = bssid;
            return this;
        }

        /**
         * These static helpers read a builder's current values without building a record.
         */
        public static String getSsid(Builder builder) {
            return builder.ssid;
        }

        public static String getBssid(Builder builder) {
            return builder.bssid;
        }

        public static int getRssi(Builder builder) {
            return builder.rssi;
        }

        public static int getFrequency(Builder builder) {
            return builder.frequency;
        }

        public static int getLinkSpeed(Builder builder) {
            return builder.linkSpeed;
        }
    }
}

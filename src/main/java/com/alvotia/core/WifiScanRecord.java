/*
 * Immutable record of one Wi-Fi scan result. It holds a key, the lowercased BSSID, signal level,
 * frequency, tracked and secured flags, venue name, wall-clock timestamp, a channel width label
 * and an 802.11mc responder flag. fromScanResult fills it from an Android ScanResult and reads
 * each newer field only when SdkChecks reports a high enough API level; otherwise that field stays
 * null or takes the unknown label. toBuilder copies every field into a fresh Builder, so a changed
 * copy can be made without altering the original. Equality and hashing cover all ten fields in a
 * null-safe way.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.net.wifi.ScanResult;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WifiScanRecord {
    /**
     * fromScanResult passes this pattern, with the result's capabilities string, to matchesPattern
     * to decide the secured flag.
     */
    public static final Pattern EMPTY_PATTERN = Pattern.compile("");

    /**
     * Source-retained holder of label constants; UNKNOWN_VALUE is the fallback channel width for
     * old API levels, unlisted width codes and a null builder value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DefaultValues {
        String EMPTY_VALUE_ONE = "";
        String EMPTY_VALUE_TWO = "";
        String EMPTY_VALUE_THREE = "";
        String EMPTY_VALUE_FOUR = "";
        String EMPTY_VALUE_FIVE = "";
        String UNKNOWN_VALUE = "unknown";
    }

    private final String scanKey;
    private final String bssid;
    /**
     * Boxed so that "not recorded" can be null; hasTimestamp tests exactly that.
     */
    private final Long timestamp;
    private final int rssi;
    private final int frequency;
    private final boolean tracked;
    private final boolean secured;
    private final String venueName;
    /**
     * Null when the API level is below 23, so callers of get80211mcResponder must handle three
     * states.
     */
    private final Boolean is80211mcResponder;
    private final String channelWidth;

    private WifiScanRecord(Builder builder) {
        this.scanKey = builder.scanKey;
        this.bssid = builder.bssid;
        this.rssi = builder.rssi;
        this.frequency = builder.frequency;
        this.tracked = builder.tracked;
        this.secured = builder.secured;
        this.venueName = builder.venueName;
        this.timestamp = builder.timestamp;
        // A null width is replaced with the unknown label so that getChannelWidth can be declared
        // NonNull; toBuilder then carries that label forward.
        this.channelWidth = builder.channelWidth != null ? builder.channelWidth : DefaultValues.UNKNOWN_VALUE;
        this.is80211mcResponder = builder.is80211mcResponder;
    }

    private static boolean is80211mcSupported() {
        return SdkChecks.isApi23OrAbove();
    }

    // Scan timestamps are microseconds since boot; shift them to wall-clock milliseconds.
    private static long toWallClockMillis(long resultTimestamp) {
        // The difference is the wall-clock time at boot, in milliseconds. Example: now
        // 1,000,000,000 ms and 400,000 ms since boot give 999,600,000, so a scan at 300,000,000 µs
        // becomes 300,000 + 999,600,000 = 999,900,000 ms. Both clocks are read at conversion time,
        // so a wall-clock change after the scan shifts the result.
        long diff = System.currentTimeMillis() - SystemClock.elapsedRealtime();

        return TimeUnit.MICROSECONDS.toMillis(resultTimestamp) + diff;
    }

    /**
     * NewApi is suppressed because the channel width, the responder flag, the timestamp and the
     * venue name are read only behind the SdkChecks guards below. The BSSID is lowercased with
     * Locale.US so the result does not depend on the device locale, and a null BSSID stays null.
     */
    @SuppressLint("NewApi")
    public static WifiScanRecord fromScanResult(ScanResult result, boolean wifiTracked) {
        WifiScanRecord.Builder builder =
                new WifiScanRecord.Builder()
                        .setScanKey(ScanKeyFactory.createKey(result))
                        .setBssid(result.BSSID == null
                                ? null
                                : result.BSSID.toLowerCase(Locale.US))
                        .setRssi(result.level)
                        .setFrequency(result.frequency)
                        .setTracked(wifiTracked)
                        .setSecured(matchesPattern(
                                result.capabilities,
                                EMPTY_PATTERN))
                        .setChannelWidth(isChannelWidthSupported() ?
                                channelWidthName(result.channelWidth) :
                                DefaultValues.UNKNOWN_VALUE)
                        .set80211mcResponder(is80211mcSupported() ?
                                result.is80211mcResponder() :
                                null);

        // Below API 17 the timestamp stays null, so hasTimestamp returns false for that record.
        if (isTimestampSupported()) {
           builder.setTimestamp(toWallClockMillis(result.timestamp));
        }
        if (isVenueSupported()) {
           // String.valueOf turns a null venue into the text "null" instead of leaving the field
           // null.
           builder.setVenueName(String.valueOf(result.venueName));
        }

        return builder.build();
    }

    /**
     * Maps the ScanResult width constants to labels; any code not listed here gets UNKNOWN_VALUE.
     */
    private static String channelWidthName(int channelWidth) {
        switch(channelWidth) {
            case ScanResult.CHANNEL_WIDTH_20MHZ: return "";
            case ScanResult.CHANNEL_WIDTH_40MHZ: return "";
            case ScanResult.CHANNEL_WIDTH_80MHZ: return "";
            case ScanResult.CHANNEL_WIDTH_160MHZ: return "";
            case ScanResult.CHANNEL_WIDTH_80MHZ_PLUS_MHZ: return "";
            default: return DefaultValues.UNKNOWN_VALUE;
        }
    }

    /**
     * Null input returns false without touching the pattern; otherwise find succeeds on a match
     * anywhere in the string, not only on a whole-string match.
     */
    public static boolean matchesPattern(String str, Pattern pattern) {
        if (str == null) return false;
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }

    private static boolean isTimestampSupported() {
        return SdkChecks.isApi17OrAbove();
    }

    private static boolean isVenueSupported() {
        return SdkChecks.isApi23OrAbove();
    }

    private static boolean isChannelWidthSupported() {
        return SdkChecks.isApi23OrAbove();
    }

    @NonNull
    public String getChannelWidth() {
        return channelWidth;
    }

    public String getBssid() {
        return bssid;
    }

    public int getFrequency() {
        return frequency;
    }

    /**
     * The copy keeps the stored channel width label and a null timestamp or responder flag as they
     * are, so building it unchanged gives a record equal to this one.
     */
    public WifiScanRecord.Builder toBuilder() {
        return new WifiScanRecord.Builder()
                .setScanKey(this.scanKey)
                .setBssid(this.bssid)
                .setRssi(this.rssi)
                .setFrequency(this.frequency)
                .setTracked(this.tracked)
                .setSecured(this.secured)
                .setVenueName(this.venueName)
                .setTimestamp(this.timestamp)
                .setChannelWidth(this.channelWidth)
                .set80211mcResponder(this.is80211mcResponder);
    }

    public boolean isTracked() {
        return tracked;
    }

    public Boolean get80211mcResponder() {
        return is80211mcResponder;
    }

    /**
     * The Boolean responder flag is compared null-safely, so null equals only null and not false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WifiScanRecord that = (WifiScanRecord) o;

        if (rssi != that.rssi) return false;
        if (frequency != that.frequency) return false;
        if (tracked != that.tracked) return false;
        if (secured != that.secured) return false;
        if (scanKey != null ? !scanKey.equals(that.scanKey) : that.scanKey != null) return false;
        if (bssid != null ? !bssid.equals(that.bssid) : that.bssid != null) return false;
        if (venueName != null ? !venueName.equals(that.venueName) : that.venueName != null)
            return false;
        if (timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null)
            return false;
        if (channelWidth != null ? !channelWidth.equals(that.channelWidth) : that.channelWidth != null)
            return false;
        return is80211mcResponder != null
                ? is80211mcResponder.equals(that.is80211mcResponder)
                : that.is80211mcResponder == null;
    }

    public boolean hasTimestamp() {
        return timestamp != null;
    }

    /**
     * Uses the same ten fields as equals, with null fields and false flags contributing 0, so
     * records that are equal also hash equally.
     */
    @Override
    public int hashCode() {
        int result = scanKey != null ? scanKey.hashCode() : 0;
        result = 31 * result + (bssid != null ? bssid.hashCode() : 0);
        result = 31 * result + rssi;
        result = 31 * result + frequency;
        result = 31 * result + (tracked ? 1 : 0);
        result = 31 * result + (secured ? 1 : 0);
        result = 31 * result + (venueName != null ? venueName.hashCode() : 0);
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        result = 31 * result + (channelWidth != null ? channelWidth.hashCode() : 0);
        result = 31 * result + (is80211mcResponder != null ? is80211mcResponder.hashCode() : 0);
        return result;
    }

    public int getRssi() {
        return rssi;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getVenueName() {
        return venueName;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public String getScanKey() {
        return scanKey;
    }

    public boolean isSecured() {
        return secured;
    }

    /**
     * Unset fields default to null, 0 or false; only the channel width is given a substitute, the
     * unknown label, when the record is built.
     */
    public static class Builder {
        private String scanKey;
        private String bssid;
        private Long timestamp;
        private int rssi;
        private String venueName;
        private int frequency;
        private boolean tracked;
        private boolean secured;
        private String channelWidth;
        private Boolean is80211mcResponder;

        public WifiScanRecord.Builder setRssi(int rssi) {
            this.rssi = rssi;
            return this;
        }

        public WifiScanRecord.Builder setChannelWidth(String channelWidth) {
            this.channelWidth = channelWidth;
            return this;
        }

        public WifiScanRecord.Builder setTracked(boolean tracked) {
            this.tracked = tracked;
            return this;
        }

        public WifiScanRecord.Builder setFrequency(int frequency) {
            this.frequency = frequency;
            return this;
        }

        public WifiScanRecord.Builder set80211mcResponder(Boolean is80211mcResponder) {
            this.is80211mcResponder = is80211mcResponder;
            return this;
        }

        public WifiScanRecord.Builder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public WifiScanRecord.Builder setBssid(String bssid) {
            this.bssid = bssid;
            return this;
        }

        public WifiScanRecord.Builder setSecured(boolean secured) {
            this.secured = secured;
            return this;
        }

        public WifiScanRecord build() {
            return new WifiScanRecord(this);
        }

        public WifiScanRecord.Builder setScanKey(String scanKey) {
            this.scanKey = scanKey;
            return this;
        }

        public WifiScanRecord.Builder setVenueName(String venueName) {
            this.venueName = venueName;
            return this;
        }
    }
}

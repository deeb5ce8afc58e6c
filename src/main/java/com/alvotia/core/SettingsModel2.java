/*
 * Copy of a WifiScanRecord kept in public fields. It can be rebuilt into a record through the
 * record's Builder, turned into a map of Serializable values, or written to and read from JSON
 * through TcJsonMapper.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SettingsModel2 implements JsonSerializable {

    public String bssid;
    public String scanKey;
    /**
     * rssi, frequency, tracked and secured are primitives, so they always have a value. timestamp
     * and is80211mcResponder are boxed and can be null.
     */
    public int rssi;
    public int frequency;
    public boolean tracked;
    public boolean secured;
    public Long timestamp;
    public String venueName;
    public String channelWidth;
    public Boolean is80211mcResponder;

    public SettingsModel2() {
    }

    public SettingsModel2(@NonNull WifiScanRecord other) {
        this.bssid = other.getBssid();
        this.scanKey = other.getScanKey();
        this.rssi = other.getRssi();
        this.frequency = other.getFrequency();
        this.tracked = other.isTracked();
        this.secured = other.isSecured();
        this.timestamp = other.getTimestamp();
        this.venueName = other.getVenueName();
        this.channelWidth = other.getChannelWidth();
        this.is80211mcResponder = other.get80211mcResponder();
    }

    /**
     * Starts from the no-arg state, then lets readJson fill the fields through TcJsonMapper.
     */
    public SettingsModel2(@NonNull JSONObject object) throws JsonParseException {
        this();
        this.readJson(object);
    }

    /**
     * @return a new instance of {@link WifiScanRecord} with this object's values.
     */
    public WifiScanRecord toConfig() {
        // Boxed fields are passed through as they are, so a null timestamp or is80211mcResponder
        // reaches the Builder as null.
        return new WifiScanRecord.Builder()
                .setBssid(bssid)
                .setScanKey(scanKey)
                .setRssi(rssi)
                .setFrequency(frequency)
                .setTracked(tracked)
                .setSecured(secured)
                .setTimestamp(timestamp)
                .setVenueName(venueName)
                .setChannelWidth(channelWidth)
                .set80211mcResponder(is80211mcResponder)
                .build();
    }

    /**
     * @return a map with this object's values.
     */
    public Map<String, Serializable> toMap() {
        // The four primitive fields are boxed to Integer and Boolean, which are Serializable, and
        // always put. For example, an rssi of -60 is stored as Integer -60 under CONSTANT_3. The
        // six reference fields go through MapUtils.putIfNotNull instead.
        Map<String, Serializable> map = new HashMap<>();

        map.put(SettingsMapKeys.CONSTANT_3, rssi);
        map.put(SettingsMapKeys.CONSTANT_4, frequency);
        map.put(SettingsMapKeys.CONSTANT_7, tracked);
        map.put(SettingsMapKeys.CONSTANT_8, secured);
        MapUtils.putIfNotNull(map, SettingsMapKeys.CONSTANT_1, bssid);
        MapUtils.putIfNotNull(map, SettingsMapKeys.CONSTANT_2, scanKey);
        MapUtils.putIfNotNull(map, SettingsMapKeys.CONSTANT_5, timestamp);
        MapUtils.putIfNotNull(map, SettingsMapKeys.CONSTANT_6, venueName);
        MapUtils.putIfNotNull(map, SettingsMapKeys.CONSTANT_9, channelWidth);
        MapUtils.putIfNotNull(map, SettingsMapKeys.CONSTANT_10, is80211mcResponder);

        return map;
    }

    @Override
    public void readJson(JSONObject object) throws JsonParseException {
        // Fills this object in place from the JSON, unlike the constructors, which build a new
        // object.
        TcJsonMapper.populateFromJson(this, object);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return TcJsonMapper.toJson(this);
    }
}

package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SettingsModel2 implements JsonSerializable {

    public String name;
    public String value;
    public int major;
    public int minor;
    public boolean enabled;
    public boolean active;
    public Long timestamp;
    public String label;
    public String source;
    public Boolean flagged;

    public SettingsModel2() {
    }

    public SettingsModel2(@NonNull WifiScanRecord other) {
        this.name = other.getBssid();
        this.value = other.getScanKey();
        this.major = other.getRssi();
        this.minor = other.getFrequency();
        this.enabled = other.isTracked();
        this.active = other.isSecured();
        this.timestamp = other.getTimestamp();
        this.label = other.getVenueName();
        this.source = other.getChannelWidth();
        this.flagged = other.get80211mcResponder();
    }

    public SettingsModel2(@NonNull JSONObject object) throws JsonParseException {
        this();
        this.readJson(object);
    }

    /**
     * @return a new instance of {@link WifiScanRecord} with this object's values.
     */
    public WifiScanRecord toConfig() {
        return new WifiScanRecord.Builder()
                .setBssid(name)
                .setScanKey(value)
                .setRssi(major)
                .setFrequency(minor)
                .setTracked(enabled)
                .setSecured(active)
                .setTimestamp(timestamp)
                .setVenueName(label)
                .setChannelWidth(source)
                .set80211mcResponder(flagged)
                .build();
    }

    /**
     * @return a map with this object's values.
     */
    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();

        map.put(SettingsMapKeys.CONSTANT_3, major);
        map.put(SettingsMapKeys.CONSTANT_4, minor);
        map.put(SettingsMapKeys.CONSTANT_7, enabled);
        map.put(SettingsMapKeys.CONSTANT_8, active);
        MapUtils.putIfNotNull(map, SettingsMapKeys.CONSTANT_1, name);
        MapUtils.putIfNotNull(map, SettingsMapKeys.CONSTANT_2, value);
        MapUtils.putIfNotNull(map, SettingsMapKeys.CONSTANT_5, timestamp);
        MapUtils.putIfNotNull(map, SettingsMapKeys.CONSTANT_6, label);
        MapUtils.putIfNotNull(map, SettingsMapKeys.CONSTANT_9, source);
        MapUtils.putIfNotNull(map, SettingsMapKeys.CONSTANT_10, flagged);

        return map;
    }

    @Override
    public void readJson(JSONObject object) throws JsonParseException {
        TcJsonMapper.populateFromJson(this, object);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return TcJsonMapper.toJson(this);
    }
}

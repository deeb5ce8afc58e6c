package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class DeviceProfile implements JsonConvertible {
    public String deviceId;
    public Boolean trusted;
    public Boolean debuggable;
    public Boolean emulator;
    public Boolean mocked;
    public Set<String> installedPackages;
    public Long timestamp;
    public String appVersion;
    public Set<DescriptorRecord> appSignals;

    public DeviceProfile() {}

    public DeviceProfile(StatusInfo statusInfo) {
        this.deviceId = statusInfo.getLabel();
        this.trusted = statusInfo.getTrusted();
        this.debuggable = statusInfo.getEnabled();
        this.emulator = statusInfo.getVerified();

        final ConsentSet signals = statusInfo.getConfig();

        if (signals != null) {
            this.mocked = signals.getGivenStatus();
            this.installedPackages = signals.getExplicitTypes();
            this.timestamp = signals.getLatestTimestamp();
            this.appVersion = signals.getLatestTimezone();
            this.appSignals = new HashSet<>();

            for (AppItem sensor : signals.getConsents()) {
                this.appSignals.add(new DescriptorRecord(sensor));
            }
        }
    }

    public DeviceProfile(JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    public StatusInfo toModel() {
        Set<AppItem> appSignals = null;

        if (this.appSignals != null) {
            appSignals = new HashSet<>();

            for (DescriptorRecord sensor : this.appSignals) {
                appSignals.add(sensor.toDescriptor());
            }
        }

        ConsentSet meta = null;

        if (appSignals != null) {
            meta = new ConsentSet(appSignals);
        }

        return new StatusInfo.StatusInfoBuilder()
                .setLabel(this.deviceId)
                .setTrusted(this.trusted)
                .setConfig(meta)
                .setEnabled(this.debuggable)
                .setVerified(this.emulator).build();
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        MapHelper.putIfNotNull(map, EncodedStrings3.firstString, this.deviceId);
        MapHelper.putIfNotNull(map, EncodedStrings3.secondString, this.trusted);
        MapHelper.putIfNotNull(map, EncodedStrings3.thirdString, this.mocked);
        MapHelper.putIfNotNull(map, EncodedStrings3.fourthString, this.debuggable);
        MapHelper.putIfNotNull(map, EncodedStrings3.fifthString, this.emulator);
        MapHelper.putIfNotNull(map, EncodedStrings3.eighthString, this.timestamp);
        MapHelper.putIfNotNull(map, EncodedStrings3.ninthString, this.appVersion);

        if (this.installedPackages != null) {
            map.put(EncodedStrings3.seventhString, new HashSet<>(this.installedPackages));
        }

        if (this.appSignals != null) {
            final HashSet<Map<String, Serializable>> sensors = new HashSet<>();

            for (DescriptorRecord sensor : this.appSignals) {
                sensors.add(sensor.toMap());
            }

            map.put(EncodedStrings3.sixthString, sensors);
        }

        return map;
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        RfJsonMapper.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return RfJsonMapper.toJson(this);
    }
}

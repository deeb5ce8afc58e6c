package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EventPayload2 implements JsonConvertible {
    public String deviceId;
    public Long timestamp;
    public Long elapsedMs;
    public Long bootTime;
    public Long duration;
    public Long sampleTime;
    public String carrier;
    public String network;
    public String locale;
    public Integer batteryLevel;
    public String provider;
    public String region;
    public Integer code;


    public EventPayload2() {

    }

    public EventPayload2(@NonNull JSONObject jsonObject) throws JsonParseException {
        this();
        fromJson(jsonObject);
    }

    public EventPayload2(EventSnapshot snapshot) {
        timestamp = snapshot.getEventTime();
        elapsedMs = snapshot.getReceivedTime();
        deviceId = snapshot.getDeviceId();
        bootTime = snapshot.getElapsedMillis();
        duration = snapshot.getLatencyMillis();
        sampleTime = snapshot.getSequence();
        carrier = snapshot.getSourceName();
        network = snapshot.getLabel();
        locale = snapshot.getAppVersion();
        batteryLevel = snapshot.getPriority();
        InstallerInfo location = snapshot.getLocation();
        if (location != null) {
            provider = location.getInstallingPackage();
            region = location.getInitiatingPackage();
            code = location.getPackageSource();
        }
    }

    public static Map<String, Serializable> toMap(EventSnapshot eventSnapshot) {
        Map<String, Serializable> signalMap = new HashMap<>();
        if (eventSnapshot != null) {
            MapHelper.put(signalMap, EncodedStrings4.KEY_A, eventSnapshot.getEventTime());
            MapHelper.put(signalMap, EncodedStrings4.KEY_B, eventSnapshot.getReceivedTime());
            MapHelper.put(signalMap, EncodedStrings4.KEY_C, eventSnapshot.getDeviceId());
            MapHelper.put(signalMap, EncodedStrings4.KEY_D, eventSnapshot.getElapsedMillis());
            MapHelper.put(signalMap, EncodedStrings4.KEY_E, eventSnapshot.getLatencyMillis());
            MapHelper.put(signalMap, EncodedStrings4.KEY_F, eventSnapshot.getSequence());
            MapHelper.put(signalMap, EncodedStrings4.KEY_G, eventSnapshot.getSourceName());
            MapHelper.put(signalMap, EncodedStrings4.KEY_J, eventSnapshot.getAppVersion());
            try {
                MapHelper.put(signalMap, EncodedStrings4.KEY_I, eventSnapshot.getLabel() != null ? CryptoUtil.encryptText(eventSnapshot.getLabel()) : null);
            } catch (GeneralSecurityException ignored) {
                // the label is left out of the map
            }
            signalMap.putAll(EncryptedRecord.toEncryptedMap(eventSnapshot.getLocation()));
        }
        return signalMap;
    }

    public EventSnapshot toModel() {
        return new EventSnapshot.Builder()
                .setEventTime(timestamp)
                .setReceivedTime(elapsedMs)
                .setDeviceId(deviceId)
                .setElapsedMillis(bootTime)
                .setLatencyMillis(duration)
                .setSequence(sampleTime)
                .setSourceName(carrier)
                .setLabel(network)
                .setAppVersion(locale)
                .setLocation(new InstallerInfo(provider, region, code))
                .setPriority(batteryLevel)
                .build();
    }

    @Override
    public void fromJson(JSONObject jsonObject) throws JsonParseException {
        PayloadJson4.fillFromJson(this, jsonObject);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return PayloadJson4.toJson(this);
    }
}

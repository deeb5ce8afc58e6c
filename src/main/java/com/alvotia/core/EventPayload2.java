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
    public String sourceName;
    public String label;
    public String appVersion;
    public Integer priority;
    public String installingPackage;
    public String initiatingPackage;
    public Integer packageSource;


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
        sourceName = snapshot.getSourceName();
        label = snapshot.getLabel();
        appVersion = snapshot.getAppVersion();
        priority = snapshot.getPriority();
        InstallerInfo location = snapshot.getLocation();
        if (location != null) {
            installingPackage = location.getInstallingPackage();
            initiatingPackage = location.getInitiatingPackage();
            packageSource = location.getPackageSource();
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
                .setSourceName(sourceName)
                .setLabel(label)
                .setAppVersion(appVersion)
                .setLocation(new InstallerInfo(installingPackage, initiatingPackage, packageSource))
                .setPriority(priority)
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

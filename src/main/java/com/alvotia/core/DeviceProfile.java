/*
 * Holds a device's status and consent details in a JSON-convertible form. It can be filled from a
 * StatusInfo model or a JSON object, and it converts back to a model or to a map of serialisable
 * values. JSON reading and writing is delegated to RfJsonMapper.
 */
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
    public Boolean enabled;
    public Boolean verified;
    public Boolean givenStatus;
    public Set<String> explicitConsentTypes;
    public Long timestamp;
    public String latestTimezone;
    public Set<DescriptorRecord> consents;

    public DeviceProfile() {}

    /**
     * The label and the three flags are always copied. The consent fields are filled only when the
     * status has a config; otherwise they stay null.
     */
    public DeviceProfile(StatusInfo statusInfo) {
        this.deviceId = statusInfo.getLabel();
        this.trusted = statusInfo.getTrusted();
        this.enabled = statusInfo.getEnabled();
        this.verified = statusInfo.getVerified();

        final ConsentSet signals = statusInfo.getConfig();

        if (signals != null) {
            this.givenStatus = signals.getGivenStatus();
            this.explicitConsentTypes = signals.getExplicitTypes();
            this.timestamp = signals.getLatestTimestamp();
            this.latestTimezone = signals.getLatestTimezone();
            this.consents = new HashSet<>();

            // Each consent is wrapped in a DescriptorRecord inside a new HashSet, so records that
            // compare equal collapse into one entry.
            for (AppItem sensor : signals.getConsents()) {
                this.consents.add(new DescriptorRecord(sensor));
            }
        }
    }

    /**
     * Starts from an empty profile and lets fromJson fill the fields.
     */
    public DeviceProfile(JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    /**
     * Only consents are turned back into a ConsentSet. Null consents give a null config, and
     * givenStatus, explicitConsentTypes, timestamp and latestTimezone are not passed to the
     * builder.
     */
    public StatusInfo toModel() {
        Set<AppItem> appSignals = null;

        if (this.consents != null) {
            appSignals = new HashSet<>();

            for (DescriptorRecord sensor : this.consents) {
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
                .setEnabled(this.enabled)
                .setVerified(this.verified).build();
    }

    /**
     * Null scalar fields are left out. Consent types are copied into a new HashSet, and each
     * consent is stored as its own map inside a set.
     */
    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        MapHelper.putIfNotNull(map, EncodedStrings3.firstString, this.deviceId);
        MapHelper.putIfNotNull(map, EncodedStrings3.secondString, this.trusted);
        MapHelper.putIfNotNull(map, EncodedStrings3.thirdString, this.givenStatus);
        MapHelper.putIfNotNull(map, EncodedStrings3.fourthString, this.enabled);
        MapHelper.putIfNotNull(map, EncodedStrings3.fifthString, this.verified);
        MapHelper.putIfNotNull(map, EncodedStrings3.eighthString, this.timestamp);
        MapHelper.putIfNotNull(map, EncodedStrings3.ninthString, this.latestTimezone);

        if (this.explicitConsentTypes != null) {
            map.put(EncodedStrings3.seventhString, new HashSet<>(this.explicitConsentTypes));
        }

        if (this.consents != null) {
            final HashSet<Map<String, Serializable>> sensors = new HashSet<>();

            for (DescriptorRecord sensor : this.consents) {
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

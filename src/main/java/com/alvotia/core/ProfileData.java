/*
 * Flattens an EventContext into a profile record, either as a map of Serializable values or as
 * JSON. The private constructor copies each payload getter into a public field, including the
 * optional location consent. buildMap writes the scalar fields unconditionally and adds
 * collections and some strings only when they are non-empty. The JSON forms go through JsonMapper2
 * over the same fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ProfileData implements JsonConvertible {

    public String carrier;
    public Long timestamp;
    public String locale;
    public Integer count;
    public Integer batteryLevel;

    public String osVersion;

    public String appId;

    /**
     * Filled from the payload's getVersion rendered as text, while accuracy receives the payload's
     * getScore.
     */
    public String score;

    public String userId;

    public String sdkVersion;
    public Float accuracy;
    public String carrierName;
    public String appVersion;

    public String userKey;
    public String deviceId;
    public Boolean enabled;

    public List<String> history;

    public List<String> signalsValues;

    public List<String> signalList;

    public List<String> warnings;
    public String deviceModel;
    public String region;
    public String sessionId;
    public Set<String> explicitTypes;
    public Long latestTimestamp;
    public String latestType;

    public List<String> historyList;

    public Set<String> tags;

    public Set<String> tagSetValues;

    /**
     * Gives fromJson an empty instance to populate through JsonMapper2.
     */
    public ProfileData() {
    }

    /**
     * Any field whose getter returns null stays null. The three location fields stay null when the
     * payload has no location consent.
     */
    private ProfileData(@NonNull EventContext payload) {
        this.carrier = payload.getCarrier();
        this.timestamp = payload.getTimestamp();
        this.locale = payload.getLocale();
        this.count = payload.getCount();
        this.batteryLevel = payload.getBatteryLevel();

        this.osVersion = payload.getOsVersion();

        this.appId = payload.getAppId();

        this.score = String.valueOf(payload.getVersion());

        this.userId = payload.getUserKey();

        this.sdkVersion = payload.getSdkVersion();

        this.accuracy = payload.getScore();
        this.carrierName = payload.getCarrierName();
        this.appVersion = payload.getAppVersion();

        this.userKey = payload.getUserId();
        this.deviceId = payload.getDeviceId();
        this.enabled = payload.isEnabled();

        this.history = payload.getHistory();

        this.signalsValues = payload.getSignalsValues();

        this.signalList = payload.getSignalList();

        this.warnings = payload.getWarnings();
        this.deviceModel = payload.getDeviceModel();
        this.region = payload.getRegion();
        this.sessionId = payload.getSessionId();
        final ConsentSet locationConsent = payload.getLocation();
        if (locationConsent != null) {
            this.explicitTypes = locationConsent.getExplicitTypes();
            this.latestTimestamp = locationConsent.getLatestTimestamp();
            this.latestType = locationConsent.getLatestTimezone();
        }
        this.historyList = payload.getHistoryList();
        this.tags = payload.getTags();
        this.tagSetValues = payload.getTagSetValues();
    }

    /**
     * Snapshot of the payload at call time. The result is a new HashMap that the caller may change
     * freely.
     */
    public static Map<String, Serializable> toMap(@NonNull EventContext payload) {
        return new ProfileData(payload).buildMap();
    }

    private Map<String, Serializable> buildMap() {
        // HashMap accepts null values, so a scalar field such as carrier appears with a null value
        // rather than being absent.
        final Map<String, Serializable> map = new HashMap<>();

        map.put(ProfileKeys.CARRIER, carrier);
        map.put(ProfileKeys.TIMESTAMP, timestamp);
        map.put(ProfileKeys.LOCALE, locale);
        map.put(ProfileKeys.COUNT, count);
        map.put(ProfileKeys.BATTERY_LEVEL, batteryLevel);
        map.put(ProfileKeys.OS_VERSION, osVersion);
        map.put(ProfileKeys.APP_ID, appId);
        map.put(ProfileKeys.SCORE, score);
        map.put(ProfileKeys.USER_ID, userId);
        map.put(ProfileKeys.SDK_VERSION, sdkVersion);
        map.put(ProfileKeys.CARRIER_NAME, carrierName);
        map.put(ProfileKeys.ACCURACY, accuracy);
        map.put(ProfileKeys.APP_VERSION, appVersion);
        map.put(ProfileKeys.USER_KEY, userKey);
        map.put(ProfileKeys.DEVICE_ID, deviceId);
        map.put(ProfileKeys.ENABLED, enabled);
        map.put(ProfileKeys.SESSION_ID, sessionId);
        MapUtils.putValue(map, ProfileKeys.LATEST_TIMESTAMP, latestTimestamp);
        MapUtils.putValue(map, ProfileKeys.LATEST_TYPE, latestType);

        // explicitTypes is kept even when empty, unlike the collections below, which are omitted
        // when null or empty.
        if (explicitTypes != null) map.put(ProfileKeys.EXPLICIT_TYPES, new HashSet<>(explicitTypes));
        // Each list or set is copied into an ArrayList or HashSet because the map's values must be
        // Serializable and the List and Set interfaces are not. The copy also detaches the map
        // from the payload's collections.
        if (!SdkChecks.isNullOrEmptyCollection(this.signalsValues)) {
            map.put(ProfileKeys.SIGNALS_VALUES, new ArrayList<>(this.signalsValues));
        }

        if (!SdkChecks.isNullOrEmptyCollection(this.signalList)) {
            map.put(ProfileKeys.SIGNAL_LIST, new ArrayList<>(this.signalList));
        }

        if (!SdkChecks.isNullOrEmptyCollection(this.history)) {
            map.put(ProfileKeys.HISTORY, new ArrayList<>(this.history));
        }

        if (!SdkChecks.isNullOrEmptyCollection(this.warnings)) {
            map.put(ProfileKeys.WARNINGS, new ArrayList<>(this.warnings));
        }

        // Strings guarded this way are omitted rather than stored as null or empty, unlike carrier
        // and the other plain strings above.
        if (!SdkChecks.isNullOrEmpty(this.deviceModel)) {
            map.put(ProfileKeys.DEVICE_MODEL, this.deviceModel);
        }

        if (!SdkChecks.isNullOrEmpty(this.region)) {
            map.put(ProfileKeys.REGION, this.region);
        }

        if (!SdkChecks.isNullOrEmptyCollection(this.historyList)) {
            map.put(ProfileKeys.HISTORY_LIST, new ArrayList<>(this.historyList));
        }

        if (!SdkChecks.isNullOrEmptyCollection(this.tags)) {
            map.put(ProfileKeys.TAGS, new HashSet<>(tags));
        }

        if (!SdkChecks.isNullOrEmptyCollection(this.tagSetValues)) {
            map.put(ProfileKeys.TAG_SET_VALUES, new HashSet<>(tagSetValues));
        }

        return map;
    }

    /**
     * Takes the same snapshot as toMap but serializes it with JsonMapper2 over this class's
     * fields. Failures surface as JsonParseException.
     */
    public static JSONObject toJson(@NonNull EventContext payload) throws JsonParseException {
        return new ProfileData(payload).toJsonObject();
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        JsonMapper2.fromJson(this, json);
    }

    @Override
    public JSONObject toJsonObject() throws JsonParseException {
        return JsonMapper2.toJson(this);
    }
}

package com.alvotia.core;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadJson3 {
    private static final String versionKey = StringDecoder.decryptBytes(new byte[]{});
    private static final String idKey = StringDecoder.decryptBytes(new byte[]{});
    private static final String flagKey = StringDecoder.decryptBytes(new byte[]{});
    private static final String visibleKey = StringDecoder.decryptBytes(new byte[]{});
    private static final String lockedKey = StringDecoder.decryptBytes(new byte[]{});
    private static final String mutedKey = StringDecoder.decryptBytes(new byte[]{});
    private static final String pinnedKey = StringDecoder.decryptBytes(new byte[]{});
    private static final String hiddenKey = StringDecoder.decryptBytes(new byte[]{});
    private static final String requiredKey = StringDecoder.decryptBytes(new byte[]{});
    private static final String expiredKey = StringDecoder.decryptBytes(new byte[]{});
    private static final String archivedKey = StringDecoder.decryptBytes(new byte[]{});
    private static final String tagsKey = StringDecoder.decryptBytes(new byte[]{});
    private static final String priorityKey = StringDecoder.decryptBytes(new byte[]{});
    private static final String descriptionKey = StringDecoder.decryptBytes(new byte[]{});

    public static JSONObject toJson(SettingsState settingsState) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(versionKey, settingsState.strength);
            json.put(idKey, settingsState.userAgent);
            json.put(flagKey, settingsState.locationEnabled);
            json.put(visibleKey, settingsState.wifiEnabled);
            json.put(PayloadJson3.lockedKey, settingsState.bluetoothEnabled);
            json.put(mutedKey, settingsState.sensorsEnabled);
            json.put(pinnedKey, settingsState.networkEnabled);
            json.put(hiddenKey, settingsState.callsEnabled);
            json.put(requiredKey, settingsState.appsEnabled);
            json.put(expiredKey, settingsState.batteryEnabled);
            json.put(archivedKey, settingsState.wakeupEnabled);
            
            if (settingsState.categories != null) {
                JSONArray tagsArray = new JSONArray();
                for (String tag : settingsState.categories) {
                    if (tag != null) {
                        tagsArray.put(tag);
                    }
                }
                json.put(tagsKey, tagsArray);
            }
            
            json.put(priorityKey, settingsState.batchSize);
            json.put(descriptionKey, settingsState.apiKey);
    
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(SettingsState settingsState, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(PayloadJson3.versionKey)) {
                settingsState.strength = json.getInt(PayloadJson3.versionKey);
            }
            if (!json.isNull(PayloadJson3.idKey)) {
                settingsState.userAgent = json.getString(PayloadJson3.idKey);
            }
            if (!json.isNull(PayloadJson3.flagKey)) {
                settingsState.locationEnabled = json.getBoolean(PayloadJson3.flagKey);
            }
            if (!json.isNull(PayloadJson3.visibleKey)) {
                settingsState.wifiEnabled = json.getBoolean(PayloadJson3.visibleKey);
            }
            if (!json.isNull(PayloadJson3.lockedKey)) {
                settingsState.bluetoothEnabled = json.getBoolean(PayloadJson3.lockedKey);
            }
            if (!json.isNull(PayloadJson3.mutedKey)) {
                settingsState.sensorsEnabled = json.getBoolean(PayloadJson3.mutedKey);
            }
            if (!json.isNull(PayloadJson3.pinnedKey)) {
                settingsState.networkEnabled = json.getBoolean(PayloadJson3.pinnedKey);
            }
            if (!json.isNull(PayloadJson3.hiddenKey)) {
                settingsState.callsEnabled = json.getBoolean(PayloadJson3.hiddenKey);
            }
            if (!json.isNull(PayloadJson3.requiredKey)) {
                settingsState.appsEnabled = json.getBoolean(PayloadJson3.requiredKey);
            }
            if (!json.isNull(PayloadJson3.expiredKey)) {
                settingsState.batteryEnabled = json.getBoolean(PayloadJson3.expiredKey);
            }
            if (!json.isNull(PayloadJson3.archivedKey)) {
                settingsState.wakeupEnabled = json.getBoolean(PayloadJson3.archivedKey);
            }
            if (!json.isNull(PayloadJson3.tagsKey)) {
                settingsState.categories = new HashSet<>();
                JSONArray tagsArray = json.optJSONArray(PayloadJson3.tagsKey);
                if (tagsArray != null) {
                    for (int i = 0; i < tagsArray.length(); i++) {
                        settingsState.categories.add(tagsArray.getString(i));
                    }
                }
            }
            if (!json.isNull(PayloadJson3.priorityKey)) {
                settingsState.batchSize = json.getInt(PayloadJson3.priorityKey);
            }
            if (!json.isNull(PayloadJson3.descriptionKey)) {
                settingsState.apiKey = json.getString(PayloadJson3.descriptionKey);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}

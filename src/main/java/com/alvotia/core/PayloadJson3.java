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
            json.put(versionKey, settingsState.version);
            json.put(idKey, settingsState.label);
            json.put(flagKey, settingsState.enabled);
            json.put(visibleKey, settingsState.visible);
            json.put(PayloadJson3.lockedKey, settingsState.locked);
            json.put(mutedKey, settingsState.muted);
            json.put(pinnedKey, settingsState.pinned);
            json.put(hiddenKey, settingsState.hidden);
            json.put(requiredKey, settingsState.required);
            json.put(expiredKey, settingsState.expired);
            json.put(archivedKey, settingsState.archived);
            
            if (settingsState.tags != null) {
                JSONArray tagsArray = new JSONArray();
                for (String tag : settingsState.tags) {
                    if (tag != null) {
                        tagsArray.put(tag);
                    }
                }
                json.put(tagsKey, tagsArray);
            }
            
            json.put(priorityKey, settingsState.priority);
            json.put(descriptionKey, settingsState.description);
    
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(SettingsState settingsState, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(PayloadJson3.versionKey)) {
                settingsState.version = json.getInt(PayloadJson3.versionKey);
            }
            if (!json.isNull(PayloadJson3.idKey)) {
                settingsState.label = json.getString(PayloadJson3.idKey);
            }
            if (!json.isNull(PayloadJson3.flagKey)) {
                settingsState.enabled = json.getBoolean(PayloadJson3.flagKey);
            }
            if (!json.isNull(PayloadJson3.visibleKey)) {
                settingsState.visible = json.getBoolean(PayloadJson3.visibleKey);
            }
            if (!json.isNull(PayloadJson3.lockedKey)) {
                settingsState.locked = json.getBoolean(PayloadJson3.lockedKey);
            }
            if (!json.isNull(PayloadJson3.mutedKey)) {
                settingsState.muted = json.getBoolean(PayloadJson3.mutedKey);
            }
            if (!json.isNull(PayloadJson3.pinnedKey)) {
                settingsState.pinned = json.getBoolean(PayloadJson3.pinnedKey);
            }
            if (!json.isNull(PayloadJson3.hiddenKey)) {
                settingsState.hidden = json.getBoolean(PayloadJson3.hiddenKey);
            }
            if (!json.isNull(PayloadJson3.requiredKey)) {
                settingsState.required = json.getBoolean(PayloadJson3.requiredKey);
            }
            if (!json.isNull(PayloadJson3.expiredKey)) {
                settingsState.expired = json.getBoolean(PayloadJson3.expiredKey);
            }
            if (!json.isNull(PayloadJson3.archivedKey)) {
                settingsState.archived = json.getBoolean(PayloadJson3.archivedKey);
            }
            if (!json.isNull(PayloadJson3.tagsKey)) {
                settingsState.tags = new HashSet<>();
                JSONArray tagsArray = json.optJSONArray(PayloadJson3.tagsKey);
                if (tagsArray != null) {
                    for (int i = 0; i < tagsArray.length(); i++) {
                        settingsState.tags.add(tagsArray.getString(i));
                    }
                }
            }
            if (!json.isNull(PayloadJson3.priorityKey)) {
                settingsState.priority = json.getInt(PayloadJson3.priorityKey);
            }
            if (!json.isNull(PayloadJson3.descriptionKey)) {
                settingsState.description = json.getString(PayloadJson3.descriptionKey);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}

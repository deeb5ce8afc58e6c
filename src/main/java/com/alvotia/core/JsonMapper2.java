package com.alvotia.core;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMapper2 {

    // region key constants
    private static final String KEY_STRING_VALUE1 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_LONG_VALUE1 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE2 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_INT_VALUE1 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_INT_VALUE2 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE3 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE4 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE5 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE6 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE7 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_FLOAT_VALUE1 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE8 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE9 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE10 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE11 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_BOOLEAN_VALUE1 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_LIST_VALUE1 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_LIST_VALUE2 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_LIST_VALUE3 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_LIST_VALUE4 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE12 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE13 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE14 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_SET_VALUE1 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_LONG_VALUE2 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE15 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_LIST_VALUE5 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_SET_VALUE2 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_SET_VALUE3 = StringDecoder.decryptBytes(new byte[]{});
    // endregion

    /**
     * Serializes a {@link ProfileData} into a {@link JSONObject}.
     *
     * @param data the object to serialize
     * @return the serialized JSON representation
     * @throws JsonParseException if a field cannot be serialized
     */
    public static JSONObject toJson(ProfileData data) throws JsonParseException {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_STRING_VALUE1, data.carrier);
            jsonObject.put(KEY_LONG_VALUE1, data.timestamp);
            jsonObject.put(KEY_STRING_VALUE2, data.locale);
            jsonObject.put(KEY_INT_VALUE1, data.count);
            jsonObject.put(KEY_INT_VALUE2, data.batteryLevel);
            jsonObject.put(KEY_STRING_VALUE3, data.osVersion);
            jsonObject.put(KEY_STRING_VALUE4, data.appId);
            jsonObject.put(KEY_STRING_VALUE5, data.score);
            jsonObject.put(KEY_STRING_VALUE6, data.userId);
            jsonObject.put(KEY_STRING_VALUE7, data.sdkVersion);
            jsonObject.put(KEY_FLOAT_VALUE1, data.accuracy);
            jsonObject.put(KEY_STRING_VALUE8, data.carrierName);
            jsonObject.put(KEY_STRING_VALUE9, data.appVersion);
            jsonObject.put(KEY_STRING_VALUE10, data.userKey);
            jsonObject.put(KEY_STRING_VALUE11, data.deviceId);
            jsonObject.put(KEY_BOOLEAN_VALUE1, data.enabled);
            if (data.history != null) {
                JSONArray array = new JSONArray();
                for (String item : data.history) {
                    if (item != null) {
                        array.put(item);
                    }
                }
                jsonObject.put(KEY_LIST_VALUE1, array);
            }
            if (data.signalsValues != null) {
                JSONArray array = new JSONArray();
                for (String item : data.signalsValues) {
                    if (item != null) {
                        array.put(item);
                    }
                }
                jsonObject.put(KEY_LIST_VALUE2, array);
            }
            if (data.signalList != null) {
                JSONArray array = new JSONArray();
                for (String item : data.signalList) {
                    if (item != null) {
                        array.put(item);
                    }
                }
                jsonObject.put(KEY_LIST_VALUE3, array);
            }
            if (data.warnings != null) {
                JSONArray array = new JSONArray();
                for (String item : data.warnings) {
                    if (item != null) {
                        array.put(item);
                    }
                }
                jsonObject.put(KEY_LIST_VALUE4, array);
            }
            jsonObject.put(KEY_STRING_VALUE12, data.deviceModel);
            jsonObject.put(KEY_STRING_VALUE13, data.region);
            jsonObject.put(KEY_STRING_VALUE14, data.sessionId);
            if (data.explicitTypes != null) {
                JSONArray array = new JSONArray();
                for (String item : data.explicitTypes) {
                    if (item != null) {
                        array.put(item);
                    }
                }
                jsonObject.put(KEY_SET_VALUE1, array);
            }
            jsonObject.put(KEY_LONG_VALUE2, data.latestTimestamp);
            jsonObject.put(KEY_STRING_VALUE15, data.latestType);
            if (data.historyList != null) {
                JSONArray array = new JSONArray();
                for (String item : data.historyList) {
                    if (item != null) {
                        array.put(item);
                    }
                }
                jsonObject.put(KEY_LIST_VALUE5, array);
            }
            if (data.tags != null) {
                JSONArray array = new JSONArray();
                for (String item : data.tags) {
                    if (item != null) {
                        array.put(item);
                    }
                }
                jsonObject.put(KEY_SET_VALUE2, array);
            }
            if (data.tagSetValues != null) {
                JSONArray array = new JSONArray();
                for (String item : data.tagSetValues) {
                    if (item != null) {
                        array.put(item);
                    }
                }
                jsonObject.put(KEY_SET_VALUE3, array);
            }
            return jsonObject;
        } catch (JSONException e) {
            throw new JsonParseException(
                "Failed to parse json: " + e.getMessage(), e
            );
        }
    }

    /**
     * Deserializes a JSON object into a {@link ProfileData}.
     *
     * @param data the target object to populate
     * @param jsonObject the source JSON object
     * @throws JsonParseException if a field cannot be deserialized
     */
    public static void fromJson(ProfileData data, JSONObject jsonObject) throws JsonParseException {
        try {
            if (!jsonObject.isNull(KEY_STRING_VALUE1)) {
                data.carrier = jsonObject.getString(KEY_STRING_VALUE1);
            }
            if (!jsonObject.isNull(KEY_LONG_VALUE1)) {
                data.timestamp = jsonObject.getLong(KEY_LONG_VALUE1);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE2)) {
                data.locale = jsonObject.getString(KEY_STRING_VALUE2);
            }
            if (!jsonObject.isNull(KEY_INT_VALUE1)) {
                data.count = jsonObject.getInt(KEY_INT_VALUE1);
            }
            if (!jsonObject.isNull(KEY_INT_VALUE2)) {
                data.batteryLevel = jsonObject.getInt(KEY_INT_VALUE2);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE3)) {
                data.osVersion = jsonObject.getString(KEY_STRING_VALUE3);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE4)) {
                data.appId = jsonObject.getString(KEY_STRING_VALUE4);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE5)) {
                data.score = jsonObject.getString(KEY_STRING_VALUE5);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE6)) {
                data.userId = jsonObject.getString(KEY_STRING_VALUE6);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE7)) {
                data.sdkVersion = jsonObject.getString(KEY_STRING_VALUE7);
            }
            if (!jsonObject.isNull(KEY_FLOAT_VALUE1)) {
                data.accuracy = (float) jsonObject.getDouble(KEY_FLOAT_VALUE1);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE8)) {
                data.carrierName = jsonObject.getString(KEY_STRING_VALUE8);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE9)) {
                data.appVersion = jsonObject.getString(KEY_STRING_VALUE9);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE10)) {
                data.userKey = jsonObject.getString(KEY_STRING_VALUE10);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE11)) {
                data.deviceId = jsonObject.getString(KEY_STRING_VALUE11);
            }
            if (!jsonObject.isNull(KEY_BOOLEAN_VALUE1)) {
                data.enabled = jsonObject.getBoolean(KEY_BOOLEAN_VALUE1);
            }
            if (!jsonObject.isNull(KEY_LIST_VALUE1)) {
                data.history = new ArrayList<>();
                JSONArray array = jsonObject.optJSONArray(KEY_LIST_VALUE1);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        data.history.add(array.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(KEY_LIST_VALUE2)) {
                data.signalsValues = new ArrayList<>();
                JSONArray array = jsonObject.optJSONArray(KEY_LIST_VALUE2);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        data.signalsValues.add(array.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(KEY_LIST_VALUE3)) {
                data.signalList = new ArrayList<>();
                JSONArray array = jsonObject.optJSONArray(KEY_LIST_VALUE3);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        data.signalList.add(array.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(KEY_LIST_VALUE4)) {
                data.warnings = new ArrayList<>();
                JSONArray array = jsonObject.optJSONArray(KEY_LIST_VALUE4);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        data.warnings.add(array.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE12)) {
                data.deviceModel = jsonObject.getString(KEY_STRING_VALUE12);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE13)) {
                data.region = jsonObject.getString(KEY_STRING_VALUE13);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE14)) {
                data.sessionId = jsonObject.getString(KEY_STRING_VALUE14);
            }
            if (!jsonObject.isNull(KEY_SET_VALUE1)) {
                data.explicitTypes = new HashSet<>();
                JSONArray array = jsonObject.optJSONArray(KEY_SET_VALUE1);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        data.explicitTypes.add(array.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(KEY_LONG_VALUE2)) {
                data.latestTimestamp = jsonObject.getLong(KEY_LONG_VALUE2);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE15)) {
                data.latestType = jsonObject.getString(KEY_STRING_VALUE15);
            }
            if (!jsonObject.isNull(KEY_LIST_VALUE5)) {
                data.historyList = new ArrayList<>();
                JSONArray array = jsonObject.optJSONArray(KEY_LIST_VALUE5);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        data.historyList.add(array.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(KEY_SET_VALUE2)) {
                data.tags = new HashSet<>();
                JSONArray array = jsonObject.optJSONArray(KEY_SET_VALUE2);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        data.tags.add(array.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(KEY_SET_VALUE3)) {
                data.tagSetValues = new HashSet<>();
                JSONArray array = jsonObject.optJSONArray(KEY_SET_VALUE3);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        data.tagSetValues.add(array.getString(i));
                    }
                }
            }
        } catch (JSONException e) {
            throw new JsonParseException(
                "Failed to parse json: " + e.getMessage(), e
            );
        }
    }
}

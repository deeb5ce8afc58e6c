/*
 * Copies a DeviceState to and from a JSONObject using fourteen key constants that are computed
 * once at class initialization by StringDecoder.decryptBytes. toJson writes each field under its
 * key, while fromJson overwrites a field only when its key is present with a non-null value, so it
 * merges into whatever the passed object already holds. Both methods must pair the same key with
 * the same field for a round trip to restore it; for example the constant named KEY_VERSION
 * carries maxRetries in both directions. Any JSONException is rethrown as JsonParseException with
 * a prefixed message.
 */
package com.alvotia.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class StateJson {
    private static final String KEY_VERSION = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_CREATED_AT = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_UPDATED_AT = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_LAST_SEEN = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_DEVICE_ID = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_APP_VERSION = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_MODEL = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_ATTRIBUTES = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_RETRY_COUNT = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_SESSION_COUNT = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_ACTIVE = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_EXPIRES_AT = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_VERIFIED = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_LOCKED = StringDecoder.decryptBytes(new byte[]{});

    public static JSONObject toJson(DeviceState deviceState) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_VERSION, deviceState.maxRetries);
            json.put(KEY_CREATED_AT, deviceState.timeoutMillis);
            json.put(KEY_UPDATED_AT, deviceState.connectTimeoutMillis);
            json.put(KEY_LAST_SEEN, deviceState.cacheAgeMillis);
            // On Android's org.json, putting a null value removes the key, so a null
            // responseTypeName, tag or url is simply left out and fromJson later leaves that field
            // untouched.
            json.put(KEY_DEVICE_ID, deviceState.responseTypeName);
            json.put(KEY_APP_VERSION, deviceState.tag);
            json.put(KEY_MODEL, deviceState.url);
            // A null attributes map writes no attributes key at all, while entries with null
            // values are dropped from the nested object instead of being written as JSON null.
            if (deviceState.attributes != null) {
                JSONObject attributesJson = new JSONObject();
                for (Map.Entry<String, Object> entry : deviceState.attributes.entrySet()) {
                    if (entry.getValue() != null) {
                        attributesJson.put(entry.getKey(), entry.getValue());
                    }
                }
                json.put(KEY_ATTRIBUTES, attributesJson);
            }
            json.put(KEY_RETRY_COUNT, deviceState.priority);
            json.put(KEY_SESSION_COUNT, deviceState.threadCount);
            json.put(KEY_ACTIVE, deviceState.retryOnFailure);
            json.put(KEY_EXPIRES_AT, deviceState.deadlineMillis);
            json.put(KEY_VERIFIED, deviceState.cacheEnabled);
            json.put(KEY_LOCKED, deviceState.verbose);
            return json;
        } catch (JSONException e) {
            String prefix = "Failed to parse json: ";
            String message = String.valueOf(e.getMessage());
            // String.valueOf turns a null message into the text "null", so only an empty message
            // yields the bare prefix; a message "boom" becomes "Failed to parse json: boom".
            throw new JsonParseException(message.length() != 0 ? prefix.concat(message) : new String(prefix), e);
        }
    }

    public static void fromJson(DeviceState deviceState, JSONObject json) throws JsonParseException {
        // Fields are assigned one by one, so if a later key holds a value of the wrong type, the
        // earlier fields stay overwritten when the JsonParseException is thrown.
        try {
            if (!json.isNull(KEY_VERSION)) {
                deviceState.maxRetries = json.getInt(KEY_VERSION);
            }
            if (!json.isNull(KEY_CREATED_AT)) {
                deviceState.timeoutMillis = json.getLong(KEY_CREATED_AT);
            }
            if (!json.isNull(KEY_UPDATED_AT)) {
                deviceState.connectTimeoutMillis = json.getLong(KEY_UPDATED_AT);
            }
            if (!json.isNull(KEY_LAST_SEEN)) {
                deviceState.cacheAgeMillis = json.getLong(KEY_LAST_SEEN);
            }
            if (!json.isNull(KEY_DEVICE_ID)) {
                deviceState.responseTypeName = json.getString(KEY_DEVICE_ID);
            }
            if (!json.isNull(KEY_APP_VERSION)) {
                deviceState.tag = json.getString(KEY_APP_VERSION);
            }
            if (!json.isNull(KEY_MODEL)) {
                deviceState.url = json.getString(KEY_MODEL);
            }
            if (!json.isNull(KEY_ATTRIBUTES)) {
                // A present attributes key always replaces the map with a new one; if that value
                // is not a JSON object, optJSONObject returns null and the map stays empty.
                deviceState.attributes = new HashMap<>();
                JSONObject attributesJson = json.optJSONObject(KEY_ATTRIBUTES);
                if (attributesJson != null) {
                    Iterator<String> keys = attributesJson.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Values are stored as org.json returns them, so nested objects and arrays
                        // arrive as JSONObject and JSONArray rather than being converted back to
                        // maps or lists.
                        deviceState.attributes.put(key, attributesJson.get(key));
                    }
                }
            }
            if (!json.isNull(KEY_RETRY_COUNT)) {
                deviceState.priority = json.getInt(KEY_RETRY_COUNT);
            }
            if (!json.isNull(KEY_SESSION_COUNT)) {
                deviceState.threadCount = json.getInt(KEY_SESSION_COUNT);
            }
            if (!json.isNull(KEY_ACTIVE)) {
                deviceState.retryOnFailure = json.getBoolean(KEY_ACTIVE);
            }
            if (!json.isNull(KEY_EXPIRES_AT)) {
                deviceState.deadlineMillis = json.getLong(KEY_EXPIRES_AT);
            }
            if (!json.isNull(KEY_VERIFIED)) {
                deviceState.cacheEnabled = json.getBoolean(KEY_VERIFIED);
            }
            if (!json.isNull(KEY_LOCKED)) {
                deviceState.verbose = json.getBoolean(KEY_LOCKED);
            }
        } catch (JSONException e) {
            String prefix = "Failed to parse json: ";
            String message = String.valueOf(e.getMessage());
            throw new JsonParseException(message.length() != 0 ? prefix.concat(message) : new String(prefix), e);
        }
    }
}

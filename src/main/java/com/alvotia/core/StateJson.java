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
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(KEY_VERSION, deviceState.maxRetries);
            jSONObject.put(KEY_CREATED_AT, deviceState.timeoutMillis);
            jSONObject.put(KEY_UPDATED_AT, deviceState.connectTimeoutMillis);
            jSONObject.put(KEY_LAST_SEEN, deviceState.cacheAgeMillis);
            jSONObject.put(KEY_DEVICE_ID, deviceState.responseTypeName);
            jSONObject.put(KEY_APP_VERSION, deviceState.tag);
            jSONObject.put(KEY_MODEL, deviceState.url);
            if (deviceState.attributes != null) {
                JSONObject jSONObject2 = new JSONObject();
                for (Map.Entry<String, Object> entry : deviceState.attributes.entrySet()) {
                    if (entry.getValue() != null) {
                        jSONObject2.put(entry.getKey(), entry.getValue());
                    }
                }
                jSONObject.put(KEY_ATTRIBUTES, jSONObject2);
            }
            jSONObject.put(KEY_RETRY_COUNT, deviceState.priority);
            jSONObject.put(KEY_SESSION_COUNT, deviceState.threadCount);
            jSONObject.put(KEY_ACTIVE, deviceState.retryOnFailure);
            jSONObject.put(KEY_EXPIRES_AT, deviceState.deadlineMillis);
            jSONObject.put(KEY_VERIFIED, deviceState.cacheEnabled);
            jSONObject.put(KEY_LOCKED, deviceState.verbose);
            return jSONObject;
        } catch (JSONException e) {
            String str = "Failed to parse json: ";
            String valueOf = String.valueOf(e.getMessage());
            throw new JsonParseException(valueOf.length() != 0 ? str.concat(valueOf) : new String(str), e);
        }
    }

    public static void fromJson(DeviceState deviceState, JSONObject jSONObject) throws JsonParseException {
        try {
            if (!jSONObject.isNull(KEY_VERSION)) {
                deviceState.maxRetries = jSONObject.getInt(KEY_VERSION);
            }
            if (!jSONObject.isNull(KEY_CREATED_AT)) {
                deviceState.timeoutMillis = jSONObject.getLong(KEY_CREATED_AT);
            }
            if (!jSONObject.isNull(KEY_UPDATED_AT)) {
                deviceState.connectTimeoutMillis = jSONObject.getLong(KEY_UPDATED_AT);
            }
            if (!jSONObject.isNull(KEY_LAST_SEEN)) {
                deviceState.cacheAgeMillis = jSONObject.getLong(KEY_LAST_SEEN);
            }
            if (!jSONObject.isNull(KEY_DEVICE_ID)) {
                deviceState.responseTypeName = jSONObject.getString(KEY_DEVICE_ID);
            }
            if (!jSONObject.isNull(KEY_APP_VERSION)) {
                deviceState.tag = jSONObject.getString(KEY_APP_VERSION);
            }
            if (!jSONObject.isNull(KEY_MODEL)) {
                deviceState.url = jSONObject.getString(KEY_MODEL);
            }
            if (!jSONObject.isNull(KEY_ATTRIBUTES)) {
                deviceState.attributes = new HashMap<>();
                JSONObject optJSONObject = jSONObject.optJSONObject(KEY_ATTRIBUTES);
                if (optJSONObject != null) {
                    Iterator<String> keys = optJSONObject.keys();
                    while (keys.hasNext()) {
                        String str = keys.next();
                        deviceState.attributes.put(str, optJSONObject.get(str));
                    }
                }
            }
            if (!jSONObject.isNull(KEY_RETRY_COUNT)) {
                deviceState.priority = jSONObject.getInt(KEY_RETRY_COUNT);
            }
            if (!jSONObject.isNull(KEY_SESSION_COUNT)) {
                deviceState.threadCount = jSONObject.getInt(KEY_SESSION_COUNT);
            }
            if (!jSONObject.isNull(KEY_ACTIVE)) {
                deviceState.retryOnFailure = jSONObject.getBoolean(KEY_ACTIVE);
            }
            if (!jSONObject.isNull(KEY_EXPIRES_AT)) {
                deviceState.deadlineMillis = jSONObject.getLong(KEY_EXPIRES_AT);
            }
            if (!jSONObject.isNull(KEY_VERIFIED)) {
                deviceState.cacheEnabled = jSONObject.getBoolean(KEY_VERIFIED);
            }
            if (!jSONObject.isNull(KEY_LOCKED)) {
                deviceState.verbose = jSONObject.getBoolean(KEY_LOCKED);
            }
        } catch (JSONException e) {
            String str2 = "Failed to parse json: ";
            String valueOf = String.valueOf(e.getMessage());
            throw new JsonParseException(valueOf.length() != 0 ? str2.concat(valueOf) : new String(str2), e);
        }
    }
}

package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceState implements JsonConvertible {
    public int version;
    public long createdAt;
    public long updatedAt;
    public long lastSeen;
    public String deviceId;
    public String appVersion;
    public String model;
    public Map<String, Object> attributes;
    public int retryCount;
    public int sessionCount;
    public boolean active;
    public Long expiresAt;
    public boolean verified;
    public boolean locked;

    public DeviceState() {
        // Empty Constructor for JSON.
    }

    public DeviceState(@NonNull RequestOptions options) {
        version = options.getMaxRetries();
        createdAt = options.getTimeoutMillis();
        updatedAt = options.getConnectTimeoutMillis();
        lastSeen = options.getCacheAgeMillis();
        deviceId = options.getResponseType() != null ? options.getResponseType().getName() : null;
        appVersion = options.getTag();
        model = options.getUrl();
        attributes = options.getCallback() != null ? new HashMap<>(options.getCallback().getMap()) : null;
        retryCount = options.getPriority();
        sessionCount = options.getThreadCount();
        active = options.isRetryOnFailure();
        expiresAt = options.getDeadlineMillis();
        verified = options.isCacheEnabled();
        locked = options.isVerbose();
    }

    /** The request options this state holds; null when its class cannot be loaded. */
    public RequestOptions getOptions() {
        Class<?> responseType = null;
        if (deviceId != null) {
            try {
                responseType = Class.forName(deviceId);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        return new RequestOptions.Builder()
                .withMaxRetries(version)
                .withTimeoutMillis(createdAt)
                .withConnectTimeoutMillis(updatedAt)
                .withCacheAgeMillis(lastSeen)
                .withResponseType(responseType)
                .withTag(appVersion)
                .withUrl(model)
                .withCallback(attributes != null ? new AttributeMap(attributes) : null)
                .withPriority(retryCount)
                .withThreadCount(sessionCount)
                .withRetryOnFailure(active)
                .withDeadlineMillis(expiresAt)
                .withCacheEnabled(verified)
                .withVerbose(locked)
                .build();
    }

    @Override public void fromJson(JSONObject json) throws JsonParseException {
        StateJson.fromJson(this, json);
    }

    @Override public JSONObject toJson() throws JsonParseException {
        return StateJson.toJson(this);
    }
}

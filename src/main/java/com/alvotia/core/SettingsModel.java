package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class SettingsModel implements JsonSerializable {
    public Integer count;
    public Boolean enabled;
    public Boolean trackingEnabled;
    public Boolean locationEnabled;
    public Boolean cameraEnabled;

    public SettingsModel() {
    }

    public SettingsModel(@NonNull ClientConfig settings) {
        this.count = settings.getLimit();
        this.enabled = settings.getRetryEnabled();
        this.trackingEnabled = settings.getCacheEnabled();
        this.locationEnabled = settings.getLoggingEnabled();
        this.cameraEnabled = settings.getSyncEnabled();
    }

    public SettingsModel(JSONObject json) throws JsonParseException {
        readJson(json);
    }

    public ClientConfig toModel() {
        return new ClientConfig.Builder()
                .setLoggingEnabled(locationEnabled)
                .setLimit(count)
                .setRetryEnabled(enabled)
                .setCacheEnabled(trackingEnabled)
                .setSyncEnabled(cameraEnabled)
                .build();
    }

    @Override
    public void readJson(JSONObject json) throws JsonParseException {
        RemoteConfigJson.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return RemoteConfigJson.toJson(this);
    }
}

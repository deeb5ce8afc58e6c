/*
 * Converts a ConnectionState to and from JSON and to a key/value map by spreading it over three
 * boolean fields. The model's tri-state connection number is carried by enabled plus mode, and
 * buildModel folds them back together. The JSON field mapping itself is delegated to SettingsJson.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BooleanSettings implements JsonConvertible {
    public boolean enabled;
    public boolean mode;
    public boolean active;

    public BooleanSettings() {
    }

    /**
     * Copies hasState, isConnected and isVerified into enabled, mode and active, the reverse of
     * buildModel.
     */
    private BooleanSettings(@NonNull ConnectionState buildModel) {
        this.enabled = buildModel.hasState();
        this.mode = buildModel.isConnected();
        this.active = buildModel.isVerified();
    }

    /**
     * Starts from all-false fields, so any field readJson does not set stays false.
     */
    private BooleanSettings(@NonNull JSONObject jsonObject) throws JsonParseException {
        this();
        readJson(jsonObject);
    }

    private ConnectionState buildModel() {
        // Rebuilds the tri-state number: enabled false gives -1 whatever mode holds, otherwise
        // mode true gives 1 and false gives 0; for example enabled=true, mode=false yields 0.
        Integer num = this.enabled ? (this.mode ? 1 : 0) : -1;
        return new ConnectionState(num, this.active);
    }

    public static ConnectionState toModel(JSONObject jsonObject)
            throws JsonParseException {
        return new BooleanSettings(jsonObject).buildModel();
    }

    public static Map<String, Serializable> toMap(
            @NonNull ConnectionState buildModel) {
        return new BooleanSettings(buildModel)
                .asMap();
    }

    private Map<String, Serializable> asMap() {
        HashMap<String, Serializable> hashMap = new HashMap<>();
        // With enabled false the map comes back empty, so mode and active are not written at all.
        if (enabled) {
            hashMap
                    .put(StorageKeys4.SESSION_KEY, mode);
            hashMap
                    .put(StorageKeys4.CONFIG_KEY, active);
        }
        return hashMap;
    }

    public static JSONObject toJson(
            @NonNull ConnectionState buildModel)
            throws JsonParseException {
        return new BooleanSettings(buildModel)
                .toJson();
    }

    @Override
    public void readJson(JSONObject jsonObject)
            throws JsonParseException {
        SettingsJson
                .fromJson(this, jsonObject);
    }

    @Override
    public JSONObject toJson()
            throws JsonParseException {
        return SettingsJson
                .toJson(this);
    }
}

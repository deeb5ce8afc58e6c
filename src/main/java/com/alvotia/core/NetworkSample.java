/*
 * Holds a network-provided position of latitude, longitude and accuracy. It can be filled from a
 * ContextData or from JSON through ConfigJsonCodec, written back to JSON, and turned into a new
 * ContextData tagged with the "network" provider.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class NetworkSample implements JsonConvertible {
    public double latitude;
    public double longitude;
    public float accuracy;

    public NetworkSample() {}

    public NetworkSample(@NonNull ContextData contextData) {
        this.accuracy = contextData.getAccuracy();
        this.latitude = contextData.getLatitude();
        this.longitude = contextData.getLongitude();
    }

    public ContextData parseJson(@NonNull JSONObject jsonObject) throws JsonParseException {
        // Fills this object's fields from the JSON first and only then builds the result, so the
        // returned value reflects the parsed fields and this instance is changed as a side effect.
        this.fromJson(jsonObject);
        return toLocation();
    }

    public ContextData toLocation() {
        return new ContextData.Builder()
                .setProvider("network")
                .setLatitude(latitude)
                .setLongitude(longitude)
                .setAccuracy(accuracy)
                .build();
    }

    @Override
    public void fromJson(JSONObject source) throws JsonParseException {
        ConfigJsonCodec.fromJson(this, source);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return ConfigJsonCodec.toJson(this);
    }
}

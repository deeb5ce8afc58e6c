/*
 * Copies a package name, version name and two integer values out of a SignalSnapshot2 into public
 * fields, rebuilds a payload from them, and reads or writes the same fields as JSON through
 * RecordJsonCodec4.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class ConfigState implements JsonConvertible {
    public String token;
    public String scope;
    public int level;
    public int interval;

    public ConfigState() {}

    /**
     * When the payload has no signal, token and scope stay null.
     */
    public ConfigState(@NonNull SignalSnapshot2 payload) {
        AppVersionKey signal = payload.getSignal();
        if (signal != null) {
            token = signal.getPackageName();
            scope = signal.getVersionName();
        }
        level = payload.getPrimaryValue();
        interval = payload.getSecondaryValue();
    }

    public ConfigState(@NonNull JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    /**
     * Always wraps token and scope in a new AppVersionKey, even when both are null.
     */
    public SignalSnapshot2 toPayload() {
        return new SignalSnapshot2.Builder()
                .setSignal(new AppVersionKey(token, scope))
                .setSecondaryValue(interval)
                .setPrimaryValue(level)
                .build();
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        RecordJsonCodec4.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return RecordJsonCodec4.toJson(this);
    }
}

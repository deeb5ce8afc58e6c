package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSessionAdapter implements JsonConvertible {
    public String sessionId;
    public long startTime;
    public long lastActive;

    public UserSessionAdapter() {
    }

    private UserSessionAdapter(TimedRecord timedRecord) {
        this.sessionId = timedRecord.getKey();
        this.startTime = timedRecord.getCreatedAt();
        this.lastActive = timedRecord.getExpiresAt();
    }

    private UserSessionAdapter(JSONObject data) throws JsonParseException {
        CellStateJsonCodec.fromJson(this, data);
    }

    private TimedRecord toSession() {
        return new TimedRecord(sessionId, startTime, lastActive);
    }

    public static TimedRecord parseSession(String encodedString) throws JsonParseException {
        try {
            return new UserSessionAdapter(new JSONObject(encodedString)).toSession();
        } catch (JSONException e) {
            throw new JsonParseException("UserSessionAdapter has failed", e);
        }
    }

    public static String serialize(@NonNull TimedRecord timedRecord) throws JsonParseException {
        return new UserSessionAdapter(timedRecord).toJson().toString();
    }

    @Override
    public void fromJson(JSONObject jsonObject) throws JsonParseException {
        CellStateJsonCodec.fromJson(this, jsonObject);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return CellStateJsonCodec.toJson(this);
    }
}

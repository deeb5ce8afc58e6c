package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventJsonMapper {

    private static final String NAME_KEY = CryptoUtil.decryptBytes(new byte[] {});
    private static final String VERSION_KEY = CryptoUtil.decryptBytes(new byte[] {});
    private static final String MODEL_KEY = CryptoUtil.decryptBytes(new byte[] {});
    private static final String COUNT_KEY = CryptoUtil.decryptBytes(new byte[] {});
    private static final String TIMESTAMP_KEY = CryptoUtil.decryptBytes(new byte[] {});
    private static final String PLATFORM_KEY = CryptoUtil.decryptBytes(new byte[] {});
    private static final String ENABLED_KEY = CryptoUtil.decryptBytes(new byte[] {});
    private static final String TAGS_KEY = CryptoUtil.decryptBytes(new byte[] {});
    private static final String DURATION_KEY = CryptoUtil.decryptBytes(new byte[] {});

    @NonNull
    public static JSONObject toJson(@NonNull SignalModel event) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(NAME_KEY, event.name);
            json.put(VERSION_KEY, event.version);
            json.put(MODEL_KEY, event.model);
            json.put(COUNT_KEY, event.count);
            json.put(TIMESTAMP_KEY, event.timestamp);
            json.put(PLATFORM_KEY, event.platform);
            json.put(ENABLED_KEY, event.enabled);

            if (event.tags != null) {
                JSONArray tags = new JSONArray();
                for (String tag : event.tags) {
                    if (tag != null)
                        tags.put(tag);
                }
                json.put(TAGS_KEY, tags);
            }
            json.put(DURATION_KEY, event.duration);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(SignalModel event, @NonNull JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(NAME_KEY))
                event.name = json.getString(NAME_KEY);

            if (!json.isNull(VERSION_KEY))
                event.version = json.getString(VERSION_KEY);

            if (!json.isNull(MODEL_KEY))
                event.model = json.getString(MODEL_KEY);

            if (!json.isNull(COUNT_KEY))
                event.count = json.getInt(COUNT_KEY);

            if (!json.isNull(TIMESTAMP_KEY))
                event.timestamp = json.getLong(TIMESTAMP_KEY);

            if (!json.isNull(PLATFORM_KEY))
                event.platform = json.getString(PLATFORM_KEY);

            if (!json.isNull(ENABLED_KEY))
                event.enabled = json.getBoolean(ENABLED_KEY);

            if (!json.isNull(TAGS_KEY)) {

                event.tags = new ArrayList<>();
                JSONArray array = json.optJSONArray(TAGS_KEY);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++)
                        event.tags.add(array.getString(i));
                }
            }

            if (!json.isNull(DURATION_KEY))
                event.duration = json.getLong(DURATION_KEY);

        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}

/*
 * Serializes a ConfigItem's event metadata and two timestamps to and from JSON. The key names are
 * resolved once through CryptoUtil.decryptBytes, and JSON errors are rethrown as
 * JsonParseException.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventMetaJson {

    private final static String KEY_META = CryptoUtil.decryptBytes(new byte[]{});
    private final static String KEY_CREATED_AT = CryptoUtil.decryptBytes(new byte[]{});
    private final static String KEY_UPDATED_AT = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(final ConfigItem configItem) throws JsonParseException {
        try {
            final JSONObject json = new JSONObject();
            // A null meta is simply omitted, while both long timestamps are always written.
            if (configItem.meta != null) {
                json.put(KEY_META, configItem.meta.toJson());
            }

            // triggerTime is stored under KEY_CREATED_AT and wallTime under KEY_UPDATED_AT;
            // fromJson maps them back the same way.
            json.put(KEY_CREATED_AT, configItem.triggerTime);
            json.put(KEY_UPDATED_AT, configItem.wallTime);

            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    /**
     * Keys that are absent or null leave the item's current values; a present meta replaces the
     * old one with a fresh EventModel filled by readJson.
     */
    public static void fromJson(final ConfigItem configItem, final JSONObject data) throws JsonParseException {
        try {
            if (!data.isNull(KEY_META)) {
                configItem.meta = new EventModel();
                configItem.meta.readJson(data.getJSONObject(KEY_META));
            }

            if (!data.isNull(KEY_CREATED_AT)) {
                configItem.triggerTime = data.getLong(KEY_CREATED_AT);
            }

            if (!data.isNull(KEY_UPDATED_AT)) {
                configItem.wallTime = data.getLong(KEY_UPDATED_AT);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

}

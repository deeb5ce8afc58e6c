/*
 * Converts a TrackingRecord to and from a flat JSONObject of eleven values, each stored under a
 * key constant built once when the class loads. toJson writes every field. fromJson copies back
 * only the keys that are present and non-null and leaves the other fields of the given object as
 * they were, so it fills in an existing instance. Both methods wrap JSONException in
 * JsonParseException.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecordJsonCodec3 {
    /**
     * Which record field goes under which key is set by the pairings in toJson and fromJson, not
     * by the constant names. Both methods must keep the same pairing, or a round trip moves values
     * into the wrong fields.
     */
    private static final String labelKey = StringDecoder.decode(new byte[]{});
    private static final String categoryKey = StringDecoder.decode(new byte[]{});
    private static final String levelKey = StringDecoder.decode(new byte[]{});
    private static final String startTimeKey = StringDecoder.decode(new byte[]{});
    private static final String endTimeKey = StringDecoder.decode(new byte[]{});
    private static final String sourceKey = StringDecoder.decode(new byte[]{});
    private static final String ownerNameKey = StringDecoder.decode(new byte[]{});
    private static final String priorityKey = StringDecoder.decode(new byte[]{});
    private static final String retriesKey = StringDecoder.decode(new byte[]{});
    private static final String durationKey = StringDecoder.decode(new byte[]{});
    private static final String activeKey = StringDecoder.decode(new byte[]{});

    /**
     * Under org.json, putting a null value removes the key, so null string fields are simply
     * absent from the output, and fromJson's isNull check treats them as absent too.
     */
    public static JSONObject toJson(TrackingRecord object) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();

            json.put(labelKey, object.name);
            json.put(categoryKey, object.tag);
            json.put(levelKey, object.kind);
            json.put(startTimeKey, object.startTime);
            json.put(endTimeKey, object.endTime);
            json.put(sourceKey, object.source);
            json.put(ownerNameKey, object.value);
            json.put(priorityKey, object.count);
            json.put(retriesKey, object.level);
            json.put(durationKey, object.durationMs);
            json.put(activeKey, object.active);

            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    /**
     * isNull is true for a missing key and for JSON null. A value that is present but cannot be
     * converted, such as a non-numeric string for an int, throws part way through, so fields
     * assigned before that point keep their new values.
     */
    public static void fromJson(TrackingRecord obj, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(labelKey)) {
                obj.name = json.getString(labelKey);
            }

            if (!json.isNull(categoryKey)) {
                obj.tag = json.getString(categoryKey);
            }

            if (!json.isNull(levelKey)) {
                obj.kind = json.getInt(levelKey);
            }

            if (!json.isNull(startTimeKey)) {
                obj.startTime = json.getLong(startTimeKey);
            }

            if (!json.isNull(endTimeKey)) {
                obj.endTime = json.getLong(endTimeKey);
            }

            if (!json.isNull(sourceKey)) {
                obj.source = json.getString(sourceKey);
            }

            if (!json.isNull(ownerNameKey)) {
                obj.value = json.getString(ownerNameKey);
            }

            if (!json.isNull(priorityKey)) {
                obj.count = json.getInt(priorityKey);
            }

            if (!json.isNull(retriesKey)) {
                obj.level = json.getInt(retriesKey);
            }

            if (!json.isNull(durationKey)) {
                obj.durationMs = json.getLong(durationKey);
            }

            if (!json.isNull(activeKey)) {
                obj.active = json.getBoolean(activeKey);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}

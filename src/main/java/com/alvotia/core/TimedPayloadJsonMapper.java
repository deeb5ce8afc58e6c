/*
 * Converts a TimedPayload to and from a JSONObject or a JSON string, holding a start time, an end
 * time and a nested payload object. Reading is lenient: a missing time defaults to 0, and a
 * missing payload, or one that is not an object, becomes null. Only JSON text that fails to parse
 * raises a JsonParseException.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public class TimedPayloadJsonMapper {
    private static final long DEFAULT_START_TIME = 0L;
    private static final long DEFAULT_END_TIME = 0L;

    public static String toJsonString(TimedPayload timedPayload) throws JsonParseException {
        return toJson(timedPayload).toString();
    }

    public static TimedPayload fromJsonString(final String json) throws JsonParseException {
        try {
            return fromJson(new JSONObject(json));
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse from string", e);
        }
    }

    public static TimedPayload fromJson(JSONObject json) {
        // optLong returns the default when the key is absent or its value cannot be read as a
        // number.
        long startTime = json.optLong(FieldKeys2.START_TIME_KEY, DEFAULT_START_TIME);
        long endTime = json.optLong(FieldKeys2.END_TIME_KEY, DEFAULT_END_TIME);
        JSONObject payload = json.optJSONObject(FieldKeys2.PAYLOAD_KEY);

        return new TimedPayload(startTime, endTime, payload);
    }

    public static JSONObject toJson(TimedPayload payload) throws JsonParseException {
        JSONObject result = new JSONObject();

        try {
            result.put(FieldKeys2.START_TIME_KEY, payload.getStartTime());
            result.put(FieldKeys2.END_TIME_KEY, payload.getEndTime());
            // When the payload is null, JSONObject.put removes the key, so fromJson later reads
            // null for it.
            result.put(FieldKeys2.PAYLOAD_KEY, payload.getPayload());
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse to json", e);
        }

        return result;
    }
}

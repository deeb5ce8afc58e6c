/*
 * Converts an EventBatch to and from a JSONObject holding its start and end times and two sets of
 * DeviceInfo2 items, each set written as a JSON array of the items' own JSON. toJson and
 * fillFromJson read and write the same four keys, which are computed once when the class loads. A
 * JSONException in either direction is rethrown as JsonParseException with the original exception
 * as its cause.
 */
package com.alvotia.core;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventJsonMapper2
{

    /**
     * Each key comes from CryptoUtil.decryptBytes, so both methods depend on that call producing
     * the same four keys.
     */
    private static final String START_TIME_KEY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String END_TIME_KEY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String FIRST_SET_KEY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String SECOND_SET_KEY = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(EventBatch eventBatch) throws JsonParseException
    {
        try
        {
            JSONObject json = new JSONObject();
            json.put(START_TIME_KEY, eventBatch.startTime);
            json.put(END_TIME_KEY, eventBatch.endTime);

            // A null set leaves its key out of the JSON, and null items inside a set are skipped
            // rather than written.
            if (eventBatch.openItems != null)
            {
                JSONArray eventsArray = new JSONArray();
                for (DeviceInfo2 item : eventBatch.openItems)
                {
                    if (item != null)
                    {
                        eventsArray.put(item.toJson());
                    }
                }
                json.put(FIRST_SET_KEY, eventsArray);
            }

            if (eventBatch.closedItems != null)
            {
                JSONArray eventsArray = new JSONArray();
                for (DeviceInfo2 item : eventBatch.closedItems)
                {
                    if (item != null)
                    {
                        eventsArray.put(item.toJson());
                    }
                }
                json.put(SECOND_SET_KEY, eventsArray);
            }

            return json;
        }
        catch (JSONException ex)
        {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }

    /**
     * Only fields whose key is present and not null are set; the others keep their current values.
     * A present set replaces the existing one with a fresh HashSet, so items that are equal by
     * DeviceInfo2's equals collapse into one entry.
     */
    public static void fillFromJson(EventBatch eventBatch, JSONObject json) throws JsonParseException
    {
        try
        {
            if (!json.isNull(START_TIME_KEY))
            {
                eventBatch.startTime = json.getLong(START_TIME_KEY);
            }

            if (!json.isNull(END_TIME_KEY))
            {
                eventBatch.endTime = json.getLong(END_TIME_KEY);
            }

            if (!json.isNull(FIRST_SET_KEY))
            {
                eventBatch.openItems = new HashSet<>();
                // optJSONArray yields null when the value is not an array, which leaves an empty
                // set instead of throwing.
                JSONArray jsonArray = json.optJSONArray(FIRST_SET_KEY);
                if (jsonArray != null)
                {
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        DeviceInfo2 item = new DeviceInfo2();
                        // getJSONObject throws on an element that is not an object, so the whole
                        // fill fails with JsonParseException; fields already assigned keep their
                        // new values.
                        item.fromJson(jsonArray.getJSONObject(i));
                        eventBatch.openItems.add(item);
                    }
                }
            }

            if (!json.isNull(SECOND_SET_KEY))
            {
                eventBatch.closedItems = new HashSet<>();
                JSONArray jsonArray = json.optJSONArray(SECOND_SET_KEY);
                if (jsonArray != null)
                {
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        DeviceInfo2 item = new DeviceInfo2();
                        item.fromJson(jsonArray.getJSONObject(i));
                        eventBatch.closedItems.add(item);
                    }
                }
            }
        }
        catch (JSONException ex)
        {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }
}

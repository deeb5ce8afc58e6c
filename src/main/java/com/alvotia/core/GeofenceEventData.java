/*
 * Converts a SignalEvent into a JSON-friendly form with string accuracy, transition and status,
 * and back again through toRecord. JSON reading and writing are delegated to JsonMapper. Several
 * mappings lose information, so a round trip need not return the original values.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import com.google.android.gms.location.Geofence;

import org.json.JSONObject;

public class GeofenceEventData
        implements JsonConvertible
{
    public String eventId;

    public String accuracy;

    public String status;

    public Long timestamp;

    public String transition;

    public String regionId;

    public GeofenceEventData() {
    }

    /**
     * The retry count is read as a geofence transition and the code as an accuracy level. Status
     * stays null when the retry limit is null.
     */
    public GeofenceEventData(@NonNull SignalEvent geofenceEvent) {
        eventId = geofenceEvent.getLabel();
        timestamp = geofenceEvent.getTimestampMs();
        accuracy = formatAccuracy(geofenceEvent.getCode());
        regionId = geofenceEvent.getMessage();
        transition = formatTransition(geofenceEvent.getRetryCount());
        if (geofenceEvent.getRetryLimit() != null) {
            status = StatusCodec.formatStatus(geofenceEvent.getRetryLimit().intValue());
        }
    }

    /**
     * Starts from the empty constructor, so any field the mapper doesn't fill stays null.
     */
    public GeofenceEventData(@NonNull JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    /**
     * Null or unrecognized strings give 0, the same result as "medium".
     */
    private static int parseAccuracy(String accuracy) {
        if (accuracy != null) {
            switch (accuracy) {
                case "high":
                    return 1;
                case "medium":
                    return 0;
                case "":
                    return -1;
            }
        }
        return 0;
    }

    /**
     * Maps the three literal names to Geofence transition constants. Anything else, including
     * null, gives null.
     */
    private static Integer parseTransition(String transition) {
        if (transition == null) {
            return null;
        }
        switch (transition) {
            case "enter":
                return Geofence.GEOFENCE_TRANSITION_ENTER;
            case "exit":
                return Geofence.GEOFENCE_TRANSITION_EXIT;
            case "dwell":
                return Geofence.GEOFENCE_TRANSITION_DWELL;
        }
        return null;
    }

    /**
     * Only 1 and -1 have their own strings, and every other code becomes "medium". For example, 2
     * is written as "medium" and read back as 0.
     */
    private static String formatAccuracy(int accuracy) {
        switch (accuracy) {
            case -1:
                return "";
            case 1:
                return "high";
        }
        return "medium";
    }

    /**
     * Unknown transition values are dropped as null rather than kept as a number.
     */
    private static String formatTransition(Integer transition) {
        if (transition == null) {
            return null;
        }
        switch (transition) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return StringKeys3.keyOne;
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return StringKeys3.keyTwo;
            case Geofence.GEOFENCE_TRANSITION_DWELL:
                return StringKeys3.keyThree;
        }
        return null;
    }

    /**
     * A null status gives a null retry limit; otherwise the status string is converted back
     * through StatusCodec.
     */
    public SignalEvent toRecord() {
        return new SignalEvent.Builder()
                .setLabel(eventId)
                .setTimestampMs(timestamp)
                .setCode(parseAccuracy(accuracy))
                .setMessage(regionId)
                .setRetryCount(parseTransition(transition))
                .setRetryLimit(status != null ? Integer.valueOf(StatusCodec.parseStatus(status)) : null)
                .build();
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        JsonMapper.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return JsonMapper.toJson(this);
    }
}

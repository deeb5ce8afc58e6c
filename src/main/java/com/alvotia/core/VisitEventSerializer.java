/*
 * Builds the JSON that a server request carries for tracking events. serializeVisit takes a
 * VisitSnapshot's JSON as the base, adds a nested object of app and user fields, a nested device
 * object and a timestamp. serializeVisitCollection wraps per-visit results into arrays under
 * primary and secondary keys. Both wrap JSONException into JsonParseException.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitEventSerializer {

    public static JSONObject serializeVisit(Config config, @NonNull TrackingEvent visit) throws JsonParseException {
        try {
            // The snapshot's JSON is the base; the keys put below are added to it and replace any
            // key the snapshot already had.
            final JSONObject payload = new VisitSnapshot(visit).toJson();
            // Request params are fetched again for each visit, so in a collection every element
            // reads them separately.
            final EventContext data = config.getRequestParams();
            final Clock clock = Features.getClock();
            putVisitFields(data, visit, payload);
            putDeviceFields(data, payload);
            // The timestamp is taken last and once per visit, so visits in one collection can
            // carry different times.
            payload.put(FieldKeys.key5, clock.now());
            return payload;
        } catch (
                JSONException e) {
            // Wrapping gives callers one checked exception type for every serialization failure.
            throw new JsonParseException("VisitEvent server serialization has failed", e);
        }
    }

    public static JSONObject serializeVisitCollection(Config config, @NonNull VisitSetPair visitCollection) throws JsonParseException {
        try {
            final JSONObject jsonObject = new JSONObject();
            // The primary set is always written, so an empty set yields an empty array; the
            // secondary key appears only when that set is non-null and non-empty.
            putVisitArray(ApiConstants2.KEY_PRIMARY, jsonObject, config, visitCollection.getPrimary());
            final Set<TrackingEvent> secondary = visitCollection.getSecondary();
            if ((secondary != null) && (!secondary.isEmpty())) {
                putVisitArray(ApiConstants2.KEY_SECONDARY, jsonObject, config, secondary);
            }
            return jsonObject;
        } catch (
                JSONException e) {
            throw new JsonParseException("VisitEvent Collection server serialization has failed", e);
        }
    }

    private static void putVisitFields(EventContext data, TrackingEvent visit, JSONObject payload) throws JSONException {
        final JSONObject json = new JSONObject();
        json.put(StringConstants10.constant17, data.getAppVersion());
        json.put(StringConstants10.constant3, data.getBatteryLevel());
        json.put(StringConstants10.constant18, data.getUserId());
        json.put(StringConstants10.constant20, data.isEnabled());
        json.put(StringConstants10.constant5, data.getAppId());
        json.put(StringConstants10.constant6, data.getVersion());
        json.put(StringConstants10.constant7, data.getUserKey());
        json.put(StringConstants10.constant15, data.getSdkVersion());
        // putOpt writes nothing when the start time is null.
        json.putOpt(FieldKeys.key6, visit.getStartTime());
        payload.put(FieldKeys.key3, json);
    }

    /**
     * Device id and locale go into their own nested object, separate from the app fields.
     */
    private static void putDeviceFields(EventContext data, JSONObject payload) throws JSONException {
        final JSONObject json = new JSONObject();
        json.put(FieldKeys.key1, data.getDeviceId());
        json.put(FieldKeys.key4, data.getLocale());
        payload.put(FieldKeys.key2, json);
    }

    /**
     * Array order follows the set's iteration order. An exception on any one visit propagates out,
     * so the collection call returns no partial result.
     */
    private static void putVisitArray(String fieldName, @NonNull JSONObject payload, Config config, Set<TrackingEvent> trackingEvents) throws JsonParseException, JSONException {
        final JSONArray jsonArray = new JSONArray();
        for (final TrackingEvent visit : trackingEvents) {
            final JSONObject visitJson = serializeVisit(config, visit);
            jsonArray.put(visitJson);
        }
        payload.put(fieldName, jsonArray);
    }
}

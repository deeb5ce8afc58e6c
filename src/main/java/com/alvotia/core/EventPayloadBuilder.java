/*
 * Assembles flat string-keyed maps of serializable values for sending tracking events. Each
 * event's map starts from its SignalRecord2 map. It then gains the current clock time, the event
 * timestamp, the batch flag, the device model, and the device and event fields from the
 * EventContext, with later puts replacing earlier ones on the same key. The batch form puts one
 * such map per event into a list under ApiConstants2.KEY_TERTIARY.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EventPayloadBuilder {

    public static Map<String, Serializable> buildParams(
            @NonNull EventContext deviceInfo,
            @NonNull TrackingEvent payload
    ) {
        // The single-event form is built with isBatch true, and then PayloadKeys.KEY_13 is dropped
        // from a copy.
        Map<String, Serializable> params = new HashMap<>(buildParams(deviceInfo, payload, true));
        params.remove(PayloadKeys.KEY_13);
        return params;
    }

    public static Map<String, Serializable> buildParams(
            @NonNull EventContext deviceInfo,
            @NonNull TrackingEvent payload, Boolean isBatch
    ) {
        SignalRecord2 signalRecord = new SignalRecord2(payload);
        Clock clock = Features.getClock();

        Map<String, Serializable> signalRecordJson = signalRecord.toMap();

        // Copying the record map lets the puts that follow replace any record entries that have
        // the same key.
        HashMap<String, Serializable> map = new HashMap<>(signalRecordJson);
        map.put(EventKeys.key5, clock.currentTime());
        map.put(EventKeys.key9, payload.getTimestamp());
        MapHelper.putValue(map, EventKeys.key7, isBatch);
        MapHelper.putValue(map, EventKeys.key8, payload.getDeviceModel());

        addDeviceFields(deviceInfo, map);
        addEventFields(deviceInfo, payload, map);

        return map;
    }

    /**
     * Primary events are flagged false and secondary events true. A null or empty secondary set
     * adds nothing. The list holds the primary maps first, then the secondary maps in the set's
     * iteration order.
     */
    public static Map<String, Serializable> buildBatchParams(@NonNull EventContext deviceInfo,
                                                             @NonNull VisitSetPair visitSetsPayload) {
        HashMap<String, Serializable> payload = new HashMap<>();
        ArrayList<Map<String, Serializable>> tertiary = new ArrayList<>();

        for(TrackingEvent event: visitSetsPayload.getPrimary()) {
            tertiary.add(buildParams(deviceInfo, event, false));
        }
        Set<TrackingEvent> secondary = visitSetsPayload.getSecondary();
        if (secondary != null && !secondary.isEmpty()) {
            for(TrackingEvent event: secondary) {
                tertiary.add(buildParams(deviceInfo, event, true));
            }
        }
        payload.put(ApiConstants2.KEY_TERTIARY, tertiary);

        return payload;
    }

    private static void addEventFields(EventContext deviceInfo,
                                       TrackingEvent payload, HashMap<String, Serializable> map) {
        MapHelper.putValue(map, EncodedStrings2.constant18, deviceInfo.getUserId());
        MapHelper.putValue(map, EncodedStrings2.constant20, deviceInfo.isEnabled());
        MapHelper.putValue(map, EncodedStrings2.constant05, deviceInfo.getAppId());
        MapHelper.putValue(map, EncodedStrings2.constant07, deviceInfo.getUserKey());
        MapHelper.putValue(map, EncodedStrings2.constant15, deviceInfo.getSdkVersion());

        map.put(EventKeys.key6, payload.getStartTime());
    }

    private static void addDeviceFields(EventContext deviceInfo, HashMap<String, Serializable> map) {
        MapHelper.putValue(map, EventKeys.key1, deviceInfo.getDeviceId());
        MapHelper.putValue(map, EncodedStrings2.constant04, deviceInfo.getLocale());
    }
}

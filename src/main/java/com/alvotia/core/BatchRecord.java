/*
 * Converts between an EventBatch5 and a flat record that can be serialized to JSON or to a map of
 * Serializable values. The EventBatch5 constructor wraps each event in a SettingsModel2, and
 * toBatch unwraps them back into a new batch. JSON reading and writing is handed to
 * BatchRecordJsonCodec, while toMap builds its map inline.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BatchRecord implements JsonConvertible {
    public Collection<SettingsModel2> items;
    public long timestamp;
    public Boolean finalized;

    public BatchRecord() {
    }

    public BatchRecord(@NonNull EventBatch5 eventBatch) {
        this.items = new ArrayList<>();
        // Null events are dropped, so a batch of three events with one null yields two items, and
        // toBatch later returns two events.
        for (WifiScanRecord eventConfig : eventBatch.getEvents()) {
            if (eventConfig != null) {
                items.add(new SettingsModel2(eventConfig));
            }
        }
        this.timestamp = eventBatch.getTimestamp();
        this.finalized = eventBatch.getFlag();
    }

    public BatchRecord(@NonNull JSONObject jsonObject) throws JsonParseException {
        this();
        fromJson(jsonObject);
    }

    public EventBatch5 toBatch() {
        // A record made by the no-argument constructor has no items. This sets the field to an
        // empty list, so the batch built has no events and items stays non-null afterwards.
        if (items == null) {
            items = new ArrayList<>();
        }

        List<WifiScanRecord> eventConfigs = new ArrayList<>();

        for (SettingsModel2 eventConfigEntity : items) {
            eventConfigs.add(eventConfigEntity.toConfig());
        }

        return new EventBatch5.Builder()
                .setEvents(eventConfigs)
                .setTimestamp(timestamp)
                .setFlag(finalized)
                .build();
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();

        // The timestamp is always written, while the items list is written only when the
        // collection exists.
        map.put(ConfigStrings.SECOND_VALUE, timestamp);
        MapHelper.putValue(map, ConfigStrings.THIRD_VALUE, finalized);
        if (items != null) {
            ArrayList<Map<String, Serializable>> mapsList = new ArrayList<>(items.size());
            for (SettingsModel2 eventConfigEntity : items) {
                mapsList.add(eventConfigEntity.toMap());
            }
            map.put(ConfigStrings.FIRST_VALUE, mapsList);
        }
        return map;
    }

    @Override
    public void fromJson(JSONObject jsonObject) throws JsonParseException {
        BatchRecordJsonCodec.fromJson(this, jsonObject);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return BatchRecordJsonCodec.toJson(this);
    }
}

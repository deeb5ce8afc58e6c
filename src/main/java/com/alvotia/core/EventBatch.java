/*
 * Holds a time window and two sets of DeviceInfo2 entries in a mutable form that can be converted
 * to and from JSON and to and from a Config2. Config2 keeps its entries as IntPair sets, and this
 * class keeps them as DeviceInfo2 sets, so each direction converts them one element at a time.
 * parseModel builds a Config2 straight from a ConfigStore. Each key that is absent from the store
 * falls back to the matching Config2 default. JSON reading and writing is handed to
 * EventJsonMapper2, which fills or reads the public fields.
 */
package com.alvotia.core;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class EventBatch implements JsonConvertible {
    public Long startTime;
    public Long endTime;
    public Set<DeviceInfo2> openItems;
    public Set<DeviceInfo2> closedItems;

    public EventBatch() {
    }

    /**
     * Each IntPair from the config is wrapped in a DeviceInfo2. The new HashSet collapses entries
     * that DeviceInfo2 considers equal, so a set can end up smaller than the source.
     */
    public EventBatch(Config2 config) {
        this.startTime = config.getStartTime();
        this.endTime = config.getEndTime();
        this.openItems = new HashSet<>();
        for (IntPair eventTypeFrequencyPair : config.getOpenItems()) {
            this.openItems.add(new DeviceInfo2(eventTypeFrequencyPair));
        }
        this.closedItems = new HashSet<>();
        for (IntPair eventTypeFrequencyPair : config.getClosedItems()) {
            this.closedItems.add(new DeviceInfo2(eventTypeFrequencyPair));
        }
    }

    public EventBatch(JSONObject json) throws JsonParseException {
        // The no-argument constructor runs first and leaves every field null. fromJson then fills
        // only what the mapper sets.
        this();
        fromJson(json);
    }

    public static Config2 parseModel(ConfigStore store) {
        return new Config2.ResponseBuilder()
                .setStartTime(store.getLong(ConfigKeys.START_TIME_KEY, Config2.DEFAULT_START_TIME))
                .setEndTime(store.getLong(ConfigKeys.END_TIME_KEY, Config2.DEFAULT_END_TIME))
                .setOpenItems(store.getSet(ConfigKeys.OPEN_ITEMS_KEY, Config2.DEFAULT_OPEN_ITEMS))
                .setClosedItems(store.getSet(ConfigKeys.CLOSED_ITEMS_KEY, Config2.DEFAULT_CLOSED_ITEMS))
                .build();
    }

    /**
     * A null set stays null instead of becoming an empty set, so after clear() or a partial JSON
     * fill the builder receives nulls for those parts.
     */
    public Config2 toModel() {
        Set<IntPair> open = null;
        if (this.openItems != null) {
            open = new HashSet<>();
            for (DeviceInfo2 eventTypeFrequency : this.openItems) {
                open.add(eventTypeFrequency.toIntPair());
            }
        }

        Set<IntPair> closed = null;
        if (this.closedItems != null) {
            closed = new HashSet<>();
            for (DeviceInfo2 eventTypeFrequency : this.closedItems) {
                closed.add(eventTypeFrequency.toIntPair());
            }
        }

        return new Config2.ResponseBuilder()
                .setStartTime(this.startTime)
                .setEndTime(this.endTime)
                .setOpenItems(open)
                .setClosedItems(closed)
                .build();
    }

    /**
     * Resets every field to null. A later toModel therefore passes null times and null sets to the
     * builder.
     */
    public void clear() {
        this.startTime = null;
        this.endTime = null;
        this.openItems = null;
        this.closedItems = null;
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        EventJsonMapper2.fillFromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return EventJsonMapper2.toJson(this);
    }
}

/*
 * Holds a map of names to ConfigItem objects and converts it to and from Alarm values and JSON,
 * with the JSON mapping delegated to JsonMapper4.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ModelMap implements JsonConvertible {
    public HashMap<String, ConfigItem> items;

    public ModelMap() { }

    /**
     * Wraps each Alarm in a ConfigItem under the same key; a null map argument throws.
     */
    public ModelMap(Map<String, Alarm> map) {
        items = new HashMap<>();
        for (Map.Entry<String, Alarm> entry : map.entrySet()) {
            items.put(entry.getKey(), new ConfigItem(entry.getValue()));
        }
    }

    /**
     * Calls the empty constructor first, so items stays null until fromJson fills it.
     */
    public ModelMap(@NonNull JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    /**
     * Returns a new map on each call, and an empty one when items is null.
     */
    public Map<String, Alarm> toMap() {
        Map<String, Alarm> out = new HashMap<>();
        if (items != null) {
            for (Map.Entry<String, ConfigItem> entry : items.entrySet()) {
                out.put(entry.getKey(), entry.getValue().toAlarm());
            }
        }
        return out;
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        JsonMapper4.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return JsonMapper4.toJson(this);
    }
}

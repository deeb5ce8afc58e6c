/*
 * Carries the three string values of a DeviceInfo3 in public fields and converts in both
 * directions. The first constructor copies them from a DeviceInfo3, toRecord builds a new one
 * through its builder, and InfoJsonCodec handles JSON. Static helpers flatten DeviceInfo3 objects
 * into serializable maps, under either the StorageKeys primary, secondary and tertiary keys or
 * their ALT_ counterparts.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RecordWithTypes implements JsonConvertible {
    public String primary;
    public String secondary;
    public String tertiary;

    /**
     * data must be non-null, because its getters are called on it directly.
     */
    public RecordWithTypes(final DeviceInfo3 data) {
        primary = data.getPrimaryValue();
        secondary = data.getSecondaryValue();
        tertiary = data.getTertiaryValue();
    }

    /**
     * Runs the no-argument constructor first, then fills the fields from the JSON through
     * InfoJsonCodec.
     */
    public RecordWithTypes(final JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    public RecordWithTypes() {

    }

    /**
     * A null list gives null, not an empty list. A null element becomes a null entry, because
     * toMapAlt returns null for it, so the output keeps the input's size; for example [a, null]
     * gives [map of a, null].
     */
    public static ArrayList<Map<String, Serializable>> toMapListAlt(List<DeviceInfo3> data) {
        if (data != null) {
            ArrayList<Map<String, Serializable>> list = new ArrayList<>();
            for (final DeviceInfo3 d : data) {
                list.add(toMapAlt(d));
            }
            return list;
        }
        return null;
    }

    /**
     * Same as toMap but under the ALT_ keys; values may be null where the getters return null.
     */
    public static Map<String, Serializable> toMapAlt(final DeviceInfo3 data) {
        if (data != null) {
            final HashMap<String, Serializable> map = new HashMap<>();
            map.put(StorageKeys.ALT_PRIMARY_KEY, data.getPrimaryValue());
            map.put(StorageKeys.ALT_SECONDARY_KEY, data.getSecondaryValue());
            map.put(StorageKeys.ALT_TERTIARY_KEY, data.getTertiaryValue());
            return map;
        }
        return null;
    }

    public static ArrayList<Map<String, Serializable>> toMapList(List<DeviceInfo3> data) {
        if (data != null) {
            ArrayList<Map<String, Serializable>> list = new ArrayList<>();
            for (final DeviceInfo3 d : data) {
                list.add(toMap(d));
            }
            return list;
        }
        return null;
    }

    public static Map<String, Serializable> toMap(final DeviceInfo3 data) {
        if (data != null) {
            final HashMap<String, Serializable> map = new HashMap<>();
            map.put(StorageKeys.PRIMARY_KEY, data.getPrimaryValue());
            map.put(StorageKeys.SECONDARY_KEY, data.getSecondaryValue());
            map.put(StorageKeys.TERTIARY_KEY, data.getTertiaryValue());
            return map;
        }
        return null;
    }

    /**
     * Builds a new DeviceInfo3 from the current fields, so reassigning the fields later does not
     * change the returned record.
     */
    public DeviceInfo3 toRecord() {
        return new DeviceInfo3.Builder()
                .setPrimaryValue(primary)
                .setSecondaryValue(secondary)
                .setTertiaryValue(tertiary)
                .build();
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        InfoJsonCodec.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return InfoJsonCodec.toJson(this);
    }
}

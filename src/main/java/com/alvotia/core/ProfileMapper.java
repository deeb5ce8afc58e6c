/*
 * Flattens a DeviceInfo4 into a String-to-Serializable map, so device details can travel as
 * serializable values.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ProfileMapper {

    /**
     * A null model yields an empty map rather than null. Each getter result is stored through
     * MapUtils.put under its ProfileKeys key.
     */
    public static Map<String, Serializable> toMap(DeviceInfo4 model) {
        HashMap<String, Serializable> map = new HashMap<>();
        if (model != null) {
            MapUtils.put(map, ProfileKeys.KEY_ID, model.getFingerprint());
            MapUtils.put(map, ProfileKeys.KEY_NAME, model.getDevice());
            MapUtils.put(map, ProfileKeys.KEY_TYPE, model.getHardware());
            MapUtils.put(map, ProfileKeys.KEY_VERSION, model.getBootloader());
            MapUtils.put(map, ProfileKeys.KEY_VENDOR, model.getManufacturer());
            MapUtils.put(map, ProfileKeys.KEY_MODEL, model.getModel());
            MapUtils.put(map, ProfileKeys.KEY_STATUS, model.getAbis());
            MapUtils.put(map, ProfileKeys.KEY_SOURCE, model.getAbis32());
            MapUtils.put(map, ProfileKeys.KEY_LABEL, model.getAbis64());
            // The sensors value is passed through SerializableConverter before it is stored,
            // because the map accepts only Serializable values.
            MapUtils.put(map, ProfileKeys.KEY_ENTRIES, SerializableConverter.toSerializable(model.getSensors()));
            MapUtils.put(map, ProfileKeys.KEY_LOCALE, model.getSocManufacturer());
            MapUtils.put(map, ProfileKeys.KEY_CREATED_AT, model.getSocModel());
            MapUtils.put(map, ProfileKeys.KEY_UPDATED_AT, model.getCpuModelName());
        }
        return map;
    }
}

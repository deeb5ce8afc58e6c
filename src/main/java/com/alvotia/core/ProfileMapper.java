package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ProfileMapper {

    public static Map<String, Serializable> toMap(DeviceInfo4 model) {
        HashMap<String, Serializable> map = new HashMap<>();
        if (model != null) {
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_ID, (Object) model.getFingerprint());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_NAME, (Object) model.getDevice());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_TYPE, (Object) model.getHardware());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_VERSION, (Object) model.getBootloader());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_VENDOR, (Object) model.getManufacturer());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_MODEL, (Object) model.getModel());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_STATUS, (Object) model.getAbis());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_SOURCE, (Object) model.getAbis32());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_LABEL, (Object) model.getAbis64());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_ENTRIES, (Object) SerializableConverter.toSerializable(model.getSensors()));
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_LOCALE, (Object) model.getSocManufacturer());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_CREATED_AT, (Object) model.getSocModel());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_UPDATED_AT, (Object) model.getCpuModelName());
        }
        return map;
    }
}

package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ProfileMapper {

    public static Map<String, Serializable> toMap(DeviceInfo4 model) {
        HashMap<String, Serializable> map = new HashMap<>();
        if (model != null) {
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_ID, (Object) model.getId());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_NAME, (Object) model.getName());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_TYPE, (Object) model.getType());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_VERSION, (Object) model.getVersion());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_VENDOR, (Object) model.getVendor());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_MODEL, (Object) model.getModel());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_STATUS, (Object) model.getStatus());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_SOURCE, (Object) model.getSource());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_LABEL, (Object) model.getLabel());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_ENTRIES, (Object) SerializableConverter.toSerializable(model.getEntries()));
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_LOCALE, (Object) model.getLocale());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_CREATED_AT, (Object) model.getCreatedAt());
            MapUtils.put((Map) map, (Object) ProfileKeys.KEY_UPDATED_AT, (Object) model.getUpdatedAt());
        }
        return map;
    }
}

package com.alvotia.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventJsonCodec {
    public static JSONObject toJson(EventModel object) throws JsonParseException {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(codeKey, object.kind);
            jsonObject.put(kindKey, object.id);
            jsonObject.put(labelKey, object.className);
            jsonObject.put(valueKey, object.name);
            jsonObject.put(startKey, object.startTime);
            jsonObject.put(endKey, object.endTime);
            if (object.attributes != null) {
                JSONObject jsonMap = new JSONObject();
                final Iterator<Map.Entry<String, Object>> mapIter =
                    object.attributes.entrySet().iterator();
                while (mapIter.hasNext()) {
                    final String mapKey = mapIter.next().getKey();
                    final Object mapValue = object.attributes.get(mapKey);
                    if (mapValue != null) {
                        jsonMap.put(mapKey, mapValue);
                    }
                }
                jsonObject.put(durationKey, jsonMap);
            }
            jsonObject.put(attributesKey, object.priority);
            
            return jsonObject;
        }
        catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
    
    public static void fromJson(EventModel object, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(codeKey)) {
                object.kind = json.getInt(codeKey);
            }
            if (!json.isNull(kindKey)) {
                object.id = json.getString(kindKey);
            }
            if (!json.isNull(labelKey)) {
                object.className = json.getString(labelKey);
            }
            if (!json.isNull(valueKey)) {
                object.name = json.getString(valueKey);
            }
            if (!json.isNull(startKey)) {
                object.startTime = json.getLong(startKey);
            }
            if (!json.isNull(endKey)) {
                object.endTime = json.getLong(endKey);
            }
            if (!json.isNull(durationKey)) {
                object.attributes = new HashMap<String, Object>();
                JSONObject jsonMap = json.optJSONObject(durationKey);
                if (jsonMap != null) {
                    Iterator<String> iters = jsonMap.keys();
                    while (iters.hasNext()) {
                        final String mapKey = iters.next();
                        final Object mapValue = jsonMap.get(mapKey);
                        object.attributes.put(mapKey, mapValue);
                    }
                }
            }
            if (!json.isNull(attributesKey)) {
                object.priority = json.getInt(attributesKey);
            }
        }
        catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    /*
     * Property declarations
     */
    private final static String codeKey = CryptoUtil.decryptBytes(new byte[] {});
    private final static String kindKey = CryptoUtil.decryptBytes(new byte[] {});
    private final static String labelKey = CryptoUtil.decryptBytes(new byte[] {});
    private final static String valueKey = CryptoUtil.decryptBytes(new byte[] {});
    private final static String startKey = CryptoUtil.decryptBytes(new byte[] {});
    private final static String endKey = CryptoUtil.decryptBytes(new byte[] {});
    private final static String durationKey = CryptoUtil.decryptBytes(new byte[] {});
    private final static String attributesKey = CryptoUtil.decryptBytes(new byte[] {});
    
}

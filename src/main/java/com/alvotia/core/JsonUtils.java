/*
 * Converts between string-keyed maps and org.json objects. toMap walks the JSON recursively
 * through toValue, so nested objects become HashMaps and arrays become ArrayLists.
 */
package com.alvotia.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Conversions between maps of values and JSON.
 */
public final class JsonUtils {

    private JsonUtils() {}

    public static JSONObject toJsonObject(Map<String, ? extends Serializable> map) {
        // A null map yields an empty object rather than an exception.
        return map != null ? new JSONObject(map) : new JSONObject();
    }

    public static HashMap<String, Serializable> toMap(JSONObject json) {
        final HashMap<String, Serializable> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            final String key = keys.next();
            // Every key is kept, even when its value converts to null.
            map.put(key, toValue(json.opt(key)));
        }
        return map;
    }

    private static Serializable toValue(Object value) {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        } else if (value instanceof JSONArray) {
            final JSONArray array = (JSONArray) value;
            final ArrayList<Serializable> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.opt(i)));
            }
            return list;
        } else if (value == null || value == JSONObject.NULL || !(value instanceof Serializable)) {
            return null;
        }
        return (Serializable) value;
    }

    public static JSONObject parse(byte[] data) throws UnsupportedEncodingException, JSONException {
        // The bytes are decoded as UTF-8; text that is not a JSON object makes the constructor
        // throw JSONException.
        return new JSONObject(new String(data, "UTF-8"));
    }
}

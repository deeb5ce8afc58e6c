package com.alvotia.core;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMapper2 {

    // region key constants
    private static final String KEY_STRING_VALUE1 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_LONG_VALUE1 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE2 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_INT_VALUE1 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_INT_VALUE2 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE3 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE4 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE5 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE6 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE7 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_FLOAT_VALUE1 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE8 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE9 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE10 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE11 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_BOOLEAN_VALUE1 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_LIST_VALUE1 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_LIST_VALUE2 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_LIST_VALUE3 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_LIST_VALUE4 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE12 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE13 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE14 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_SET_VALUE1 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_LONG_VALUE2 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_STRING_VALUE15 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_LIST_VALUE5 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_SET_VALUE2 = StringDecoder.decryptBytes(new byte[]{});
    private static final String KEY_SET_VALUE3 = StringDecoder.decryptBytes(new byte[]{});
    // endregion

    /**
     * Serializes a {@link ProfileData} into a {@link JSONObject}.
     *
     * @param data the object to serialize
     * @return the serialized JSON representation
     * @throws JsonParseException if a field cannot be serialized
     */
    public static JSONObject toJson(ProfileData data) throws JsonParseException {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_STRING_VALUE1, data.stringValue1);
            jsonObject.put(KEY_LONG_VALUE1, data.longValue1);
            jsonObject.put(KEY_STRING_VALUE2, data.stringValue2);
            jsonObject.put(KEY_INT_VALUE1, data.intValue1);
            jsonObject.put(KEY_INT_VALUE2, data.intValue2);
            jsonObject.put(KEY_STRING_VALUE3, data.stringValue3);
            jsonObject.put(KEY_STRING_VALUE4, data.stringValue4);
            jsonObject.put(KEY_STRING_VALUE5, data.stringValue5);
            jsonObject.put(KEY_STRING_VALUE6, data.stringValue6);
            jsonObject.put(KEY_STRING_VALUE7, data.stringValue7);
            jsonObject.put(KEY_FLOAT_VALUE1, data.floatValue1);
            jsonObject.put(KEY_STRING_VALUE8, data.stringValue8);
            jsonObject.put(KEY_STRING_VALUE9, data.stringValue9);
            jsonObject.put(KEY_STRING_VALUE10, data.stringValue10);
            jsonObject.put(KEY_STRING_VALUE11, data.stringValue11);
            jsonObject.put(KEY_BOOLEAN_VALUE1, data.booleanValue1);
            if (data.listValue1 != null) {
                JSONArray array = new JSONArray();
                for (String item : data.listValue1) {
                    if (item != null) {
                        array.put(item);
                    }
                }
                jsonObject.put(KEY_LIST_VALUE1, array);
            }
            if (data.listValue2 != null) {
                JSONArray array = new JSONArray();
                for (String item : data.listValue2) {
                    if (item != null) {
                        array.put(item);
                    }
                }
                jsonObject.put(KEY_LIST_VALUE2, array);
            }
            if (data.listValue3 != null) {
                JSONArray array = new JSONArray();
                for (String item : data.listValue3) {
                    if (item != null) {
                        array.put(item);
                    }
                }
                jsonObject.put(KEY_LIST_VALUE3, array);
            }
            if (data.listValue4 != null) {
                JSONArray array = new JSONArray();
                for (String item : data.listValue4) {
                    if (item != null) {
                        array.put(item);
                    }
                }
                jsonObject.put(KEY_LIST_VALUE4, array);
            }
            jsonObject.put(KEY_STRING_VALUE12, data.stringValue12);
            jsonObject.put(KEY_STRING_VALUE13, data.stringValue13);
            jsonObject.put(KEY_STRING_VALUE14, data.stringValue14);
            if (data.setValue1 != null) {
                JSONArray array = new JSONArray();
                for (String item : data.setValue1) {
                    if (item != null) {
                        array.put(item);
                    }
                }
                jsonObject.put(KEY_SET_VALUE1, array);
            }
            jsonObject.put(KEY_LONG_VALUE2, data.longValue2);
            jsonObject.put(KEY_STRING_VALUE15, data.stringValue15);
            if (data.listValue5 != null) {
                JSONArray array = new JSONArray();
                for (String item : data.listValue5) {
                    if (item != null) {
                        array.put(item);
                    }
                }
                jsonObject.put(KEY_LIST_VALUE5, array);
            }
            if (data.setValue2 != null) {
                JSONArray array = new JSONArray();
                for (String item : data.setValue2) {
                    if (item != null) {
                        array.put(item);
                    }
                }
                jsonObject.put(KEY_SET_VALUE2, array);
            }
            if (data.setValue3 != null) {
                JSONArray array = new JSONArray();
                for (String item : data.setValue3) {
                    if (item != null) {
                        array.put(item);
                    }
                }
                jsonObject.put(KEY_SET_VALUE3, array);
            }
            return jsonObject;
        } catch (JSONException e) {
            throw new JsonParseException(
                "Failed to parse json: " + e.getMessage(), e
            );
        }
    }

    /**
     * Deserializes a JSON object into a {@link ProfileData}.
     *
     * @param data the target object to populate
     * @param jsonObject the source JSON object
     * @throws JsonParseException if a field cannot be deserialized
     */
    public static void fromJson(ProfileData data, JSONObject jsonObject) throws JsonParseException {
        try {
            if (!jsonObject.isNull(KEY_STRING_VALUE1)) {
                data.stringValue1 = jsonObject.getString(KEY_STRING_VALUE1);
            }
            if (!jsonObject.isNull(KEY_LONG_VALUE1)) {
                data.longValue1 = jsonObject.getLong(KEY_LONG_VALUE1);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE2)) {
                data.stringValue2 = jsonObject.getString(KEY_STRING_VALUE2);
            }
            if (!jsonObject.isNull(KEY_INT_VALUE1)) {
                data.intValue1 = jsonObject.getInt(KEY_INT_VALUE1);
            }
            if (!jsonObject.isNull(KEY_INT_VALUE2)) {
                data.intValue2 = jsonObject.getInt(KEY_INT_VALUE2);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE3)) {
                data.stringValue3 = jsonObject.getString(KEY_STRING_VALUE3);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE4)) {
                data.stringValue4 = jsonObject.getString(KEY_STRING_VALUE4);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE5)) {
                data.stringValue5 = jsonObject.getString(KEY_STRING_VALUE5);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE6)) {
                data.stringValue6 = jsonObject.getString(KEY_STRING_VALUE6);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE7)) {
                data.stringValue7 = jsonObject.getString(KEY_STRING_VALUE7);
            }
            if (!jsonObject.isNull(KEY_FLOAT_VALUE1)) {
                data.floatValue1 = (float) jsonObject.getDouble(KEY_FLOAT_VALUE1);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE8)) {
                data.stringValue8 = jsonObject.getString(KEY_STRING_VALUE8);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE9)) {
                data.stringValue9 = jsonObject.getString(KEY_STRING_VALUE9);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE10)) {
                data.stringValue10 = jsonObject.getString(KEY_STRING_VALUE10);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE11)) {
                data.stringValue11 = jsonObject.getString(KEY_STRING_VALUE11);
            }
            if (!jsonObject.isNull(KEY_BOOLEAN_VALUE1)) {
                data.booleanValue1 = jsonObject.getBoolean(KEY_BOOLEAN_VALUE1);
            }
            if (!jsonObject.isNull(KEY_LIST_VALUE1)) {
                data.listValue1 = new ArrayList<>();
                JSONArray array = jsonObject.optJSONArray(KEY_LIST_VALUE1);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        data.listValue1.add(array.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(KEY_LIST_VALUE2)) {
                data.listValue2 = new ArrayList<>();
                JSONArray array = jsonObject.optJSONArray(KEY_LIST_VALUE2);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        data.listValue2.add(array.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(KEY_LIST_VALUE3)) {
                data.listValue3 = new ArrayList<>();
                JSONArray array = jsonObject.optJSONArray(KEY_LIST_VALUE3);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        data.listValue3.add(array.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(KEY_LIST_VALUE4)) {
                data.listValue4 = new ArrayList<>();
                JSONArray array = jsonObject.optJSONArray(KEY_LIST_VALUE4);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        data.listValue4.add(array.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE12)) {
                data.stringValue12 = jsonObject.getString(KEY_STRING_VALUE12);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE13)) {
                data.stringValue13 = jsonObject.getString(KEY_STRING_VALUE13);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE14)) {
                data.stringValue14 = jsonObject.getString(KEY_STRING_VALUE14);
            }
            if (!jsonObject.isNull(KEY_SET_VALUE1)) {
                data.setValue1 = new HashSet<>();
                JSONArray array = jsonObject.optJSONArray(KEY_SET_VALUE1);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        data.setValue1.add(array.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(KEY_LONG_VALUE2)) {
                data.longValue2 = jsonObject.getLong(KEY_LONG_VALUE2);
            }
            if (!jsonObject.isNull(KEY_STRING_VALUE15)) {
                data.stringValue15 = jsonObject.getString(KEY_STRING_VALUE15);
            }
            if (!jsonObject.isNull(KEY_LIST_VALUE5)) {
                data.listValue5 = new ArrayList<>();
                JSONArray array = jsonObject.optJSONArray(KEY_LIST_VALUE5);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        data.listValue5.add(array.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(KEY_SET_VALUE2)) {
                data.setValue2 = new HashSet<>();
                JSONArray array = jsonObject.optJSONArray(KEY_SET_VALUE2);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        data.setValue2.add(array.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(KEY_SET_VALUE3)) {
                data.setValue3 = new HashSet<>();
                JSONArray array = jsonObject.optJSONArray(KEY_SET_VALUE3);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        data.setValue3.add(array.getString(i));
                    }
                }
            }
        } catch (JSONException e) {
            throw new JsonParseException(
                "Failed to parse json: " + e.getMessage(), e
            );
        }
    }
}

package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class AttestationJson {
    private static final String KEY_FIRST = StringCipher.decryptBytes(new byte[]{});
    private static final String KEY_SECOND = StringCipher.decryptBytes(new byte[]{});
    private static final String KEY_THIRD = StringCipher.decryptBytes(new byte[]{});
    private static final String KEY_FOURTH = StringCipher.decryptBytes(new byte[]{});


    public static JSONObject toJson(DataSourceMapper value) throws JsonParseException {

        try {
            JSONObject jsonValue = new JSONObject();
            jsonValue.put(KEY_FIRST, value.first);
            jsonValue.put(KEY_SECOND, value.second);
            jsonValue.put(KEY_THIRD, value.third);

            if (value.fourth != null) {
                jsonValue.put(KEY_FOURTH, value.fourth.toJson());
            }

            return jsonValue;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(DataSourceMapper value,
                                JSONObject json) throws JsonParseException {
        try {

            if (!json.isNull(KEY_FIRST)) {
                value.first = json.getString(KEY_FIRST);
            }

            if (!json.isNull(KEY_SECOND)) {
                value.second = json.getString(KEY_SECOND);
            }

            if (!json.isNull(KEY_THIRD)) {
                value.third = json.getInt(KEY_THIRD);
            }

            if (!json.isNull(KEY_FOURTH)) {
                value.fourth = JsonRecord.Factory.create(ContextHolder.getAppContext(), KEY_FOURTH);
                value.fourth.fromJson(json.getJSONObject(KEY_FOURTH));
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}

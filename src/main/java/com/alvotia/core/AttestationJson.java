/*
 * Copies a DataSourceMapper's session token, account key, attempt count and optional extra record
 * to and from a JSONObject. The field names come from StringCipher at class load, and every
 * JSONException is rethrown as a JsonParseException.
 */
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
            jsonValue.put(KEY_FIRST, value.sessionToken);
            jsonValue.put(KEY_SECOND, value.accountKey);
            jsonValue.put(KEY_THIRD, value.attempts);

            // A null extra leaves the fourth key absent, which fromJson then treats as keeping the
            // target's current extra.
            if (value.extra != null) {
                jsonValue.put(KEY_FOURTH, value.extra.toJson());
            }

            return jsonValue;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(DataSourceMapper value,
                                JSONObject json) throws JsonParseException {
        try {

            // Each field is overwritten only when its key is present and not JSON null, so missing
            // keys leave the target's existing values in place.
            if (!json.isNull(KEY_FIRST)) {
                value.sessionToken = json.getString(KEY_FIRST);
            }

            if (!json.isNull(KEY_SECOND)) {
                value.accountKey = json.getString(KEY_SECOND);
            }

            if (!json.isNull(KEY_THIRD)) {
                value.attempts = json.getInt(KEY_THIRD);
            }

            if (!json.isNull(KEY_FOURTH)) {
                // The record is first created by the factory from the key name, then filled from
                // the nested object; a non-object value there throws and is wrapped.
                value.extra = JsonRecord.Factory.create(ContextHolder.getAppContext(), KEY_FOURTH);
                value.extra.fromJson(json.getJSONObject(KEY_FOURTH));
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}

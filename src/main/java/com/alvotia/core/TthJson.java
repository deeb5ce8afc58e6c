/*
 * Converts a TthRecord to and from a JSONObject holding one text field and six boolean flags. Each
 * value sits under its own key string, produced by StringCipher.decryptBytes when the class is
 * loaded. Any JSONException from org.json is rethrown as JsonParseException, with the original
 * kept as the cause.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class TthJson {
    private static final String keyFirst = StringCipher.decryptBytes(new byte[]{});
    private static final String keySecond = StringCipher.decryptBytes(new byte[]{});
    private static final String keyThird = StringCipher.decryptBytes(new byte[]{});
    private static final String keyFourth = StringCipher.decryptBytes(new byte[]{});
    private static final String keyFifth = StringCipher.decryptBytes(new byte[]{});
    private static final String keySixth = StringCipher.decryptBytes(new byte[]{});
    private static final String keySeventh = StringCipher.decryptBytes(new byte[]{});

    public static JSONObject toJson(TthRecord tthRecord) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();

            // org.json's put with a null value removes the mapping, so a null text produces no
            // entry under that key.
            json.put(keyFirst, tthRecord.text);
            json.put(keySecond, tthRecord.flagFirst);
            json.put(keyThird, tthRecord.flagSecond);
            json.put(keyFourth, tthRecord.flagThird);
            json.put(keyFifth, tthRecord.flagFourth);
            json.put(keySixth, tthRecord.flagFifth);
            json.put(keySeventh, tthRecord.flagSixth);


            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(TthRecord tthRecord, JSONObject json) throws JsonParseException {
        try {
            // A key that is missing or holds JSON null leaves the record's current field
            // untouched, so fromJson overwrites only what the JSON provides.
            if (!json.isNull(keyFirst)) {
                tthRecord.text = json.getString(keyFirst);
            }
            if (!json.isNull(keySecond)) {
                // getBoolean also accepts the strings true and false in any case. Any other value
                // throws, which stops the remaining fields from being read while the fields
                // already set keep their new values.
                tthRecord.flagFirst = json.getBoolean(keySecond);
            }
            if (!json.isNull(keyThird)) {
                tthRecord.flagSecond = json.getBoolean(keyThird);
            }
            if (!json.isNull(keyFourth)) {
                tthRecord.flagThird = json.getBoolean(keyFourth);
            }
            if (!json.isNull(keyFifth)) {
                tthRecord.flagFourth = json.getBoolean(keyFifth);
            }
            if (!json.isNull(keySixth)) {
                tthRecord.flagFifth = json.getBoolean(keySixth);
            }
            if (!json.isNull(keySeventh)) {
                tthRecord.flagSixth = json.getBoolean(keySeventh);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}

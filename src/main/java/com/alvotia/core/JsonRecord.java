/*
 * Abstract base for a record that holds one string value and saves it through inherited lifecycle
 * calls. The first constructor calls initialize; the second stores the value and then calls
 * persist. JSON conversion in both directions is delegated to JsonCodec2. Warning and error
 * callbacks do nothing. Factory builds an anonymous subclass whose getKey returns the given
 * string.
 */
package com.alvotia.core;

import android.content.Context;

import org.json.JSONObject;

/**
 * Defines a JSON serializable record.
 */
public abstract class JsonRecord extends BaseSensor implements RegistrationConfig {

    public String value;
    private static final long SERIAL_VERSION = 7471505250361787152L;
    private static final int DEFAULT_MODE = Context.MODE_PRIVATE;

    @Override public void onWarning(int warningCode, String message) {

    }

    @Override public void onError(int errorCode, String message) {

    }

    public JsonRecord(Context context) {
        super(0);
        initialize(context);
    }

    public JsonRecord(Context context, String value) {
        super(0);
        this.value = value;
        persist(context);
    }

    @Override public void fromJson(JSONObject json) throws JsonParseException {
        JsonCodec2.fromJson(this, json);
    }

    @Override public boolean isReady(Context context) {
        return super.isReady(context);
    }

    public String getValue() {
        return value;
    }

    /**
     * Stores the given value, ignoring null.
     */
    public void setValue(Context context, String value) {
        // A null value is dropped without calling persist, so the held value and any saved copy
        // stay as they were.
        if (value != null) {
            this.value = value;
            persist(context);
        }
    }

    @Override public synchronized boolean initialize(Context context) {
        return super.initialize(context);
    }

    /**
     * @return the JSON representation of the object.
     */
    @Override public JSONObject toJson() throws JsonParseException {
        return JsonCodec2.toJson(this);
    }

    /**
     * JSON record factory.
     */
    static public final class Factory {

        /**
         * @return a new JSON record whose key is the given value.
         */
        public static JsonRecord create(Context context, final String value) {
            // The key is captured from the final parameter, so each record keeps the key it was
            // created with.
            return new JsonRecord(context) {

                @Override public String getKey() {
                    return value;
                }
            };
        }
    }

}

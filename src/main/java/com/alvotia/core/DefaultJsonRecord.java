package com.alvotia.core;

import android.content.Context;

/** The app's registration record that ServiceLocator2 holds: read back from storage, or stored with a value. */
public class DefaultJsonRecord extends JsonRecord {
    private static final String KEY = "registration";

    public DefaultJsonRecord(Context context) {
        super(context);
    }

    public DefaultJsonRecord(Context context, String value) {
        super(context, value);
    }

    @Override
    public String getKey() {
        return KEY;
    }
}

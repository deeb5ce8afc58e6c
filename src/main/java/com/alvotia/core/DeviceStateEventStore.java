package com.alvotia.core;

import android.content.Context;

public class DeviceStateEventStore implements Preferences {
    public static final String DB_NAME = "com.alvotia.core.requirements.RequiredEventsDb";
    private static final String KEY_DEVICE_STATE_SENT = "device_state_event_sent_successfully";

    public DeviceStateEventStore(Context context) {
        ContextHolder.init(context);
    }

    @Override
    public void setSent(boolean hasSent) {
        getDb().putBoolean(KEY_DEVICE_STATE_SENT, hasSent).save();
    }

    @Override
    public Boolean wasSent() {
        Boolean eventSent = null;
        try {
            if (getDb().contains(KEY_DEVICE_STATE_SENT)) {
                eventSent = getDb().getBoolean(KEY_DEVICE_STATE_SENT);
            }
        } catch (IllegalArgumentException e) {
            getDb().remove(KEY_DEVICE_STATE_SENT).save();
        }
        return eventSent;
    }

    public void markSent() {
        getDb().remove(KEY_DEVICE_STATE_SENT).save();
    }

    public SharedPrefs.Editor getDb() {
        try {
            return SharedPrefs.getInstance(ContextHolder.getAppContext())
                    .open(DB_NAME);
        } catch (IllegalArgumentException e) {
            return SharedPrefs.getInstance(ContextHolder.getAppContext())
                    .open(DB_NAME);
        }
    }
}

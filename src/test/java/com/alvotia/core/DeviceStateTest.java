/*
 * Checks DeviceStateStore against Robolectric's SharedPreferences. Values written through one
 * instance must be read back by a fresh instance over the same preference file. Stored events that
 * do not parse must be removed from the file and read as null.
 */
package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceStateTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A logger that ignores every report, so the store's error reports cannot affect the result.
     */
    private final Logger logger = new Logger() {
        @Override
        public void log(String tag, Throwable throwable, ModuleBase module, boolean fatal) {
        }
    };

    @Test
    public void timestampsPersistApartAndAcrossInstances() {
        DeviceStateStore store = new DeviceStateStore(context, logger);
        store.setLegacyRegSentTimestamp(11L);
        store.setLastAppOpenTimestamp(22L);
        store.setLastSentEventTimestamp(33L);

        DeviceStateStore reopened = new DeviceStateStore(context, logger);
        assertEquals(11L, reopened.getLegacyRegSentTimestamp());
        assertEquals(22L, reopened.getLastAppOpenTimestamp());
        assertEquals(33L, reopened.getLastSentEventTimestamp());
    }

    @Test
    public void unreadableStoredEventsAreDroppedAndReadAsNull() {
        // Writes raw strings straight into the store's file before the store is built, one
        // malformed JSON text and one JSON array, so neither entry can be read as an event.
        SharedPreferences prefs = context.getSharedPreferences(DeviceStateStore.PREF_FILE_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString("current_device_state_event", "{broken")
                .putString("last_sent_device_state_event", "[]").commit();

        DeviceStateStore store = new DeviceStateStore(context, logger);
        assertNull(store.getCurrentEvent());
        assertNull(store.getLastSentEvent());
        assertFalse(prefs.contains("current_device_state_event"));
        assertFalse(prefs.contains("last_sent_device_state_event"));
    }
}

/*
 * Covers the basic stores under Robolectric. ConfigStoreImpl reads typed values from a JSON
 * payload and otherwise returns the caller's default. SyncStateStore keeps values in
 * SharedPreferences across instances. ElapsedClock keeps a set time moving with elapsed time, and
 * the test expects it to fall back to the system time when the saved time predates a reboot.
 */
package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void configValuesAreTypedAndFallBackToDefaults() throws Exception {
        ConfigStore config = new ConfigStoreImpl(new TimedPayload(0, 0, new JSONObject(
                "{\"ttl\": 5, \"size\": \"7\", \"flag\": true, \"items\": [[2, 3]]}")));

        assertEquals(5L, config.getLong("ttl", 1L));
        // The string "7" is expected to convert to 7, while the boolean under flag is no number
        // and yields the default 9.
        assertEquals(7, config.getInt("size", 1));
        assertEquals(9, config.getInt("flag", 9));
        assertTrue(config.getBoolean("missing", true));
        assertEquals(5.0d, config.get("ttl", 1.0d), 0d);
        // The nested array [[2, 3]] becomes a one-element set holding the pair (2, 3).
        assertEquals(Collections.singleton(new IntPair(2, 3)), config.getSet("items", Config2.DEFAULT_OPEN_ITEMS));

        // Updating with null drops the payload, so every key falls back to its default again.
        config.update(null);
        assertEquals(1L, config.getLong("ttl", 1L));
        assertEquals(Config2.DEFAULT_OPEN_ITEMS, config.getSet("items", Config2.DEFAULT_OPEN_ITEMS));
    }

    @Test
    public void prefsRoundTripThroughStores() {
        SyncStateStore store = new SyncStateStore(context);
        assertNull(store.getStandbyBucket());
        assertNull(store.getLastReportedDay());

        store.setStandbyBucket(40);
        store.setLastQueryEndTime(1234L);
        store.setLastReportedDay("2024-05-01");

        SyncStateStore reopened = new SyncStateStore(context);
        assertEquals(Integer.valueOf(40), reopened.getStandbyBucket());
        assertEquals(1234L, reopened.getLastQueryEndTime());
        assertEquals("2024-05-01", reopened.getLastReportedDay());

        // Reads the raw preference file to check the key the standby bucket is stored under.
        Set<String> stored = context.getSharedPreferences(ActionNames.PREFS_NAME.getValue(), Context.MODE_PRIVATE).getAll().keySet();
        assertTrue(stored.contains("last_android_standby_bucket"));
    }

    @Test
    public void clockKeepsTheTrustedTimeAcrossElapsedTime() {
        TimeStore timeStore = new TimeStore(context);
        Clock clock = new ElapsedClock(context, timeStore);
        long wall = clock.now();
        assertTrue(Math.abs(wall - System.currentTimeMillis()) < 60_000L);

        ShadowSystemClock.advanceBy(Duration.ofHours(1)); // a device up for an hour
        // The uptime has moved one hour before setTime, so the clock must tie the new time to the
        // current uptime; five seconds later now() reads 1_000_000 + 5_000 = 1_005_000.
        clock.setTime(1_000_000L);
        assertEquals(1_000_000L, timeStore.load().getThird());
        assertEquals(1_000_000L, clock.now());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        assertEquals(1_005_000L, clock.now());

        // Saved a day ago at an uptime of 1 ms, which the device has passed again since a reboot.
        timeStore.save(new LongTriple(1L, System.currentTimeMillis() - 86_400_000L, 1_000_000L));
        // Carrying the stored 1_000_000 forward would give a time in early 1970, far more than 60
        // s from the system time, so this check separates the two paths.
        assertTrue(Math.abs(clock.now() - System.currentTimeMillis()) < 60_000L);
    }

    @Test
    public void hiddenConstantsLoadAsEmptyStrings() {
        assertEquals("", EventTypes.PAYLOAD_EVENT);
        assertEquals("", StringDecoder.decryptBytes(new byte[]{}));
        assertEquals("", Str.decode(new byte[]{}));
    }
}

package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ContextHolder.init(context);
    }

    @Test
    public void settingsArePersistedAndAnEmptyMapRemovesTheFile() {
        new SettingsStore(new StorageBackend()).putString("user", "u-1");

        SettingsStore reloaded = new SettingsStore(new StorageBackend());
        assertEquals("u-1", reloaded.getString("user"));
        reloaded.remove("user");

        assertNull(new StorageBackend().load());
        assertNull(new SettingsStore(new StorageBackend()).getAll());
    }
}

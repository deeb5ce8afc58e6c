/*
 * Stores the last applied migration version as one int in a named SharedPrefs store. The
 * constructor records the context in ContextHolder, and each read or write then opens the store by
 * name again.
 */
package com.alvotia.core;

import android.content.Context;

public class MigrationVersionStore implements Clock2 {

    private static final String KEY_LAST_MIGRATION_VERSION = "last_migration_version";

    private String storeName;

    public MigrationVersionStore(Context context, String storeName) {
        // Must run before getPreferences, which reads the application context from ContextHolder.
        ContextHolder.init(context);
        this.storeName = storeName;
    }

    private SharedPrefs.Editor getPreferences() {
        try {
            return SharedPrefs.from(ContextHolder.getAppContext()).named(this.storeName);
        } catch (IllegalArgumentException ex) {
            return SharedPrefs.from(ContextHolder.getAppContext()).named(this.storeName);
        }
    }

    @Override
    public int getLastMigrationVersion() {
        SharedPrefs.Editor preferences = getPreferences();
        // Gives 0 when nothing has been stored yet or no preferences are available, so a first run
        // reads as version 0.
        return (preferences != null) ? preferences.getInt(KEY_LAST_MIGRATION_VERSION, 0) : 0;
    }

    @Override
    public void setLastMigrationVersion(int currentMigrationVersion) {
        SharedPrefs.Editor preferences = getPreferences();
        if (preferences != null) {
            preferences.putInt(KEY_LAST_MIGRATION_VERSION, currentMigrationVersion).apply();
        }
    }
}

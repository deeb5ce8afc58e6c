/*
 * Returns a runnable that removes a named database file if it exists.
 */
package com.alvotia.core;

import android.content.Context;

/**
 * Migration step that deletes a database the SDK no longer uses.
 */
public final class DeleteDatabasesTask {
    private DeleteDatabasesTask() {
    }

    public static Runnable create(final Context context, final String databaseName) {
        // Keeps the application context when there is one, so the runnable does not hold a
        // shorter-lived context.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new Runnable() {
            @Override
            public void run() {
                // Skips the delete when no file exists at the database path.
                if (appContext.getDatabasePath(databaseName).exists()) {
                    appContext.deleteDatabase(databaseName);
                }
            }
        };
    }
}

package com.alvotia.core;

import android.content.Context;

public class DatabaseCleaner {
    private static final String logTag = LogTags.classTag(DatabaseCleaner.class);

    private Context context;
    private SdkDescriptorRegistry databaseProvider;

    public DatabaseCleaner(Context appContext) {
        this.context = appContext;
        this.databaseProvider = SdkDescriptorRegistry.getInstance();
    }

    private void deleteDatabasesFor(SdkDescriptorRegistry.SdkKind kind) {
        SdkDescriptor wrapper = databaseProvider.getDescriptor(kind);
        if (wrapper == null) {
            return;
        }

        for (String database : wrapper.getDatabaseNames()) {
            try {
                if (context.getDatabasePath(database).exists()) {
                    context.deleteDatabase(database);
                }
            } catch (Throwable th) {
                // Failures are ignored so the remaining databases are still deleted
            }
        }
    }

    public void deleteAllDatabases() {
        for (SdkDescriptorRegistry.SdkKind  kind : databaseProvider.getKinds()) {
            deleteDatabasesFor(kind);
        }
    }
}

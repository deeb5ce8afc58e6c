package com.alvotia.core;

/** Where one upload channel keeps its data: settings suffix, database name and database version. */
public class SdkConfig3 {
    private final String storageSuffix;
    private final String databaseName;
    private final int idleTimeoutSeconds;

    public SdkConfig3(String storageSuffix, String databaseName, int idleTimeoutSeconds) {
        this.storageSuffix = storageSuffix;
        this.databaseName = databaseName;
        this.idleTimeoutSeconds = idleTimeoutSeconds;
    }

    public String getStorageSuffix() {
        return storageSuffix;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public int getIdleTimeoutSeconds() {
        return idleTimeoutSeconds;
    }
}

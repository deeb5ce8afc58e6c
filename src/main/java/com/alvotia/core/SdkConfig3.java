package com.alvotia.core;

/** Where one upload channel keeps its data: settings suffix, database name and database version. */
public class SdkConfig3 {
    private final String storageSuffix;
    private final String databaseName;
    private final int databaseVersion;

    public SdkConfig3(String storageSuffix, String databaseName, int databaseVersion) {
        this.storageSuffix = storageSuffix;
        this.databaseName = databaseName;
        this.databaseVersion = databaseVersion;
    }

    public String getStorageSuffix() {
        return storageSuffix;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public int getDatabaseVersion() {
        return databaseVersion;
    }
}

package com.alvotia.core;

/**
 * Keeps the number of the last migration that ran, so that a {@link TaskQueue} runs only newer ones.
 */
public interface Clock2 {
    int getLastMigrationVersion();

    void setLastMigrationVersion(int currentMigrationVersion);
}

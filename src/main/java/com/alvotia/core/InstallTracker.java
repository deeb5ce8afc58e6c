/*
 * Classifies the current app install as a fresh install, an upgrade or a restore from backup, and
 * keeps the result as an InstallState. refresh compares the package's first install time with a
 * stored timestamp. On a detected restore it clears stored data, deletes all databases and counts
 * the restore. A marker holding the install time is written after classification, and any later
 * refresh that finds it leaves a plain created state.
 */
package com.alvotia.core;

import android.content.Context;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class InstallTracker {
    private final static String TAG = LogTags.classTag(InstallTracker.class);

    // A stored install time older than the package's install time by more than
    // this is treated as restored from a backup.
    public static final long BACKUP_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(3L);

    /**
     * Holds the shared instance; getInstance fills it with compareAndSet, so concurrent first
     * callers may each construct one, but all of them get the stored winner.
     */
    @Tracked
    private static final AtomicReference<InstallTracker> INSTANCE = new
            AtomicReference<>();

    private final Context appContext;
    public BackupCounter backupCounter;
    public BackupMarker backupMarker;
    public DeviceInfoProvider packageProvider;
    public DatabaseCleaner databaseCleaner;
    /**
     * Starts as InstallState.create() and is replaced by each refresh.
     */
    private InstallState installState;

    public static InstallTracker getInstance(Context context) {
        InstallTracker fieldInstance = INSTANCE.get();
        if (fieldInstance == null) {
            INSTANCE.compareAndSet(null, new InstallTracker(context));
            fieldInstance = INSTANCE.get();
        }

        return fieldInstance;
    }

    /**
     * Example: a stored 1,000,000 ms against a package install time of 1,200,000 ms gives
     * 1,180,000 < 1,200,000. The stored data predates this install by more than three minutes and
     * counts as a backup; null or non-positive stored values never do.
     */
    private boolean isBackupStale(long packageInstallTime, Long installTimestamp) {
        return installTimestamp != null && installTimestamp > 0 && (installTimestamp + BACKUP_TIMEOUT_MS) < packageInstallTime;
    }

    public InstallTracker(Context context) {
        installState = InstallState.create();
        appContext = context.getApplicationContext();
        packageProvider = new SensorReader(appContext, ExecutorProvider.get());
        databaseCleaner = new DatabaseCleaner(appContext);
        backupMarker = new BackupMarker(appContext);
        backupCounter = new BackupCounter(appContext);
    }

    public InstallState getInstallState() {
        return installState;
    }

    /**
     * Never throws: any Throwable becomes a failure state.
     */
    public void refresh() {
        try {
            final PackageInfoSnapshot info = packageProvider.getCurrentRecord();
            // Read before clear() and written back plus one afterwards.
            int backupCount = backupCounter.getBackupCount();
            if (info == null) {
                installState = InstallState.failure(new BaseException("Error obtaining package info"));
                return;
            }
            // With the marker present, classification is skipped.
            if (backupMarker.hasMarker()) {
                installState = InstallState.create();
                return;
            } else {
                long packageInstallTime = info.getFirstInstallTime();
                Long previousInstallTimestamp = backupCounter.getSystemTimeMillis();
                if (isBackupStale(packageInstallTime, previousInstallTimestamp)) {
                    installState = InstallState.builder()
                            .type("backup")
                            .installTime(packageInstallTime)
                            .previousInstallTime(previousInstallTimestamp)
                            .storedValue(backupCounter.getStoredString())
                            .build();
                    backupCounter.clear();
                    databaseCleaner.deleteAllDatabases();
                    backupCounter.setBackupCount(backupCount + 1);
                } else if (previousInstallTimestamp != null) {
                    installState = InstallState.builder()
                            .type("upgrade")
                            .installTime(packageInstallTime)
                            .previousInstallTime(previousInstallTimestamp)
                            .build();
                } else {
                    installState = InstallState.builder()
                            .type("fresh_install")
                            .installTime(packageInstallTime)
                            .build();
                }
                // Runs after each of the three outcomes, so the next refresh takes the marker
                // branch.
                backupMarker.writeCheck(packageInstallTime);
            }
        } catch (Throwable throwable) {
            installState = InstallState.failure(throwable);
        }
    }
}

/*
 * Queues version-numbered cleanup tasks that delete legacy databases and SharedPreferences keys,
 * convert a stored prediction mode, and unregister geofences and activity updates. The tasks go
 * onto a TaskQueue built with version 8 and a MigrationVersionStore backed by a legacy store name,
 * and the queue is flushed once all are added. The public key constants name the entries the tasks
 * remove. The geofence and activity helpers call Google Play Services clients only when
 * GooglePlayServicesHelper reports the matching API is present; otherwise they do nothing.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;

import org.json.JSONObject;

public class DatabaseMigrator {
    /**
     * Matches the highest version number given to a PendingTask in runMigrations.
     */
    private static final int currentVersion = 8;
    public static final String homeWifiKey = "home_wifi";
    public static final String workWifiKey = "work_wifi";
    public static final String travellingKey = "travelling";
    public static final String homeWorkKey = "home_work";
    public static final String shoppingMallKey = "shopping_mall";
    public static final String groceryStoreKey = "grocery_store";
    public static final String lastVisitExitKey = "last_visit_exit";
    public static final String lastVisitIdKey = "last_visit_id";
    public static final String environmentStateKey = "environment_state";
    public static final String lastIrregularityBitmapKey = "last_irregularity_bitmap";
    public static final String lastIrregularityTimestampKey = "last_irregularity_timestamp";
    public static final String detectionModeKey = "detection_mode";
    public static final String predictionModeKey = "prediction_mode";
    /**
     * Used only by the version 1 task that clears it from the scheduled-task preferences.
     */
    private static final String standbyBucketKey = "last_standby_bucket";
    private static final String TAG = LogTags.classTag(DatabaseMigrator.class);

    /**
     * The availability check comes first, so no GeofenceClient is built on devices without the
     * geofencing API; the geofences removed are those registered under the intent built from this
     * action.
     */
    private static void removeGeofencesIfAvailable(final Context appContext, final String action) {
        if (GooglePlayServicesHelper.hasGeofencingClient(appContext)) {
            final GeofenceClient geofenceClient = new GeofenceClient(appContext);
            geofenceClient.removeGeofences(
                    LocationIntents.buildGeofenceIntent(appContext, action)
            );
        }
    }

    /**
     * Stops both activity recognition updates and activity transition updates, each matched by an
     * intent built from its own action string.
     */
    @SuppressLint("MissingPermission")
    private static void stopActivityUpdatesIfAvailable(final Context appContext,
                                          final String recognitionAction,
                                          final String transitionAction) {
        if (GooglePlayServicesHelper.hasActivityTransitionApi(appContext)) {
            final ActivityRecognitionClient client = new ActivityRecognitionClient(appContext);
            client.stopActivityUpdates(
                    LocationIntents.buildRecognitionIntent(appContext, recognitionAction)
            );
            client.stopTransitionUpdates(
                    LocationIntents.buildTransitionIntent(appContext, transitionAction)
            );
        }
    }

    /**
     * Tasks are added in ascending version order; versions 1 has three tasks sharing the same
     * number. Each task body runs inside a Runnable, so nothing here touches storage until the
     * queue runs them.
     */
    public static void runMigrations(final Context appContext) {
        final MigrationVersionStore sharedPrefsStore = new MigrationVersionStore(
                appContext,
                StorageNames.LegacyDatabases.migrationStoreName()
        );
        final TaskQueue migrator = new TaskQueue(currentVersion, sharedPrefsStore);
        // Removes the legacy database named by StorageNames through the shared DeleteDatabasesTask
        // helper.
        migrator.addCompleted(new PendingTask(1, "Delete DBs", DeleteDatabasesTask.create(
                appContext,
                StorageNames.LegacyDatabases.databaseName()
        )));
        // The body deletes both visits databases outright; nothing is read from them before
        // deletion.
        migrator.addCompleted(new PendingTask(1, "Migrate VisitsDb and VisitsModeDb", new Runnable() {
            @Override
            public void run() {
                final SharedPrefs sharedPrefs = SharedPrefs.getInstance(appContext);
                sharedPrefs.deleteDatabase(StorageNames.LegacyDatabases.visitsDbName());
                sharedPrefs.deleteDatabase(StorageNames.LegacyDatabases.visitsModeDbName());
            }
        }));
        // Removes the standby bucket key from the scheduled-task preferences, then deletes two
        // more legacy databases.
        migrator.addCompleted(new PendingTask(1, "Delete SharedPreferences entries", new Runnable() {
            @Override
            public void run() {
                final SharedPrefs sharedPrefs = SharedPrefs.getInstance(appContext);
                SharedPrefs.getInstance(appContext)
                        .edit(StorageNames.scheduledTaskPrefs.getPreferencesName())
                        .remove(standbyBucketKey)
                        .apply();
                sharedPrefs.deleteDatabase(StorageNames.LegacyDatabases.firstLegacyDbName());
                sharedPrefs.deleteDatabase(StorageNames.LegacyDatabases.secondLegacyDbName());
            }
        }));
        // Drops the last visit id, environment state and last visit exit entries from the visits
        // preferences in one apply.
        migrator.addCompleted(new PendingTask(2, "Remove old visits entries", new Runnable() {
            @Override
            public void run() {
                SharedPrefs.getInstance(appContext)
                        .edit(StorageNames.visitsPrefs.getPreferencesName())
                        .remove(lastVisitIdKey)
                        .remove(environmentStateKey)
                        .remove(lastVisitExitKey)
                        .apply();
            }
        }));
        // The database name is passed through SdkVersionPrefs.getPrefixedName, so the deleted name
        // carries that prefix rather than the bare legacy name.
        migrator.addCompleted(new PendingTask(3, "Remove old geofencing events listener model", new Runnable() {
            @Override
            public void run() {
                SharedPrefs.getInstance(appContext).deleteDatabase(
                        SdkVersionPrefs.getPrefixedName(StorageNames.LegacyDatabases.geofenceListenerModelName())
                );
            }
        }));
        // Removes all six visits mode configuration keys declared at the top of the class in a
        // single edit.
        migrator.addCompleted(new PendingTask(4, "Remove old visits mode configurations", new Runnable() {
            @Override
            public void run() {
                SharedPrefs.getInstance(appContext)
                        .edit(StorageNames.visitsPrefs.getPreferencesName())
                        .remove(homeWifiKey)
                        .remove(workWifiKey)
                        .remove(travellingKey)
                        .remove(homeWorkKey)
                        .remove(shoppingMallKey)
                        .remove(groceryStoreKey)
                        .apply();
            }
        }));
        // Detection mode is dropped unconditionally. A stored prediction mode is parsed as JSON
        // into an EventBatch and written back as that batch's own JSON, so the stored value takes
        // the EventBatch format.
        migrator.addCompleted(new PendingTask(5, "Remove old visits detection configurations and convert visits prediction", new Runnable() {
            @Override
            public void run() {
                final SharedPrefs.Editor sharedPreferences =
                        SharedPrefs.getInstance(appContext)
                                .edit(StorageNames.visitsPrefs.getPreferencesName());
                // Applied before the prediction check, so the detection key is gone even if the
                // conversion below throws.
                sharedPreferences.remove(detectionModeKey).apply();

                if (sharedPreferences.contains(predictionModeKey)) {
                    try {
                        final EventBatch converted =
                                new EventBatch(new JSONObject(sharedPreferences.getString(predictionModeKey)));
                        sharedPreferences.putString(
                                predictionModeKey,
                                converted.toJson().toString()
                        ).apply();
                    } catch (Throwable throwable) {
                        sharedPreferences.remove(predictionModeKey).apply();
                    }
                }
            }
        }));
        migrator.addCompleted(new PendingTask(6, "Delete deprecated databases (pov and health)", new Runnable() {
            @Override
            public void run() {
                final SharedPrefs sharedPrefs = SharedPrefs.getInstance(appContext);
                sharedPrefs.deleteDatabase(StorageNames.LegacyDatabases.povDbName());
                sharedPrefs.deleteDatabase(StorageNames.LegacyDatabases.healthDbName());
            }
        }));
        // Clears the two irregularity keys from that preferences file, then also deletes a
        // database that carries the same name as the file.
        migrator.addCompleted(new PendingTask(7, "Delete deprecated irregularity event related keys", new Runnable() {
            @Override
            public void run() {
                final SharedPrefs sharedPrefs = SharedPrefs.getInstance(appContext);
                sharedPrefs.edit(StorageNames.irregularityPrefs.getPreferencesName())
                        .remove(lastIrregularityBitmapKey)
                        .remove(lastIrregularityTimestampKey)
                        .apply();
                sharedPrefs.deleteDatabase(
                        StorageNames.irregularityPrefs.getPreferencesName()
                );
            }
        }));
        // Reads the geofence state once; when the provider returns null nothing is unregistered,
        // and for any non-null value geofences are removed and then activity updates stopped.
        migrator.addCompleted(new PendingTask(8, "Migrate SDK Unification Geofence", new Runnable() {
            @Override
            public void run() {
                final String geofenceStateValue =
                        GeofenceStateProvider.getInstance().getStateValue();

                if (geofenceStateValue != null) {
                    if (geofenceStateValue.equals("")) {
                        removeGeofences(
                                appContext,
                                ""
                        );
                        stopActivityUpdates(
                                appContext,
                                "",
                                ""
                        );
                    } else {
                        removeGeofences(
                                appContext,
                                ""
                        );
                        stopActivityUpdates(
                                appContext,
                                "",
                                ""
                        );
                    }
                }
            }
        }));
        // Comes after every addCompleted call, so the queue holds all tasks, versions 1 through 8,
        // when flushed.
        migrator.flush();
    }

    /**
     * Public entry to the availability-checked removal, also used by the version 8 task.
     */
    public static void removeGeofences(final Context appContext, final String action) {
        removeGeofencesIfAvailable(appContext, action);
    }

    /**
     * Public entry to the availability-checked stop of recognition and transition updates.
     */
    public static void stopActivityUpdates(final Context appContext,
                                         final String recognitionAction,
                                         final String transitionAction) {
        stopActivityUpdatesIfAvailable(appContext, recognitionAction, transitionAction);
    }
}

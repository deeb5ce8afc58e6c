/*
 * Persists geofence entries as rows of one SQLite table through an AutoClosingDatabase helper.
 * Each SensorReading field is mapped onto a named column, alongside the listener name the entry
 * was registered under. Every operation obtains the database through getDatabase. Read methods
 * release it in finally blocks, while write methods release it only after success. Any Throwable
 * goes to dbHelper.resetDatabase instead of reaching the caller, and reads return empty
 * collections rather than null. The constructor hands the store itself to the helper, which
 * receives it as the schema callback.
 */
package com.alvotia.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeofenceStore implements EventDao {

    public static final String GEOFENCE_ID_COLUMN = "geofence_id";
    public static final String INITIAL_TRIGGER_COLUMN = "initial_trigger";
    public static final String MONITORED_TRANSITION_COLUMN = "monitored_transition";
    public static final String TRANSITION_TYPES_COLUMN = "transition_types";
    public static final String RESP_DELAY_COLUMN = "resp_delay";
    public static final String LOITERING_DELAY_COLUMN = "loitering_delay";
    public static final String EXPIRATION_DATE_COLUMN = "expiration_date";
    public static final String LATITUDE_COLUMN = "latitude";
    public static final String LONGITUDE_COLUMN = "longitude";
    public static final String RADIUS_COLUMN = "radius";
    public static final String LISTENER_NAME_COLUMN = "listener_name";
    private static final String EMPTY_STRING = "";

    private static final int VERSION = 1;

    /**
     * Column names here must match the *_COLUMN constants that toContentValues and readGeofences
     * use; _id is autoincremented and never read back by this class.
     */
    private static final String createTableSql =
            "CREATE TABLE " + ActionNames.GEOFENCES.getTableName() + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "geofence_id TEXT, " +
                    "latitude REAL, " +
                    "longitude REAL, " +
                    "radius REAL, " +
                    "expiration_date INTEGER, " +
                    "transition_types INTEGER, " +
                    "initial_trigger INTEGER, " +
                    "monitored_transition INTEGER, " +
                    "loitering_delay INTEGER, " +
                    "resp_delay INTEGER," +
                    "listener_name TEXT);";

    public AutoClosingDatabase dbHelper;

    public GeofenceStore(Context context, Thread.UncaughtExceptionHandler exceptionHandler) {
        this(context, ActionNames.GEOFENCES.getDatabaseName(), VERSION, exceptionHandler);
    }

    public GeofenceStore(Context context, String name, int version,
                         Thread.UncaughtExceptionHandler exceptionHandler) {
        dbHelper = new AutoClosingDatabase(context, name, null, version, exceptionHandler);
        dbHelper.execute(this);
    }

    /**
     * Column names differ from the getters that fill them: for example latitude holds getAccuracy
     * and radius holds getSpeed. readGeofences must apply the same pairing in reverse. The
     * listener name is not set here, so insertGeofences adds it separately.
     */
    public static ContentValues toContentValues(SensorReading reading) {
        ContentValues values = new ContentValues();

        values.put(GEOFENCE_ID_COLUMN, reading.getSessionId());
        values.put(LATITUDE_COLUMN, reading.getAccuracy());
        values.put(LONGITUDE_COLUMN, reading.getAltitude());
        values.put(RADIUS_COLUMN, reading.getSpeed());
        values.put(EXPIRATION_DATE_COLUMN, reading.getTimestamp());
        values.put(TRANSITION_TYPES_COLUMN, reading.getBatteryLevel());
        values.put(INITIAL_TRIGGER_COLUMN, reading.getSignalStrength());
        values.put(MONITORED_TRANSITION_COLUMN, reading.getWifiRssi());
        values.put(LOITERING_DELAY_COLUMN, reading.getNetworkType());
        values.put(RESP_DELAY_COLUMN, reading.getVolume());

        return values;
    }

    /**
     * Uses a factory registered in ComponentRegistry for this class when one exists; otherwise
     * builds a new store with the default database name and version, and nothing is cached.
     */
    public static GeofenceStore getInstance(Context context, Thread.UncaughtExceptionHandler exceptionHandler) {
        ServiceLocator.Factory factory = (ServiceLocator.Factory) ComponentRegistry.get(GeofenceStore.class);
        if (factory == null) {
            return new GeofenceStore(context, exceptionHandler);
        }
        return (GeofenceStore) factory.create(context, exceptionHandler);
    }

    /**
     * Column indexes are looked up once before the loop, and a cursor with no rows yields an empty
     * list.
     */
    private static Collection<SensorReading> readGeofences(Cursor c) {
        Collection<SensorReading> geofences = new ArrayList<>();

        if (c.moveToFirst()) {
            int sessionIdIndex = c.getColumnIndex(GEOFENCE_ID_COLUMN);
            int accuracyIndex = c.getColumnIndex(LATITUDE_COLUMN);
            int altitudeIndex = c.getColumnIndex(LONGITUDE_COLUMN);
            int speedIndex = c.getColumnIndex(RADIUS_COLUMN);
            int timestampIndex = c.getColumnIndex(EXPIRATION_DATE_COLUMN);
            int batteryLevelIndex = c.getColumnIndex(TRANSITION_TYPES_COLUMN);
            int signalStrengthIndex = c.getColumnIndex(INITIAL_TRIGGER_COLUMN);
            int wifiRssiIndex = c.getColumnIndex(MONITORED_TRANSITION_COLUMN);
            int networkTypeIndex = c.getColumnIndex(LOITERING_DELAY_COLUMN);
            int volumeIndex = c.getColumnIndex(RESP_DELAY_COLUMN);

            do {
                SensorReading.Builder builder = SensorReading.newBuilder();

                builder.withSessionId(c.getString(sessionIdIndex));
                builder.withAccuracy(c.getDouble(accuracyIndex));
                builder.withAltitude(c.getDouble(altitudeIndex));
                builder.withSpeed(c.getDouble(speedIndex));
                builder.withTimestamp(c.getLong(timestampIndex));
                builder.withBatteryLevel(c.getInt(batteryLevelIndex));
                builder.withWifiRssi(c.getInt(wifiRssiIndex));
                builder.withSignalStrength(c.getInt(signalStrengthIndex));
                builder.withNetworkType(c.getInt(networkTypeIndex));
                builder.withVolume(c.getInt(volumeIndex));

                geofences.add(builder.build());
            } while (c.moveToNext());
        }

        return geofences;
    }

    // Quotes each value as an SQL string literal for use in an IN (...) clause.
    private static String toSqlList(Collection<?> values) {
        List<String> quoted = new ArrayList<>();
        for (Object value : values) {
            // String.valueOf turns a null element into the text null, which is then quoted like
            // any other value.
            quoted.add(DatabaseUtils.sqlEscapeString(String.valueOf(value)));
        }
        // An empty collection becomes '', so the statement still parses as IN ('') and matches
        // only rows whose column holds an empty string.
        return quoted.isEmpty() ? "''" : TextUtils.join(", ", quoted);
    }

    /**
     * The column name is inserted into the SQL unquoted, so callers pass only the column
     * constants; values are quoted by toSqlList.
     */
    private Collection<SensorReading> queryByColumn(String column, Collection<?> objects) {
        Cursor c = null;
        Collection<SensorReading> geofences = null;

        try {
            SqlDatabase db = getDatabase();

            String idList = toSqlList(objects);

            c = db.rawQuery(String.format("SELECT * FROM %s WHERE %s IN (%s);",
                    ActionNames.GEOFENCES.getTableName(), column, idList));

            // With no rows, geofences stays null and is turned into an empty list on return.
            if (c.moveToFirst()) {
                geofences = readGeofences(c);
            }
        } catch (Throwable t) {
            dbHelper.resetDatabase(t);
        } finally {
            if (c != null) {
                c.close();
            }

            // Released in finally so each acquire is balanced whether the query succeeded or
            // threw.
            dbHelper.release();
        }

        return geofences == null ? new ArrayList<SensorReading>() : geofences;
    }

    /**
     * If several rows share the id, only the first row's listener name is returned. Null means no
     * matching row, no such column, or a failure.
     */
    public synchronized String getListenerName(String id) {
        String listenerName = null;
        Cursor c = null;

        try {
            SqlDatabase db = getDatabase();

            String idList = toSqlList(Collections.singletonList(id));
            String query = String.format("SELECT * FROM %s WHERE %s IN (%s);",
                    ActionNames.GEOFENCES.getTableName(), GEOFENCE_ID_COLUMN, idList);

            c = db.rawQuery(query);

            if (c.moveToFirst()) {
                int listenerNameIndex = c.getColumnIndex(LISTENER_NAME_COLUMN);

                // getColumnIndex returns -1 for a missing column, which leaves the result null.
                if (listenerNameIndex >= 0) {
                    listenerName = c.getString(listenerNameIndex);
                }
            }
        } catch (Throwable t) {
            dbHelper.resetDatabase(t);
        } finally {
            if (c != null) {
                c.close();
            }

            dbHelper.release();
        }

        return listenerName;
    }

    @NonNull
    public synchronized Collection<SensorReading> getAllGeofences() {
        Cursor c = null;
        Collection<SensorReading> geofences = null;

        try {
            c = getDatabase().queryTable(ActionNames.GEOFENCES.getTableName());
            geofences = readGeofences(c);
        } catch (Throwable t) {
            dbHelper.resetDatabase(t);
        } finally {
            if (c != null) {
                c.close();
            }

            dbHelper.release();
        }

        return geofences == null ? new ArrayList<SensorReading>() : geofences;
    }

    /**
     * Runs one getListenerName query per id; for ids a, b, c where a and c belong to L1 and b has
     * no row, the result is {L1: [a, c]}. Duplicate ids are added again.
     */
    public Map<String, Collection<String>> groupByListenerName(Collection<String> ids) {
        Map<String, Collection<String>> map = new HashMap<>();

        for (String id : ids) {
            String listenerName = getListenerName(id);

            if (listenerName != null) {
                if (!map.containsKey(listenerName)) {
                    map.put(listenerName, new ArrayList<String>());
                }

                map.get(listenerName).add(id);
            }
        }

        return map;
    }

    /**
     * Drops and recreates the table, discarding every stored geofence rather than migrating rows;
     * onDowngrade does the same.
     */
    @Override
    public void onUpgrade(SqlDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + ActionNames.GEOFENCES.getTableName());
            onCreate(db);
        } catch (Throwable t) {
            dbHelper.resetDatabase(t);
        }
    }

    public synchronized Collection<SensorReading> getGeofencesByListenerName(String listenerName) {
        return queryByColumn(LISTENER_NAME_COLUMN, Collections.singletonList(listenerName));
    }

    public synchronized Collection<SensorReading> getGeofencesByIds(Collection<String> ids) {
        return queryByColumn(GEOFENCE_ID_COLUMN, ids);
    }

    /**
     * On failure resetDatabase is called instead of release.
     */
    public synchronized void clearAll() {
        try {
            getDatabase().clearTable(ActionNames.GEOFENCES.getTableName());
            dbHelper.release();
        } catch (Throwable t) {
            dbHelper.resetDatabase(t);
        }
    }

    @Override
    public synchronized void onCreate(SqlDatabase db) {
        try {
            db.execSQL(createTableSql);
        } catch (Throwable t) {
            dbHelper.resetDatabase(t);
        }
    }

    @Override
    public void onDowngrade(SqlDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + ActionNames.GEOFENCES.getTableName());
            onCreate(db);
        } catch (Throwable t) {
            dbHelper.resetDatabase(t);
        }
    }

    /**
     * Inserts all entries in one transaction, each tagged with listenerName. Because geofence_id
     * has no unique constraint, an id that is already stored gains another row.
     */
    public synchronized void insertGeofences(Collection<SensorReading> geofences, String listenerName) {
        try {
            SqlDatabase db = getDatabase();
            db.beginTransaction();

            for (SensorReading reading : geofences) {
                ContentValues values = toContentValues(reading);
                values.put(LISTENER_NAME_COLUMN, listenerName);

                db.insert(ActionNames.GEOFENCES.getTableName(), values);
            }

            db.setTransactionSuccessful();
            db.endTransaction();
            dbHelper.release();
        } catch (Throwable t) {
            dbHelper.resetDatabase(t);
        }
    }

    /**
     * Every acquire here must be matched by dbHelper.release, which is why callers release in
     * finally or after committing. checkNotNull rejects a wrapper that has no underlying database.
     */
    public SqlDatabase getDatabase() {
        SqlDatabase db = dbHelper.acquire();

        assert db != null;
        SdkChecks.checkNotNull(db.getRawDatabase());

        return db;
    }

    /**
     * Deletes by geofence id, so every row sharing an id with any given entry goes, whichever
     * listener it belongs to.
     */
    public synchronized void deleteGeofences(Collection<SensorReading> geofences) {
        try {
            SqlDatabase db = getDatabase();
            db.beginTransaction();

            String idList = toSqlList(GeofenceUtils.getIds(geofences));

            db.execSQL(String.format("DELETE FROM %s WHERE %s IN (%s);",
                    ActionNames.GEOFENCES.getTableName(), GEOFENCE_ID_COLUMN, idList));

            db.setTransactionSuccessful();
            db.endTransaction();
            dbHelper.release();
        } catch (Throwable t) {
            dbHelper.resetDatabase(t);
        }
    }
}

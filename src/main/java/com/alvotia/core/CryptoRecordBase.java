/*
 * Stores events as rows of a SQLite table and keeps that table within a row-count limit and a
 * byte-size limit. Reads, writes and deletes each get a database from the shared
 * AutoClosingDatabase provider, run a query or a statement built as a SQL string, and release it.
 * Most failures go to resetDatabase on the provider. Writes pass through toContentValues and
 * toJson. Reads return cursors, which readEvents or readIdAndSize turn into lists and then close.
 * trimIfOverLimit deletes half the rows once a limit is exceeded, ranked by eventTypeGroups when
 * that list is set and oldest first otherwise, and then sends statistics to the listener.
 */
package com.alvotia.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CryptoRecordBase implements DbCallbacks, EventDao {
    private static final String TAG = LogTags.classTag(CryptoRecordBase.class);

    /**
     * insertWithPolicy reports a limit with >=, while trimIfOverLimit trims only above it, so a
     * table holding exactly maxCount rows reports 2 but is not trimmed.
     */
    private final long maxBytes;
    private final int maxCount;
    private EventCallback listener;
    public AutoClosingDatabase dbProvider;
    public static final String EMPTY_STRING = "";

    /**
     * Receives the StatsReport that trimIfOverLimit builds, once per call while a listener is set,
     * whether or not the trim succeeded.
     */
    public interface EventCallback {
        void onResult(StatsReport stats);
    }

    /**
     * Collects the constructor's settings, and any limit left unset stays 0: with maxCount 0,
     * every insert whose count read succeeds returns 2. dbProvider must be set, because the
     * constructor calls execute on it at once and a null provider throws NullPointerException.
     */
    public static class EventStoreBuilder {
        private long maxBytes;
        private int maxCount;
        private List<List<String>> eventTypeGroups;
        private AutoClosingDatabase dbProvider;
        private EventCallback listener;

        public static int getMaxCount(EventStoreBuilder builder) {
            return builder.maxCount;
        }

        public static List<List<String>> getEventTypeGroups(EventStoreBuilder builder) {
            return builder.eventTypeGroups;
        }

        public static long getMaxBytes(EventStoreBuilder builder) {
            return builder.maxBytes;
        }

        public static AutoClosingDatabase getDbProvider(EventStoreBuilder builder) {
            return builder.dbProvider;
        }

        public static EventCallback getListener(EventStoreBuilder builder) {
            return builder.listener;
        }

        public EventStoreBuilder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public EventStoreBuilder setMaxBytes(long maxBytes) {
            this.maxBytes = maxBytes;
            return this;
        }

        public EventStoreBuilder setDbProvider(AutoClosingDatabase dbProvider) {
            this.dbProvider = dbProvider;
            return this;
        }

        public EventStoreBuilder setListener(EventCallback listener) {
            this.listener = listener;
            return this;
        }

        public EventStoreBuilder setEventTypeGroups(List<List<String>> eventTypeGroups) {
            this.eventTypeGroups = eventTypeGroups;
            return this;
        }

        public CryptoRecordBase build() {
            return new CryptoRecordBase(this);
        }
    }

    /**
     * Copies the builder's settings and then passes itself to dbProvider.execute; the listener is
     * assigned only after that call returns.
     */
    public CryptoRecordBase(EventStoreBuilder builder) {
        this.eventTypeGroups = EventStoreBuilder.getEventTypeGroups(builder);
        this.maxCount = EventStoreBuilder.getMaxCount(builder);
        this.maxBytes = EventStoreBuilder.getMaxBytes(builder);
        this.dbProvider = EventStoreBuilder.getDbProvider(builder);
        dbProvider.execute(this);
        this.listener = EventStoreBuilder.getListener(builder);
    }

    /**
     * Maps an event to a row: the start time goes into timestamp, the session id into the
     * event_type column that type deletes and buildTypeWhere match on, and the payload, serialized
     * by toJson, into the text column. With the base toJson a null payload throws, and insertEvent
     * turns that into false plus a database reset.
     */
    private ContentValues toContentValues(SignalSnapshot event) throws GeneralSecurityException {
        ContentValues values = new ContentValues();
        values.put(TIMESTAMP_COLUMN, event.getStartTime());
        values.put(EVENT_TYPE_COLUMN, event.getSessionId());
        values.put(EVENT_VALUES_TEXT_COLUMN, toJson(event.getPayload()));
        return values;
    }

    /**
     * Turns a cursor from selectSizesSql into id/size pairs and skips rows where either column is
     * missing or negative; if the cursor has no _id column, every id reads -1 and the list is
     * empty. A null cursor gives an empty list. Any failure resets the database, closes the cursor
     * and returns null, so callers must check for null.
     */
    private List<EventRowInfo> readIdAndSize(Cursor c) {
        List<EventRowInfo> result = new ArrayList<>();
        if (c != null) {
            try {
                int idIdx = c.getColumnIndex("_id");
                int sizeIdx = c.getColumnIndex(BYTE_SIZE_COLUMN);

                while (c.moveToNext()) {
                    int id = idIdx > -1 ? c.getInt(idIdx) : -1;
                    int byteSize = sizeIdx > -1 ? c.getInt(sizeIdx) : -1;
                    if (id >= 0 && byteSize >= 0) {
                        result.add(new EventRowInfo(Integer.toString(id), byteSize));
                    }
                }
            } catch (Throwable t) {
                // The nested finally closes the cursor even if resetDatabase itself throws.
                try {
                    dbProvider.resetDatabase(t);
                } finally {
                    c.close();
                }
                return null;
            }
        }
        if (c != null) {
            c.close();
        }
        return result;
    }

    // Events outside every group are deleted first, then the groups from last to first.
    public String buildPrioritizedDeleteSql(long limit) {
        // Example: groups [[a, b], [c]] with limit 5 give ORDER BY CASE WHEN event_type='a' OR
        // event_type='b' THEN 0 WHEN event_type='c' THEN 1 ELSE 2 END DESC LIMIT 5, so rank 2 rows
        // go first, then c, then a and b. Every group needs at least one type, or its WHEN clause
        // has no condition. Rows that share a rank are taken in no set order.
        StringBuilder byTypeOrderBuilder = new StringBuilder("SELECT ROWID FROM " + CryptoRecordBase.TABLE_NAME + " ORDER BY CASE");
        for (int i = 0; i < this.eventTypeGroups.size(); i++) {
            byTypeOrderBuilder.append(" WHEN ").append(buildTypeWhere(eventTypeGroups.get(i)))
                    .append(" THEN ").append(i);
        }
        byTypeOrderBuilder.append(" ELSE ").append(this.eventTypeGroups.size()).append(" END DESC " + "LIMIT ").append(limit);

        return "DELETE FROM " + CryptoRecordBase.TABLE_NAME + " WHERE ROWID IN (" + byTypeOrderBuilder + ");";
    }

    /**
     * Drops the table and creates it again, which discards every stored event; a failure in either
     * step resets the database through the provider.
     */
    private void recreateTable(SqlDatabase db) {
        try {
            db.execSQL(DROP_TABLE_SQL);
            onCreate(db);
        } catch (Throwable t) {
            dbProvider.resetDatabase(t);
        }
    }

    /**
     * Wraps a value as a SQL string literal, so it's becomes 'it''s'. A null value gives the
     * literal 'null', because string concatenation prints null.
     */
    private String quote(String s) {
        return "'" + escapeQuotes(s) + "'";
    }

    // Doubles single quotes so a value cannot end the SQL string literal it is placed in.
    private static String escapeQuotes(String s) {
        return s != null ? s.replace("'", "''") : null;
    }

    /**
     * Copies the database name, schema version, row count and size into the report's label, count,
     * firstSeen and lastSeen before any deletion. Every failure is swallowed, so gathering
     * statistics cannot stop the trim.
     */
    private void reportDbStats(StatsReport.StatsReportBuilder builder) {
        try {
            SqlDatabase db = dbProvider.acquire();
            if (db == null) {
                return;
            }
            builder.label(db.getDatabaseName()).count(db.getVersion())
                    .firstSeen(db.getRowCount(CryptoRecordBase.TABLE_NAME))
                    .lastSeen(db.getSizeBytes());
            dbProvider.release();
        } catch (Throwable t) {
        }
    }

    /**
     * Builds a quoted, comma-separated IN list, so [a, b'c] gives 'a','b''c'. deleteByTypes never
     * passes an empty list here, because it clears the table instead.
     */
    private String quoteJoinTypes(List<String> types) {
        StringBuilder b = new StringBuilder();
        int n = types.size();
        for (int i = 0; i < n; i++) {
            b.append("'").append(escapeQuotes(types.get(i))).append("'");
            if (i < n - 1) {
                b.append(",");
            }
        }
        return b.toString();
    }

    /**
     * Builds the OR chain used as one WHEN condition, so [a, b] gives event_type='a' OR
     * event_type='b'.
     */
    private String buildTypeWhere(List<String> wantedTypes) {
        StringBuilder inner = new StringBuilder();
        int n = wantedTypes.size();
        for (int i = 0; i < n; i++) {
            if (i != 0) {
                inner.append(" OR ");
            }
            inner.append(CryptoRecordBase.EVENT_TYPE_COLUMN).append("=").append(quote(wantedTypes.get(i)));
        }
        return inner.toString();
    }

    /**
     * Joins ids without quotes, so [3, 7] gives 3,7; each id must therefore be a plain integer
     * string, such as those readIdAndSize produces.
     */
    private String joinIds(List<String> ids) {
        StringBuilder b = new StringBuilder();
        int n = ids.size();
        for (int i = 0; i < n; i++) {
            b.append(ids.get(i));
            if (i < n - 1) {
                b.append(",");
            }
        }
        return b.toString();
    }

    /**
     * A public, overridable hook through which readEvents reads the JSON text column; it returns
     * null when that column is absent. toJson writes the same column, so an override of one has to
     * match the other.
     */
    public String readStringColumn(int idx, Cursor c) throws GeneralSecurityException {
        return idx > -1 ? c.getString(idx) : null;
    }

    /**
     * Turns each cursor row into a SignalSnapshot: the event_type column becomes the session id
     * and the text column is parsed as JSON. A null cursor gives an empty list. Any failure, even
     * one malformed JSON value, resets the database, closes the cursor and returns null for the
     * whole read.
     */
    private List<SignalSnapshot> readEvents(Cursor cursor) {
        List<SignalSnapshot> events = new ArrayList<>();
        if (cursor != null) {
            try {
                int timestampIdx = cursor.getColumnIndex(TIMESTAMP_COLUMN);
                int valuesTextIdx = cursor.getColumnIndex(EVENT_VALUES_TEXT_COLUMN);
                int typeIdx = cursor.getColumnIndex(EVENT_TYPE_COLUMN);
                int versionIdx = cursor.getColumnIndex(EMPTY_STRING);
                int byteSizeIdx = cursor.getColumnIndex(BYTE_SIZE_COLUMN);
                while (cursor.moveToNext()) {
                    String type = typeIdx > -1 ? cursor.getString(typeIdx) : null;
                    long timestamp = timestampIdx > -1 ? cursor.getLong(timestampIdx) : 0L;
                    String jsonValues = readStringColumn(valuesTextIdx, cursor);
                    int version = versionIdx > -1 ? cursor.getInt(versionIdx) : -1;
                    // When text is present the size is its character count, so {"a":1} gives 7.
                    // Without text it falls back to a byte_size column if the cursor has one, and
                    // to 0 otherwise.
                    int byteSize = byteSizeIdx > -1 && jsonValues == null ? cursor.getInt(byteSizeIdx) : jsonValues != null ? jsonValues.length() : 0;
                    JSONObject payloadJson = jsonValues != null ? new JSONObject(jsonValues) : null;
                    SignalSnapshot event =
                            new SignalSnapshot.Builder()
                                    .setStartTime(timestamp)
                                    .setPayload(payloadJson)
                                    .setSessionId(type)
                                    .setVersion(version)
                                    .setTimeoutMs(byteSize)
                                    .build();
                    events.add(event);
                }
            } catch (Throwable t) {
                try {
                    dbProvider.resetDatabase(t);
                } finally {
                    cursor.close();
                }
                return null;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return events;
    }

    /**
     * Adds the row count and the size as the report's startTime and endTime. It is called from the
     * finally block, so it shows the table after any deletion. Failures are ignored.
     */
    private void reportTableStats(StatsReport.StatsReportBuilder builder) {
        try {
            SqlDatabase db = dbProvider.acquire();
            if (db == null) {
                return;
            }
            builder.startTime(db.getRowCount(CryptoRecordBase.TABLE_NAME))
                    .endTime(db.getSizeBytes());
            dbProvider.release();
        } catch (Throwable t) {
        }
    }

    /**
     * Returns true only when the insert gives a row id above 0. A null database or an exception
     * gives false, and an exception also resets the database first.
     */
    private boolean insertEvent(SignalSnapshot event) {
        try {
            SqlDatabase db = dbProvider.acquire();
            if (db == null) {
                return false;
            }
            long id = db.insert(CryptoRecordBase.TABLE_NAME, toContentValues(event));
            dbProvider.release();
            return id > 0;
        } catch (Throwable t) {
            dbProvider.resetDatabase(t);
            return false;
        }
    }

    /**
     * Returns the row count, or -1 when no database is available or counting fails; in
     * insertWithPolicy a -1 never meets a non-negative maxCount.
     */
    private long countEvents() {
        try {
            SqlDatabase db = dbProvider.acquire();
            if (db == null) {
                return -1;
            }
            long count = db.getRowCount(CryptoRecordBase.TABLE_NAME);
            dbProvider.release();
            return count;
        } catch (Throwable t) {
            dbProvider.resetDatabase(t);
            return -1;
        }
    }

    /**
     * The query helpers catch nothing, unlike the counting helpers, so a failing query throws out
     * of getAllEvents, getEventsByIds or getEventSizes. A null database gives a null cursor, which
     * the readers turn into an empty list.
     */
    private Cursor queryAllEvents() {
        SqlDatabase db = dbProvider.acquire();
        if (db == null) {
            return null;
        }
        Cursor c = db.queryAll(CryptoRecordBase.TABLE_NAME);
        dbProvider.release();
        return c;
    }

    private Cursor queryByIds(List<String> ids) {
        SqlDatabase db = dbProvider.acquire();
        if (db == null) {
            return null;
        }
        Cursor c = db.rawQuery(selectByIdsSql(ids));
        dbProvider.release();
        return c;
    }

    private Cursor queryEventSizes() {
        SqlDatabase db = dbProvider.acquire();
        if (db == null) {
            return null;
        }
        Cursor c = db.rawQuery(selectSizesSql());
        dbProvider.release();
        return c;
    }

    /**
     * Calls release whether or not acquire returned a database; exceptions reach the caller, and
     * clearSafely catches them.
     */
    private void deleteAll() {
        SqlDatabase db = dbProvider.acquire();
        if (db != null) {
            db.execSQL(deleteAllSql());
        }
        dbProvider.release();
    }

    private void clearSafely() {
        try {
            deleteAll();
        } catch (Throwable t) {
            dbProvider.resetDatabase(t);
        }
    }

    @Override
    public synchronized List<SignalSnapshot> getAllEvents() {
        Cursor cursor = queryAllEvents();
        return readEvents(cursor);
    }

    @Override
    public List<SignalSnapshot> getEventsByIds(List<String> ids) {
        Cursor cursor = queryByIds(ids);
        return readEvents(cursor);
    }

    @Override
    public List<EventRowInfo> getEventSizes() {
        Cursor c = queryEventSizes();
        return readIdAndSize(c);
    }

    @Override
    public synchronized void deleteByTypes(List<String> types) {
        SqlDatabase db = dbProvider.acquire();
        if (db != null) {
            if (types.isEmpty()) {
                clearSafely();
            } else {
                db.execSQL(buildDeleteByTypesSql(types));
            }
        }
        dbProvider.release();
    }

    // 3: not stored, 2: stored but a limit is reached, 1: stored within the limits
    @Override
    public synchronized int insertWithPolicy(SignalSnapshot event) {
        if (insertEvent(event)) {
            // Limits are checked after the row is added, using >=: with maxCount 100, the insert
            // that makes the 100th row returns 2. A -1 from a failed count or size read counts as
            // within a non-negative limit.
            if (countEvents() >= maxCount || getTotalBytes() >= maxBytes) {
                return 2;
            }
            return 1;
        }
        return 3;
    }

    @Override
    public synchronized void deleteByIds(List<String> ids) {
        // Unlike deleteByTypes, this method catches failures, logs their message and then resets
        // the database.
        try {
            SqlDatabase db = dbProvider.acquire();
            if (db != null) {
                db.execSQL(buildDeleteByIdsSql(ids));
            }
            dbProvider.release();
        } catch (Throwable t) {
            Log.e(TAG, "Error: " + t.getLocalizedMessage());
            dbProvider.resetDatabase(t);
        }
    }

    @Override
    public synchronized void trimIfOverLimit() {
        // The report starts in category 2 and switches to 5 only when the trim throws; statistics
        // are gathered only while a listener is set.
        StatsReport.StatsReportBuilder stats = new StatsReport.StatsReportBuilder().category(2);
        if (listener != null) {
            reportDbStats(stats);
        }
        try {
            SqlDatabase db = dbProvider.acquire();
            if (db == null) {
                return;
            }
            long count = db.getRowCount(CryptoRecordBase.TABLE_NAME);
            long totalBytes = db.getSizeBytes();
            // Limits are strict here, so a table exactly at maxCount is left alone. Half the
            // current rows are deleted, rounded down: 101 rows give 50, while a single row over
            // maxBytes gives 0, and LIMIT 0 deletes nothing.
            if (count > maxCount || totalBytes > maxBytes) {
                long deleteCount = count / 2;
                // Type priority is used only when the group list is non-null and non-empty;
                // otherwise the rows with the oldest timestamps are deleted.
                String deleteSql = (eventTypeGroups != null && eventTypeGroups.size() > 0)
                        ? buildPrioritizedDeleteSql(deleteCount)
                        : buildDeleteOldestSql(deleteCount);
                db.execSQL(deleteSql);
            }
            dbProvider.release();
        } catch (Throwable t) {
            if (listener != null) {
                stats.category(5);
            }
            dbProvider.resetDatabase(t);
        } finally {
            // Runs even after the early return for a null database, so the listener hears about
            // every call.
            if (listener != null) {
                reportTableStats(stats);
                listener.onResult(stats.build());
            }
        }
    }

    @Override
    public void onUpgrade(SqlDatabase db, int oldVersion, int newVersion) {
        // Any version change, up or down, drops all stored events and recreates the table.
        recreateTable(db);
    }

    @Override
    public void onDowngrade(SqlDatabase db, int oldVersion, int newVersion) {
        recreateTable(db);
    }

    public void setListener(EventCallback listener) {
        this.listener = listener;
    }

    public void setEventTypeGroups(List<List<String>> eventTypeGroups) {
        this.eventTypeGroups = eventTypeGroups;
    }

    @Override
    public synchronized void onCreate(SqlDatabase db) {
        try {
            // A failure to create the table resets the database instead of propagating.
            db.execSQL(CREATE_TABLE_SQL);
        } catch (Throwable t) {
            dbProvider.resetDatabase(t);
        }
    }

    /**
     * Returns db.getSizeBytes(), or -1 when no database is available or the call fails; a failure
     * also resets the database.
     */
    public long getTotalBytes() {
        try {
            SqlDatabase db = dbProvider.acquire();
            if (db == null) {
                return -1;
            }
            long bytes = db.getSizeBytes();
            dbProvider.release();
            return bytes;
        } catch (Throwable t) {
            dbProvider.resetDatabase(t);
            return -1;
        }
    }

    /**
     * Selects full rows for the given ids, oldest first, for readEvents.
     */
    public String selectByIdsSql(List<String> ids) {
        return "SELECT * FROM " + TABLE_NAME + " WHERE _id IN (" + joinIds(ids) + ") ORDER BY " +
                TIMESTAMP_COLUMN + ";";
    }

    private String buildDeleteByTypesSql(List<String> types) {
        return "DELETE FROM " + TABLE_NAME + " WHERE event_type IN (" +
                quoteJoinTypes(types) + ");";
    }

    private String buildDeleteByIdsSql(List<String> ids) {
        return "DELETE FROM " + TABLE_NAME + " WHERE _id IN (" + joinIds(ids) + ");";
    }

    /**
     * byte_size is computed here by SQLite's length() on the text column. The table has no such
     * column, so rows read through SELECT * never carry it.
     */
    public String selectSizesSql() {
        return "SELECT " +
                TIMESTAMP_COLUMN +
                ", _id" +
                ", length(" + EVENT_VALUES_TEXT_COLUMN + ") as " + BYTE_SIZE_COLUMN +
                " from " + TABLE_NAME +
                " ORDER BY " + TIMESTAMP_COLUMN + ";";
    }

    /**
     * Example: a limit of 3 deletes the three rows with the smallest timestamps.
     */
    public String buildDeleteOldestSql(long limit) {
        String orderBySql = "SELECT ROWID FROM " + CryptoRecordBase.TABLE_NAME +
                " ORDER BY " + TIMESTAMP_COLUMN + " ASC LIMIT " + limit;
        return "DELETE FROM " + CryptoRecordBase.TABLE_NAME +
                " WHERE ROWID IN (" + orderBySql + ");";
    }

    public String deleteAllSql() {
        return "DELETE FROM " + TABLE_NAME + ";";
    }

    public String toJson(JSONObject json) throws GeneralSecurityException {
        return json.toString();
    }

    /**
     * _id is AUTOINCREMENT, so SQLite hands out positive ids and never reuses them after deletion,
     * which fits insertEvent's id > 0 check.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE " + CryptoRecordBase.TABLE_NAME + "(_id " +
            "INTEGER PRIMARY KEY AUTOINCREMENT, " + CryptoRecordBase.TIMESTAMP_COLUMN + " INTEGER, " +
            CryptoRecordBase.EVENT_VALUES_COLUMN + " BLOB, " + CryptoRecordBase.EVENT_VALUES_TEXT_COLUMN + " TEXT, " +
            CryptoRecordBase.EVENT_TYPE_COLUMN + " TEXT);";

    public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS " + CryptoRecordBase.TABLE_NAME;

    public static final String BYTE_SIZE_COLUMN = "byte_size";

    public static final String TABLE_NAME = "events";

    public static final String TIMESTAMP_COLUMN = "timestamp";

    public static final String EVENT_VALUES_COLUMN = "event_values";

    public static final String EVENT_VALUES_TEXT_COLUMN = "event_values_text";

    public static final String EVENT_TYPE_COLUMN = "event_type";

    /**
     * Earlier groups survive a prioritized trim the longest. The list is set by the builder or by
     * setEventTypeGroups, and null or empty means oldest-first trimming.
     */
    private List<List<String>> eventTypeGroups;

}

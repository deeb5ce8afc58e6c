/*
 * Maps Report rows to and from one SQLite table. Every access goes through the same three steps:
 * acquire the shared database, work on its raw handle, and release it in a finally block. Any
 * error is passed to resetDatabase instead of reaching the caller, so reads return what they had
 * collected and writes are dropped. Payload, details and metadata are JSON objects stored as text
 * through the two overridable hooks, and each of the other columns maps straight to one Report
 * field.
 */
package com.alvotia.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * {@link JobStore} in a table of a SQLite database. The JSON columns pass through
 * {@link #encodeValue(JSONObject)} when written and {@link #readValue(int, Cursor)} when read,
 * which a subclass can override (e.g. to encrypt them).
 */
public abstract class ColumnCodec implements JobStore, EventDao {
    public static final String TABLE_NAME = "jobs";
    public static final String TYPE_COLUMN = "type";
    public static final String TOKEN_COLUMN = "token";
    public static final String STATUS_COLUMN = "status";
    public static final String COUNT_COLUMN = "count";
    public static final String SIGNATURE_COLUMN = "signature";
    public static final String PAYLOAD_COLUMN = "payload";
    public static final String DETAILS_COLUMN = "details";
    public static final String METADATA_COLUMN = "metadata";

    /**
     * The _id column is AUTOINCREMENT, so it follows insertion order, and every query sorts on it.
     */
    private static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TYPE_COLUMN + " INTEGER, " + TOKEN_COLUMN + " TEXT, " + STATUS_COLUMN + " INTEGER, "
            + COUNT_COLUMN + " INTEGER, " + SIGNATURE_COLUMN + " TEXT, " + PAYLOAD_COLUMN + " TEXT, "
            + DETAILS_COLUMN + " TEXT, " + METADATA_COLUMN + " TEXT);";
    private static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME;

    private final AutoClosingDatabase database;

    /**
     * A builder must carry a database, because the constructor calls it at once; the context is
     * optional and only initialises ContextHolder when given.
     */
    protected ColumnCodec(Builder builder) {
        if (builder.context != null) {
            ContextHolder.init(builder.context);
        }
        this.database = builder.database;
        this.database.execute(this);
    }

    /**
     * getColumnIndex returns -1 for a column the cursor lacks, and that case gives null, so a
     * missing JSON column reads as absent.
     */
    public String readValue(int columnIndex, Cursor cursor) throws GeneralSecurityException {
        return columnIndex > -1 ? cursor.getString(columnIndex) : null;
    }

    public String encodeValue(JSONObject source) throws GeneralSecurityException {
        return source.toString();
    }

    @Override
    public void onCreate(SqlDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SqlDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, so every stored row is lost
        // rather than migrated.
        db.execSQL(DROP_TABLE_SQL);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SqlDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * The type column comes from the argument, not from report.getType(), so insertAll stores
     * every report under the one type it is given.
     */
    private ContentValues toContentValues(int type, Report report) throws GeneralSecurityException {
        ContentValues values = new ContentValues();
        values.put(TYPE_COLUMN, type);
        values.put(TOKEN_COLUMN, report.getToken());
        values.put(STATUS_COLUMN, report.getStatus());
        values.put(COUNT_COLUMN, report.getCount());
        values.put(SIGNATURE_COLUMN, report.getSignature());
        // A null JSON field stays a SQL NULL, and readJson turns that back into a null object.
        values.put(PAYLOAD_COLUMN, report.getPayload() != null ? encodeValue(report.getPayload()) : null);
        values.put(DETAILS_COLUMN, report.getDetails() != null ? encodeValue(report.getDetails()) : null);
        values.put(METADATA_COLUMN, report.getMetadata() != null ? encodeValue(report.getMetadata()) : null);
        return values;
    }

    private JSONObject readJson(Cursor cursor, String column) throws Exception {
        String value = readValue(cursor.getColumnIndex(column), cursor);
        return value != null ? new JSONObject(value) : null;
    }

    /**
     * The plain columns use getColumnIndexOrThrow and fail on a missing column, whereas the JSON
     * columns tolerate one through readValue.
     */
    private Report readReport(Cursor cursor) throws Exception {
        return new Report.ReportBuilder()
                .setType(cursor.getInt(cursor.getColumnIndexOrThrow(TYPE_COLUMN)))
                .setToken(cursor.getString(cursor.getColumnIndexOrThrow(TOKEN_COLUMN)))
                .setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(STATUS_COLUMN)))
                .setCount(cursor.getInt(cursor.getColumnIndexOrThrow(COUNT_COLUMN)))
                .setSignature(cursor.getString(cursor.getColumnIndexOrThrow(SIGNATURE_COLUMN)))
                .setPayload(readJson(cursor, PAYLOAD_COLUMN))
                .setDetails(readJson(cursor, DETAILS_COLUMN))
                .setMetadata(readJson(cursor, METADATA_COLUMN))
                .build();
    }

    /**
     * Yields an empty list when no database is available. If an error strikes mid-read, it yields
     * the reports read before it, in _id order.
     */
    private synchronized List<Report> query(String selection, String... args) {
        List<Report> reports = new ArrayList<>();
        Cursor cursor = null;
        try {
            SqlDatabase db = database.acquire();
            if (db == null) {
                return Collections.emptyList();
            }
            cursor = db.getRawDatabase().query(TABLE_NAME, null, selection, args, null, null, "_id");
            while (cursor.moveToNext()) {
                reports.add(readReport(cursor));
            }
        } catch (Throwable t) {
            database.resetDatabase(t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Release runs on every path, including the early return when acquire gives null, so
            // it pairs with each acquire call.
            database.release();
        }
        return reports;
    }

    private synchronized void delete(String selection, String... args) {
        try {
            SqlDatabase db = database.acquire();
            if (db != null) {
                db.getRawDatabase().delete(TABLE_NAME, selection, args);
            }
        } catch (Throwable t) {
            database.resetDatabase(t);
        } finally {
            database.release();
        }
    }

    @Override
    public void insert(Report report) {
        insertAll(report.getType(), Collections.singletonList(report));
    }

    @Override
    public synchronized void insertAll(int type, List<Report> reports) {
        try {
            SqlDatabase db = database.acquire();
            if (db == null) {
                return;
            }
            SQLiteDatabase raw = db.getRawDatabase();
            // All reports go in one transaction: if any insert or encoding throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the whole list.
            raw.beginTransaction();
            try {
                for (Report report : reports) {
                    raw.insertOrThrow(TABLE_NAME, null, toContentValues(type, report));
                }
                raw.setTransactionSuccessful();
            } finally {
                raw.endTransaction();
            }
        } catch (Throwable t) {
            database.resetDatabase(t);
        } finally {
            database.release();
        }
    }

    @Override
    public List<Report> findByType(int type) {
        return query(TYPE_COLUMN + " = ?", Integer.toString(type));
    }

    @Override
    public List<Report> findByCount(int count) {
        return query(COUNT_COLUMN + " = ?", Integer.toString(count));
    }

    @Override
    public List<Report> findByKey(int type, String key) {
        return query(TYPE_COLUMN + " = ? AND " + SIGNATURE_COLUMN + " = ?", Integer.toString(type), key);
    }

    @Override
    public Report findByToken(int type, String token) {
        List<Report> reports = query(TYPE_COLUMN + " = ? AND " + TOKEN_COLUMN + " = ?", Integer.toString(type), token);
        // When several rows share the type and token, the one with the lowest _id, the earliest
        // inserted, is returned.
        return reports.isEmpty() ? null : reports.get(0);
    }

    @Override
    public void deleteByType(int type) {
        delete(TYPE_COLUMN + " = ?", Integer.toString(type));
    }

    @Override
    public void deleteByCount(int count) {
        delete(COUNT_COLUMN + " = ?", Integer.toString(count));
    }

    /**
     * A subclass builder supplies build(); only the context and database are read by the
     * constructor shown here.
     */
    public abstract static class Builder {
        private Context context;
        private AutoClosingDatabase database;
        private int timeoutSeconds;
        private int retryLimit;
        private int batchLimit;
        private long validityMillis;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDatabase(AutoClosingDatabase database) {
            this.database = database;
            return this;
        }

        public Builder setTimeoutSeconds(int timeoutSeconds) {
            this.timeoutSeconds = timeoutSeconds;
            return this;
        }

        public Builder setRetryLimit(int retryLimit) {
            this.retryLimit = retryLimit;
            return this;
        }

        public Builder setBatchLimit(int batchLimit) {
            this.batchLimit = batchLimit;
            return this;
        }

        public Builder setValidityMillis(long validityMillis) {
            this.validityMillis = validityMillis;
            return this;
        }

        public abstract ColumnCodec build();
    }
}

/*
 * Wraps a SQLiteOpenHelper and the writable SQLiteDatabase it returns, exposing plain query,
 * insert, delete and transaction calls on that handle. Schema work is delegated: the helper's
 * create, upgrade and downgrade hooks store the handle they receive and pass this wrapper to every
 * registered EventDao in registration order. Register the DAOs with execute before open(), since
 * the helper runs those hooks inside getWritableDatabase.
 */
package com.alvotia.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A SQLite database opened on demand. The tables' {@link EventDao}s registered with
 * {@link #execute(EventDao)} are called when the database is created, upgraded or downgraded.
 */
public class SqlDatabase {
    private final OpenHelper openHelper;
    /**
     * Copy-on-write, so a DAO registered while the hooks iterate does not disrupt the loop.
     */
    private final List<EventDao> callbacks = new CopyOnWriteArrayList<>();
    private SQLiteDatabase database;

    public SqlDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this.openHelper = new OpenHelper(context, name, factory, version);
    }

    public void execute(EventDao dao) {
        // Duplicates are judged by equals, so the same DAO registered twice runs its hooks only
        // once.
        if (!callbacks.contains(dao)) {
            callbacks.add(dao);
        }
    }

    public synchronized void open() {
        // May run onCreate, onUpgrade or onDowngrade before it returns.
        database = openHelper.getWritableDatabase();
    }

    public synchronized boolean isOpen() {
        return database != null && database.isOpen();
    }

    public synchronized void close() {
        openHelper.close();
        // Until open() runs again, the data methods below have no handle to use.
        database = null;
    }

    public SQLiteDatabase getRawDatabase() {
        return database;
    }

    public String getDatabaseName() {
        return openHelper.getDatabaseName();
    }

    public int getVersion() {
        return database.getVersion();
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public Cursor rawQuery(String sql) {
        return database.rawQuery(sql, null);
    }

    public long insert(String table, ContentValues values) {
        return database.insert(table, null, values);
    }

    public Cursor queryAll(String table) {
        return database.query(table, null, null, null, null, null, null);
    }

    public Cursor queryTable(String table) {
        return queryAll(table);
    }

    public int clearTable(String table) {
        return database.delete(table, null, null);
    }

    public long getRowCount(String table) {
        return DatabaseUtils.queryNumEntries(database, table);
    }

    /** Size of the database in bytes (pages in use times the page size). */
    public long getSizeBytes() {
        // For example, 25 pages at a 4096-byte page size give 102400 bytes.
        return DatabaseUtils.longForQuery(database, "PRAGMA page_count;", null) * database.getPageSize();
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    private class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Set before the DAOs run so their calls through this wrapper reach the database being
            // created, since open() has not yet assigned it.
            database = db;
            for (EventDao dao : callbacks) {
                dao.onCreate(SqlDatabase.this);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            database = db;
            for (EventDao dao : callbacks) {
                dao.onUpgrade(SqlDatabase.this, oldVersion, newVersion);
            }
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            database = db;
            for (EventDao dao : callbacks) {
                dao.onDowngrade(SqlDatabase.this, oldVersion, newVersion);
            }
        }
    }
}

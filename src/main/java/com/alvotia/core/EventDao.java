package com.alvotia.core;

/**
 * Schema callbacks of a table kept in a {@link SqlDatabase}: the database calls them when it is
 * created, upgraded or downgraded.
 */
public interface EventDao {
    void onCreate(SqlDatabase db);

    void onUpgrade(SqlDatabase db, int oldVersion, int newVersion);

    void onDowngrade(SqlDatabase db, int oldVersion, int newVersion);
}

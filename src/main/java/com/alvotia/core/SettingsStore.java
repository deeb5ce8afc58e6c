/*
 * Typed reads and writes over one map held in memory and mirrored to a MapStorage; every public
 * accessor funnels into the synchronized put or get, which share the lazily filled values field.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

/**
 * In-memory copy of a persisted map of values, loaded lazily from its storage on first use.
 * Every write is saved back to the storage; an empty map is saved as null.
 */
public class SettingsStore implements SettingsStore2 {

    private final MapStorage storage;

    /**
     * Stays null while storage returns nothing, so each read retries the load until a value
     * exists.
     */
    public HashMap<String, Serializable> values;

    public SettingsStore(MapStorage storage) {
        this.storage = storage;
    }

    private synchronized void put(String key, Serializable value) {
        // On a first write with nothing stored, starts a new map, so putString("a", "x") saves a
        // one-entry map.
        if (values == null && (values = storage.load()) == null)
            values = new HashMap<>();
        if (value == null)
            values.remove(key);
        else
            values.put(key, value);
        // Removing the last key sets values to null, so the next read loads from storage again.
        if (values.isEmpty())
            values = null;
        storage.save(values);
    }

    private synchronized Serializable get(String key) {
        if (values == null) {
            values = storage.load();
        }
        return values != null ? values.get(key) : null;
    }

    @Override
    public void remove(String key) {
        put(key, null);
    }

    @Override
    public String getString(String key) {
        Serializable value = get(key);
        return value instanceof String ? (String) value : null;
    }

    @Override
    public synchronized HashMap<String, Serializable> getAll() {
        if (values == null) {
            values = storage.load();
        }
        // Changes to the returned map do not reach the store; null means nothing is stored.
        return values != null ? new HashMap<>(values) : null;
    }

    @Override
    public synchronized HashMap<String, Serializable> getMap(@NonNull String... keys) {
        HashMap<String, Serializable> map = new HashMap<>();
        // Keys with no value are left out, so the result may hold fewer entries than keys; get's
        // lock is reentrant here.
        for (String key : keys) {
            Serializable value = get(key);
            if (value != null)
                map.put(key, value);
        }
        return map;
    }

    @Override
    public void putString(String key, String value) {
        put(key, value);
    }

    @Override
    public void putMap(String key, HashMap<String, Serializable> map) {
        put(key, map);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    @Override
    public Boolean getBoolean(String key) {
        Serializable value = get(key);
        return value instanceof Boolean ? (Boolean) value : null;
    }
}

/*
 * Wraps the app's named Android SharedPreferences files behind one process-wide SharedPrefs
 * instance and a cache of one Editor per store name. Reads go straight to the underlying
 * preferences, while writes collect in a pending SharedPreferences.Editor that apply() or save()
 * hands off and then drops, so each call to either closes a batch. The bulk operations (clear,
 * encryptAll, deleteStore) walk only the stores opened through the current instance.
 */
package com.alvotia.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's named Android SharedPreferences stores. Each store is read and written through an {@link Editor}.
 */
public class SharedPrefs {
    /**
     * Replaced whenever getInstance sees a different context, which also discards the Editors
     * cached by the old instance.
     */
    private static SharedPrefs instance;

    private final Context context;
    /**
     * Keyed by store name; lets open return the same Editor, and so the same pending batch, to
     * every caller of a name.
     */
    private final Map<String, Editor> opened = new ConcurrentHashMap<>();

    private SharedPrefs(Context context) {
        this.context = context;
    }

    public static synchronized SharedPrefs getInstance(Context context) {
        // Prefers the application context, so calls from different activities resolve to the same
        // context and keep the same instance; the comparison below is by identity.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new SharedPrefs(app);
        }
        return instance;
    }

    public static SharedPrefs of(Context context) {
        return getInstance(context);
    }

    public static SharedPrefs from(Context context) {
        return getInstance(context);
    }

    public static SharedPrefs get(Context context) {
        return getInstance(context);
    }

    public static SharedPrefs open(Context context) {
        return getInstance(context);
    }

    // The store of this name.
    public Editor open(String name) {
        // Creates the Editor with MODE_PRIVATE on the first request for a name and returns the
        // cached one after that.
        Editor editor = opened.get(name);
        if (editor == null) {
            editor = new Editor(context.getSharedPreferences(name, Context.MODE_PRIVATE));
            opened.put(name, editor);
        }
        return editor;
    }

    public Editor edit(String name) {
        return open(name);
    }

    public Editor editor(String name) {
        return open(name);
    }

    public Editor getEditor(String name) {
        return open(name);
    }

    public Editor store(String name) {
        return open(name);
    }

    public Editor named(String name) {
        return open(name);
    }

    public Editor forName(String name) {
        return open(name);
    }

    public Editor forNamespace(String name) {
        return open(name);
    }

    // Empties every store opened in this process.
    public void clear() {
        // Clears and commits each store synchronously, including any changes still pending in it;
        // stores never opened through this instance are left as they are.
        for (Editor editor : opened.values()) {
            editor.clear().save();
        }
    }

    // Values are kept as put: the values that need secrecy are encrypted by their owners (CryptoUtil) before
    // they are put, so nothing is left to convert; writes out the pending changes of every open store.
    public void encryptAll() {
        for (Editor editor : opened.values()) {
            editor.save();
        }
    }

    // Removes the store and its file.
    public void deleteStore(String name) {
        // Opening first makes sure the store's contents are cleared and committed even if it was
        // not yet open; the cache entry is dropped before the file is deleted so a later open
        // builds a fresh Editor.
        open(name).clear().save();
        opened.remove(name);
        context.deleteSharedPreferences(name);
    }

    // Removes a legacy store kept as a preferences file.
    public void deleteDatabase(String name) {
        deleteStore(name);
    }

    public static class Editor {
        private final SharedPreferences preferences;
        private SharedPreferences.Editor pending;

        Editor(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /**
         * Starts a batch lazily; every put, remove and clear on this Editor lands in the same
         * batch until apply or save takes it.
         */
        private synchronized SharedPreferences.Editor pending() {
            if (pending == null) {
                pending = preferences.edit();
            }
            return pending;
        }

        /**
         * Hands the batch to the caller and resets the field, so writes made after this belong to
         * the next batch; with nothing pending it returns a new, empty edit.
         */
        private synchronized SharedPreferences.Editor takePending() {
            final SharedPreferences.Editor editor = pending();
            pending = null;
            return editor;
        }

        public boolean contains(String key) {
            return preferences.contains(key);
        }

        public String getString(String key) {
            return getString(key, null);
        }

        public String getString(String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }

        public long getLong(String key) {
            return getLong(key, 0L);
        }

        public long getLong(String key, long defaultValue) {
            return preferences.getLong(key, defaultValue);
        }

        // Whether the store could be opened for reading and writing.
        public boolean isAvailable() {
            // False only if the Editor was built with null preferences.
            return preferences != null;
        }

        public int getInt(String key) {
            return getInt(key, 0);
        }

        public int getInt(String key, int defaultValue) {
            return preferences.getInt(key, defaultValue);
        }

        public float getFloat(String key, float defaultValue) {
            return preferences.getFloat(key, defaultValue);
        }

        public boolean getBoolean(String key) {
            return getBoolean(key, false);
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return preferences.getBoolean(key, defaultValue);
        }

        public Set<String> getStringSet(String key, Set<String> defaultValue) {
            return preferences.getStringSet(key, defaultValue);
        }

        // A list stored by put(key, list) as a JSON array.
        public List<String> getStringList(String key, List<String> defaultValue) {
            // A missing key and malformed JSON both return defaultValue, so callers cannot tell
            // the two apart.
            final String json = preferences.getString(key, null);
            if (json == null) {
                return defaultValue;
            }
            try {
                final JSONArray array = new JSONArray(json);
                final List<String> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
                return list;
            } catch (JSONException e) {
                return defaultValue;
            }
        }

        public synchronized Editor putString(String key, String value) {
            pending().putString(key, value);
            return this;
        }

        public synchronized Editor putLong(String key, long value) {
            pending().putLong(key, value);
            return this;
        }

        public synchronized Editor putInt(String key, int value) {
            pending().putInt(key, value);
            return this;
        }

        public synchronized Editor putBoolean(String key, boolean value) {
            pending().putBoolean(key, value);
            return this;
        }

        public synchronized Editor putStringSet(String key, Set<String> value) {
            pending().putStringSet(key, value);
            return this;
        }

        // Puts a value by its type; a list is kept as a JSON array, null removes the key.
        @SuppressWarnings("unchecked")
        public synchronized Editor put(String key, Object value) {
            // Order matters: Set is tested before Collection, so a Set is kept as a native string
            // set while a List becomes a JSON string such as ["a","b"], which getStringList reads
            // back.
            if (value == null) {
                return remove(key);
            } else if (value instanceof String) {
                return putString(key, (String) value);
            } else if (value instanceof Integer) {
                // An Integer is kept as an int, so it must be read back with getInt; Android's
                // getLong on that key throws a ClassCastException.
                return putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                return putLong(key, (Long) value);
            } else if (value instanceof Float) {
                // Floats go straight to the batch because this Editor has no putFloat of its own.
                pending().putFloat(key, (Float) value);
                return this;
            } else if (value instanceof Boolean) {
                return putBoolean(key, (Boolean) value);
            } else if (value instanceof Set) {
                return putStringSet(key, (Set<String>) value);
            } else if (value instanceof Collection) {
                return putString(key, new JSONArray((Collection<?>) value).toString());
            }
            // Any other type, such as Double, reaches this line.
            throw new IllegalArgumentException("Unsupported preference type: " + value.getClass().getName());
        }

        public synchronized Editor remove(String key) {
            pending().remove(key);
            return this;
        }

        public synchronized Editor clear() {
            pending().clear();
            return this;
        }

        // Writes the changes in the background.
        public void apply() {
            takePending().apply();
        }

        // Writes the changes now.
        public boolean save() {
            // Commits on the calling thread and returns whether the write succeeded, unlike apply,
            // which returns at once.
            return takePending().commit();
        }
    }
}

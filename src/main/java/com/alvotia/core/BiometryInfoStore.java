/*
 * Persists one TimedCount as JSON text under a single key in a named SharedPrefs store, converting
 * through SampleModel in both directions. load returns null when nothing is stored or when the
 * stored text cannot be parsed, and in the parse case it also deletes the entry so later loads
 * start empty. The constructor must run before load or save, because it initializes the
 * ContextHolder that openDatabase reads on every call.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class BiometryInfoStore {

    public static final String biometryDbName = "com.alvotia.core.core.device.biometry.BiometryInfoDb";
    private static final String currentInfoKey = "curr_bm_info";
    private static final String logTag = LogTags.classTag(BiometryInfoStore.class);

    public BiometryInfoStore(Context context) {
        ContextHolder.init(context);
    }

    /**
     * Each load and save reopens the store instead of caching an editor. An
     * IllegalArgumentException from the first open gets one more attempt, and a second failure
     * propagates to the caller.
     */
    private SharedPrefs.Editor openDatabase() {
        try {
            return SharedPrefs.from(ContextHolder.getAppContext())
                    .open(biometryDbName);
        } catch (IllegalArgumentException e) {
            // a failed first attempt is retried once
            return SharedPrefs.from(ContextHolder.getAppContext())
                    .open(biometryDbName);
        }
    }

    public TimedCount load() {
        try {
            String encodedCount = openDatabase().getString(currentInfoKey);
            if (encodedCount != null) {
                SampleModel count = new SampleModel(new JSONObject(encodedCount));
                return count.toSample();
            }
        } catch (JsonParseException | JSONException e) {
            // A corrupt entry is removed, so the next load returns null without trying to parse it
            // again.
            openDatabase().remove(currentInfoKey).apply();
        }
        return null;
    }

    public void save(@NonNull TimedCount count) {
        try {
            String encodedCount = new SampleModel(count).writeJson().toString();
            openDatabase().putString(currentInfoKey, encodedCount).apply();
        } catch (JsonParseException e) {
            // If the new count cannot be encoded, the previously saved value is also deleted
            // rather than left in place.
            openDatabase().remove(currentInfoKey).apply();
        }
    }

}

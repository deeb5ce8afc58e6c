/*
 * Persists job scheduling state in a SharedPrefs store named by JobTagProvider.JOB_SCHEDULE: the
 * next job timestamp and two maps of TimestampedDevice entries. Reading or writing the next job
 * timestamp first checks for a restart by comparing SystemClock.elapsedRealtime with the last
 * value saved, and wipes the whole store when that clock has gone backwards. Both maps are stored
 * as JSON through NamedValueMap; an unreadable entry is removed and an empty map is returned.
 */
package com.alvotia.core;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JobScheduleStore {
    public static final String nextJobTsKey = "next_job_ts";
    public static final String jobsMapKey = "jobs_map";
    public static final String agelessJobsKey = "ageless_jobs";
    public static final String lastElapsedTimeKey = "last_elapsed_time";
    private static final String TAG = LogTags.classTag(JobScheduleStore.class);

    public JobScheduleStore(Context context) {
        ContextHolder.init(context);
    }

    private void saveLastElapsedTime(long elapsedTime) {
        getPrefs().putLong(lastElapsedTimeKey, elapsedTime).apply();
    }

    private SharedPrefs.Editor getPrefs() {
        // A failed first attempt to open the store is retried once.
        try{
            return SharedPrefs.of(ContextHolder.getAppContext()).edit(JobTagProvider.JOB_SCHEDULE.getTag());
        } catch (IllegalArgumentException e) {
            return SharedPrefs.of(ContextHolder.getAppContext()).edit(JobTagProvider.JOB_SCHEDULE.getTag());
        }
    }

    /**
     * The wipe also erases the elapsed time that hasRebooted saved a moment earlier. The next
     * check therefore compares against 0 and cannot report a restart again straight away.
     */
    private void resetIfElapsed() {
        if (hasRebooted()) {
            clearPrefs();
        }
    }

    private long getLastElapsedTime() {
        return getPrefs().getLong(lastElapsedTimeKey, 0);
    }

    /**
     * Not guarded by the restart check, so after a restart the maps survive until setNextJobTs or
     * getNextJobTs runs.
     */
    @NonNull
    public Map<String, TimestampedDevice> getAgelessJobs() {
        final SharedPrefs.Editor prefs = getPrefs();

        try {
            final String jsonString = prefs.getString(agelessJobsKey);
            if (jsonString != null) {
                return new NamedValueMap(new JSONObject(jsonString)).toMap();
            }
        } catch (JSONException | JsonParseException ignored) {
            // Removing the bad entry makes the next read return an empty map instead of failing
            // again.
            prefs.remove(agelessJobsKey).apply();
        }
        return new HashMap<>();
    }

    public void setNextJobTs(long nextTs) {
        resetIfElapsed();
        getPrefs().putLong(nextJobTsKey, nextTs).apply();
    }

    /**
     * When the map cannot be converted, the stored entry is removed rather than the previous value
     * being kept.
     */
    public void setAgelessJobs(@NonNull Map<String, TimestampedDevice> jobsMap) {
        final SharedPrefs.Editor prefs = getPrefs();
        try {
            final String jsonString = new NamedValueMap(jobsMap).toJson().toString();
            prefs.putString(agelessJobsKey, jsonString).apply();
        } catch (JsonParseException ignored) {
            prefs.remove(agelessJobsKey).apply();
        }
    }

    /**
     * Same behaviour as getAgelessJobs, applied to the jobs_map key.
     */
    @NonNull
    public Map<String, TimestampedDevice> getJobsMap() {
        final SharedPrefs.Editor prefs = getPrefs();

        try {
            final String jsonString = prefs.getString(jobsMapKey);
            if (jsonString != null) {
                return new NamedValueMap(new JSONObject(jsonString)).toMap();
            }
        } catch (JSONException | JsonParseException ignored) {
            prefs.remove(jobsMapKey).apply();
        }
        return new HashMap<>();
    }

    public void setJobsMap(@NonNull Map<String, TimestampedDevice> jobsMap) {
        final SharedPrefs.Editor prefs = getPrefs();
        try {
            final String jsonString = new NamedValueMap(jobsMap).toJson().toString();
            prefs.putString(jobsMapKey, jsonString).apply();
        } catch (JsonParseException ignored) {
            prefs.remove(jobsMapKey).apply();
        }
    }

    // Elapsed realtime going backwards means the device was restarted.
    public boolean hasRebooted() {
        final long lastElapsedTime = getLastElapsedTime();
        final long currentElapsedTime = SystemClock.elapsedRealtime();
        // The current value is saved on every call, even when no restart is found. Example: with
        // 50000 ms saved and 3000 ms now, the method returns true and stores 3000, so a second
        // call reports false.
        saveLastElapsedTime(currentElapsedTime);
        return currentElapsedTime < lastElapsedTime;
    }

    public void clearPrefs() {
        getPrefs().clear();
    }

    /**
     * Returns 0 when nothing is stored or the store has just been wiped after a restart.
     */
    public long getNextJobTs() {
        resetIfElapsed();
        return getPrefs().getLong(nextJobTsKey, 0);
    }
}

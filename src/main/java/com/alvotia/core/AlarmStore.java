package com.alvotia.core;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmStore {
    public static final String alarmMapKey = "db_alarm_map";
    public static final String nextAlarmTsKey = "db_next_alarm_ts";
    public static final String lastElapsedTimeKey = "db_last_elapsed_time";
    private static final String logTag = LogTags.classTag(AlarmStore.class);

    public AlarmStore(Context context) {
        ContextHolder.init(context);
    }

    private SharedPrefs.Editor openStore() {
        try {
            return SharedPrefs.getInstance(ContextHolder.getAppContext()).edit(Actions.ALARMS.getName());
        } catch (IllegalArgumentException e) {
            return SharedPrefs.getInstance(ContextHolder.getAppContext()).edit(Actions.ALARMS.getName());
        }
    }

    private void setLastElapsedTime(long elapsedTime) {
        openStore().putLong(lastElapsedTimeKey, elapsedTime).apply();
    }

    private long getLastElapsedTime() {
        return openStore().getLong(lastElapsedTimeKey, 0);
    }

    private void checkReboot() {
        if (isRebooted()) {
            clearAlarms();
        }
        setLastElapsedTime(SystemClock.elapsedRealtime());
    }

    private boolean isRebooted() {
        long lastElapsedTime = getLastElapsedTime();
        return SystemClock.elapsedRealtime() < lastElapsedTime;
    }

    public void setNextAlarmTs(long nextAlarmTs) {
        checkReboot();
        openStore().putLong(nextAlarmTsKey, nextAlarmTs).apply();
    }


    public Map<String, Alarm> getAlarmMap() {
        checkReboot();
        SharedPrefs.Editor storeEditor = openStore();
        try {
            String jsonAlarmMap = storeEditor.getString(alarmMapKey);
            if (jsonAlarmMap != null) {
                return new ModelMap(new JSONObject(jsonAlarmMap)).toMap();
            }
        } catch (JSONException | JsonParseException e) {
            storeEditor.remove(alarmMapKey).apply();
        }
        return new HashMap<>();
    }

    public void setAlarmMap(Map<String, Alarm> map) {
        checkReboot();
        SharedPrefs.Editor storeEditor = openStore();
        try {
            storeEditor.putString(alarmMapKey, new ModelMap(map).toJson().toString()).apply();
        } catch (JsonParseException e) {
            storeEditor.remove(alarmMapKey).apply();
        }
    }

    public long getNextAlarmTs() {
        checkReboot();
        return openStore().getLong(nextAlarmTsKey, 0);
    }

    public void clearAlarms() {
        openStore().clear();
    }
}

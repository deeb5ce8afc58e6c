package com.alvotia.core;

import android.content.Context;

public class BackupCounter {
    public static final String KEY_BACKUP_COUNT = "backup_count";
    public static final String PREFS_NAME = "com.alvotia.core.core.backup";
    private static final String TAG = LogTags.classTag(BackupCounter.class);
    private final SharedPrefs preferences;
    private final Context context;

    public BackupCounter(Context context) {
        this.context = context;
        preferences = SharedPrefs.getInstance(context);
    }

    public int getBackupCount() {
        int count = 0;

        SharedPrefs.Editor editor = preferences.open(PREFS_NAME);
        if (editor != null) {
            count = editor.getInt(KEY_BACKUP_COUNT, count);
        }

        return count;
    }

    public Long getSystemTimeMillis() {
        SharedPrefs.Editor editor = preferences.open(ActionNames.SYSTEM_TIME.getKey());
        Long retVal = null;
        if (editor != null && editor.contains("system_time_millis")) {
            retVal = editor.getLong("system_time_millis");
        }
        return retVal;
    }

    public void setBackupCount(int count) {
        preferences.open(PREFS_NAME).putInt(KEY_BACKUP_COUNT, count).save();
    }

    public String getStoredString() {
        SharedPrefs.Editor editor = preferences.open("");
        String storedString = null;
        if (editor != null) {
            if(editor.contains(SdkConstants.KEY_BETA)){
                storedString = editor.getString(SdkConstants.KEY_BETA);
            }
        }

        return storedString;
    }

    public void clear() {
        preferences.clear();
    }
}

package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;

public final class SdkVersionPrefs {
    private static final String PREFS_NAME = getPrefixedName("persistentModel");
    private static final String SDK_VERSION_KEY = "sdk_version";

    public static String getPrefixedName(String suffix) {
        return prefixName(suffix);
    }

    private static boolean canWrite(final Context context) {
        return getEditor(context).isAvailable();
    }

    private static SharedPrefs.Editor getEditor(final Context context) {
        return SharedPrefs.getInstance(context)
                          .getEditor(PREFS_NAME);
    }

    private static String prefixName(final String name) {
        return ActionNames.STORAGE_PREFIX.getValue() + name;
    }

    @SuppressLint("CommitPrefEdits")
    public static synchronized void saveSdkVersion(final Context context,
                                                   final int version) {
        if (SdkVersionPrefs.canWrite(context)) {
            SdkVersionPrefs.getEditor(context).putInt(SDK_VERSION_KEY, version).apply();
        }
    }
}

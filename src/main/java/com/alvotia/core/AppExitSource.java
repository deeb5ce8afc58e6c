package com.alvotia.core;

import android.app.ActivityManager;

import java.util.List;

/** Memory state and the recorded reasons why the app's processes exited. */
public interface AppExitSource {
    ActivityManager.MemoryInfo getMemoryInfo();

    List<ExitInfo> getExitReasons();
}

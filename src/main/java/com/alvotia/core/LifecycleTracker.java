/*
 * Counts activities that are between onActivityStarted and onActivityStopped. An optional listener
 * is told only when that count crosses zero, in either direction. A count above zero means the app
 * is in the foreground, and getState maps this to the ScreenTrackers foreground or background
 * value. The count and the listener calls run under the instance lock.
 */
package com.alvotia.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Counts the app's started activities, so the SDK knows whether the app is in the foreground. */
public class LifecycleTracker implements Application.ActivityLifecycleCallbacks, StateProvider {
    public interface Listener {
        void onForegroundChanged(boolean inForeground);
    }

    /**
     * Never goes below zero, because of the guard in onActivityStopped.
     */
    private int startedActivities;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public synchronized boolean isInForeground() {
        return startedActivities > 0;
    }

    @Override
    public String getState() {
        return isInForeground() ? ScreenTrackers.FOREGROUND : ScreenTrackers.BACKGROUND;
    }

    @Override
    public synchronized void onActivityStarted(@NonNull Activity activity) {
        // The post-increment compares the old value, so the listener fires only on the 0 to 1
        // step: with two activities started, the second start leaves it silent.
        if (startedActivities++ == 0 && listener != null) {
            listener.onForegroundChanged(true);
        }
    }

    @Override
    public synchronized void onActivityStopped(@NonNull Activity activity) {
        // The first check ignores a stop that has no counted start, keeping the count at zero, and
        // the listener fires only on the 1 to 0 step.
        if (startedActivities > 0 && --startedActivities == 0 && listener != null) {
            listener.onForegroundChanged(false);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}

package com.alvotia.core;

import androidx.annotation.NonNull;

/**
 * Runs tasks and posts events for the trackers (see {@link EventTracker}, {@link InstallEventHandler}):
 * the part of the {@link EventBus} they use.
 */
public interface EventSender {
    void schedule(@NonNull String key, @NonNull ModuleBase module, @NonNull Runnable task);

    void post(Event event);

    // What the install check found is posted like any other event.
    default void postInstallInfo(InstallInfo info) {
        post(info);
    }
}

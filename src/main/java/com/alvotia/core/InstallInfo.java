package com.alvotia.core;

/** What the install check found: trigger "fresh_install", "upgrade", "backup" or "error" (with its error). */
public interface InstallInfo extends Event {
    String getTrigger();

    Throwable getError();
}

package com.alvotia.core;

/** Follows the app's screens and reports when the app comes to or leaves the foreground. */
public interface ScreenTracker {
    void init();
}

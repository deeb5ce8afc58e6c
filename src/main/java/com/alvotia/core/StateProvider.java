package com.alvotia.core;

/** Tells the app's current state: "FOREGROUND" or "BACKGROUND". */
public interface StateProvider {
    String getState();
}

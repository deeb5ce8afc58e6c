package com.alvotia.core;

/** Bus event: the app's state changed (e.g. "FOREGROUND" / "BACKGROUND"). */
public class LocationModeEvent implements Event {
    private final String state;

    public LocationModeEvent(String state) {
        this.state = state;
    }

    public String getState() { return state; }

    public String getMode() { return state; }

    public String getValue() { return state; }

    public String getLocationMode() { return state; }
}

package com.alvotia.core;

/** The kinds of startup whose duration the SDK step records. */
public final class StartupType {
    public static final String SDK = "sdk";

    private StartupType() {
    }
}

/*
 * Defines named LogLevel modules, each a ModuleBase created with its name; the private constructor
 * makes these constants the only instances, and initialize forwards to ModuleBase.start.
 */
package com.alvotia.core;

import android.content.Context;

import com.alvotia.AlvotiaOptions;

/**
 * The modules under which tasks are scheduled and failures are reported, by level.
 */
public final class LogLevel extends ModuleBase {
    public static final LogLevel DEFAULT = new LogLevel("Default");
    public static final LogLevel INFO = new LogLevel("Info");
    public static final LogLevel WARNING = new LogLevel("Warning");
    /**
     * WARN is the same object as WARNING, not a separate level, so identity comparisons treat the
     * two alike.
     */
    public static final LogLevel WARN = WARNING;
    public static final LogLevel ERROR = new LogLevel("Error");
    public static final LogLevel HIGH = new LogLevel("High");
    public static final LogLevel NORMAL = new LogLevel("Normal");
    public static final LogLevel INSTANCE = DEFAULT;

    private LogLevel(String name) {
        super(name);
    }

    public void initialize(Context context, AlvotiaOptions options) {
        start(context, options);
    }
}

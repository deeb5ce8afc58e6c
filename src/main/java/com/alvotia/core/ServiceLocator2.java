/*
 * Holds one process-wide JsonRecord that the first get creates as a DefaultJsonRecord and that
 * initNamed or set can replace; destroy clears it so the next get builds a fresh default.
 */
package com.alvotia.core;

import android.content.Context;

/**
 * Simple service locator.
 */
public class ServiceLocator2 {

    private static JsonRecord instance;

    /**
     * Calls isReady on the current record, creating one first if none exists, before dropping the
     * reference.
     */
    public static void destroy(Context context) {
        get(context).isReady(context);
        instance = null;
    }

    public static JsonRecord get(Context context) {
        // Double-checked creation: only the first caller that finds null under the class lock
        // builds the default record.
        if (instance == null) {
            synchronized (ServiceLocator2.class) {
                if (instance == null) {
                    instance = new DefaultJsonRecord(context);
                }
            }
        }

        return instance;
    }

    public static void initNamed(Context context, String name) {
        synchronized (ServiceLocator2.class) {
            instance = new DefaultJsonRecord(context, name);
        }
    }

    public static void set(JsonRecord axon) {
        synchronized (ServiceLocator2.class) {
            instance = axon;
        }
    }
}

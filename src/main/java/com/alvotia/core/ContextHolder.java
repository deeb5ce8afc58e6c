/*
 * Keeps one process-wide application Context, which init sets and clear drops.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;

public final class ContextHolder {

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    private ContextHolder() {

    }

    public static synchronized void clear() {
        appContext = null;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * A null argument leaves any earlier context in place. Storing getApplicationContext rather
     * than the passed Context avoids holding on to an Activity.
     */
    public static synchronized void init(Context context) {
        if(context != null) {
            appContext = context.getApplicationContext();
        }
    }
}

/*
 * Reads the display density from the application context's resources once and caches it. If two
 * threads race on the first call, compareAndSet keeps whichever value was stored first, and both
 * return that value.
 */
package com.alvotia.core;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.concurrent.atomic.AtomicReference;

public class DensityProvider implements StorageComponent {

    private final Context appContext;
    private final AtomicReference<Float> cachedDensity;

    public DensityProvider(Context context) {
        this.appContext = context.getApplicationContext();
        this.cachedDensity = new AtomicReference<>();
    }

    private DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    @Override
    public float getDensity() {
        if (cachedDensity.get() == null) {
            cachedDensity.compareAndSet(null, getDisplayMetrics(appContext).density);
        }

        return cachedDensity.get();
    }
}

package com.alvotia.core;

import android.app.PendingIntent;
import android.os.Build;

public final class IntentUtils {
    private IntentUtils() {}

    // From Android 12 a PendingIntent must state its mutability.
    public static int withMutableFlag(int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? flags | PendingIntent.FLAG_MUTABLE : flags;
    }
}

package com.alvotia.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The SDK's server address where no endpoint is set in code: the application's manifest meta-data
 * com.alvotia.core.SERVER_URL, beside the keys shared with the backend that {@link KeyProvider} reads.
 */
public final class ServerUrl {
    public static final String META_SERVER_URL = "com.alvotia.core.SERVER_URL";

    private ServerUrl() {
    }

    /** The given endpoint when set, else the meta-data address, else the empty string. */
    public static String or(String url) {
        if (url != null && !url.isEmpty()) {
            return url;
        }
        Context context = ContextHolder.getAppContext();
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String value = meta != null ? meta.getString(META_SERVER_URL) : null;
            return value != null ? value : "";
        } catch (Throwable t) {
            return "";
        }
    }
}

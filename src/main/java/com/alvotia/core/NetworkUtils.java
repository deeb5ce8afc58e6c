/*
 * Connectivity checks built on ConnectivityManager's active network info, usable statically with a
 * Context or through an instance whose constructor first stores the context in ContextHolder.
 * ensureConnected turns a negative result into NotConnectedException.
 */
package com.alvotia.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    public NetworkUtils(Context context) {
        ContextHolder.init(context);
    }

    public static boolean isNetworkConnected(Context context) {
        SdkChecks.checkNotNull(context);
        final NetworkInfo info = getNetworkInfo(context);
        // A network that is still connecting already counts as connected; no active network yields
        // false.
        return info != null && info.isConnectedOrConnecting();
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        SdkChecks.checkNotNull(context);
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static void ensureConnected(Context context) throws NotConnectedException {
        SdkChecks.checkNotNull(context);
        if (!isNetworkConnected(context)) {
            throw new NotConnectedException();
        }
    }

    /**
     * Depends on the constructor having passed a context to ContextHolder.init.
     */
    public boolean isConnected() {
        return isNetworkConnected(ContextHolder.getAppContext());
    }
}

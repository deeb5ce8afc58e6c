package com.alvotia.core;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkState3 {
    private final String type;
    private final String subtype;

    public NetworkState3(NetworkInfo networkInfo) {
        String networkType = null;
        String networkSubtype = null;

        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            networkType = String.valueOf(networkInfo.getType());

            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                networkSubtype = String.valueOf(networkInfo.getSubtype());
            }
        }

        type = networkType;
        subtype = networkSubtype;
    }

    public NetworkState3(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }
}

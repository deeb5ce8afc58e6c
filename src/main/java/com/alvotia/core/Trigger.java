/*
 * Builds a list of seven Mode entries, each pairing a requirement constant with whether it holds
 * right now. The entries cover an active connected network, a GPS or network location provider
 * being on, Wi-Fi being on, location permission, consent state, a session id, and the status
 * store's granted flag. System services come from the context; the other answers come from
 * collaborators set through the Builder. Entries are added in a fixed order, with every entry
 * added on every call.
 */
package com.alvotia.core;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/** Reads the current state of each SDK requirement from the SDK's own components. */
public class Trigger implements RequirementChecker {
    private final Context context;
    private final ConsentManager consentManager;
    private final PermissionCheck permissionCheck;
    private final ClientCache clientCache;
    private final ObservableSource statusStore;

    /**
     * Builder fields are copied as they are, without null checks. An unset collaborator fails only
     * when check reaches its entry.
     */
    private Trigger(Builder builder) {
        this.context = builder.context;
        this.consentManager = builder.consentManager;
        this.permissionCheck = builder.permissionCheck;
        this.clientCache = builder.clientCache;
        this.statusStore = builder.statusStore;
    }

    @Override
    public List<Mode> check() {
        List<Mode> requirements = new ArrayList<>();
        // A missing connectivity service or no active network counts as not connected.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        requirements.add(new Mode(Mode.MODE_1, network != null && network.isConnected()));
        LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider being enabled is enough for this entry to be true.
        requirements.add(new Mode(Mode.MODE_2, location != null
                && (location.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || location.isProviderEnabled(LocationManager.NETWORK_PROVIDER))));
        // The Wi-Fi service is taken from the application context, which Android requires for
        // WifiManager.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        requirements.add(new Mode(Mode.MODE_3, wifi != null && wifi.isWifiEnabled()));
        requirements.add(new Mode(Mode.MODE_4, permissionCheck.hasLocationPermission()));
        requirements.add(new Mode(Mode.MODE_5, consentManager.hasConsentState()));
        // getSession must return a session here. A session whose id is null counts as false.
        requirements.add(new Mode(Mode.MODE_6, clientCache.getSession().getSessionId() != null));
        // A new snapshot is read on each check, so the entry reflects the store's state at this
        // moment.
        requirements.add(new Mode(Mode.MODE_7, statusStore.snapshot().isGranted()));
        return requirements;
    }

    /**
     * Each setter returns the builder for chaining. build requires none of them to have been
     * called.
     */
    public static class Builder {
        private Context context;
        private ConsentManager consentManager;
        private PermissionCheck permissionCheck;
        private ClientCache clientCache;
        private ObservableSource statusStore;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setConsentManager(ConsentManager consentManager) {
            this.consentManager = consentManager;
            return this;
        }

        public Builder setPermissionCheck(PermissionCheck permissionCheck) {
            this.permissionCheck = permissionCheck;
            return this;
        }

        public Builder setClientCache(ClientCache clientCache) {
            this.clientCache = clientCache;
            return this;
        }

        public Builder setStatusStore(ObservableSource statusStore) {
            this.statusStore = statusStore;
            return this;
        }

        public Trigger build() {
            return new Trigger(this);
        }
    }
}

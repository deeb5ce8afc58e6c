/*
 * Assembles an EventContext describing the app, device, consent state and network for outgoing
 * requests. getRequestParams creates a fresh context, and fillParams runs a fixed sequence of
 * setters over it. Each setter reads from the clock, consent manager, token provider, app-list
 * provider, permission checker or application context. The hashed device id, telephony and network
 * details are added only when consent is present or the caller turns the permission check off. The
 * constructor also initializes the shared ContextHolder from the builder's context, and later
 * calls read the application context from there.
 */
package com.alvotia.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class DefaultRequestParamsProvider implements Config {

    private final Clock clock;
    private final StorageComponent tokenProvider;
    private final ConsentManager consentManager;
    private final String appId;

    private final PermissionCheck permissionChecker;

    private final DeviceInfoProvider appListProvider;

    public static class RequestParamsProviderBuilder {

        private Context context;
        private ConsentManager consentManager;
        private Clock clock;
        private StorageComponent tokenProvider;
        private String appId;
        private DeviceInfoProvider appListProvider;
        private PermissionCheck permissionChecker;

        public RequestParamsProviderBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public RequestParamsProviderBuilder setConsentManager(ConsentManager consentManager) {
            this.consentManager = consentManager;
            return this;
        }

        public RequestParamsProviderBuilder setClock(Clock clock) {
            this.clock = clock;
            return this;
        }

        public RequestParamsProviderBuilder setTokenProvider(StorageComponent tokenProvider) {
            this.tokenProvider = tokenProvider;
            return this;
        }

        public RequestParamsProviderBuilder setAppListProvider(DeviceInfoProvider appListProvider) {
            this.appListProvider = appListProvider;
            return this;
        }

        public RequestParamsProviderBuilder setPermissionChecker(
                PermissionCheck permissionChecker) {
            this.permissionChecker = permissionChecker;
            return this;
        }

        public RequestParamsProviderBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public DefaultRequestParamsProvider build() {
            return new DefaultRequestParamsProvider(this);
        }

        public static Context getContext(RequestParamsProviderBuilder b) {
            return b.context;
        }

        public static String getAppId(RequestParamsProviderBuilder b) {
            return b.appId;
        }

        public static Clock getClock(RequestParamsProviderBuilder b) {
            return b.clock;
        }

        public static StorageComponent getTokenProvider(RequestParamsProviderBuilder b) {
            return b.tokenProvider;
        }

        public static ConsentManager getConsentManager(RequestParamsProviderBuilder b) {
            return b.consentManager;
        }

        public static PermissionCheck getPermissionChecker(RequestParamsProviderBuilder b) {
            return b.permissionChecker;
        }

        public static DeviceInfoProvider getAppListProvider(RequestParamsProviderBuilder b) {
            return b.appListProvider;
        }
    }

    /**
     * ContextHolder.init runs first so getNetworkState and getRequestParams can reach the
     * application context afterwards; the other dependencies are stored as given, without null
     * checks.
     */
    private DefaultRequestParamsProvider(RequestParamsProviderBuilder builder) {
        ContextHolder.init(RequestParamsProviderBuilder.getContext(builder));
        this.appId = RequestParamsProviderBuilder.getAppId(builder);
        this.clock = RequestParamsProviderBuilder.getClock(builder);
        this.tokenProvider = RequestParamsProviderBuilder.getTokenProvider(builder);
        this.consentManager = RequestParamsProviderBuilder.getConsentManager(builder);
        this.permissionChecker = RequestParamsProviderBuilder.getPermissionChecker(builder);
        this.appListProvider = RequestParamsProviderBuilder.getAppListProvider(builder);
    }

    private void setHour(EventContext userRequestParams) {
        userRequestParams.hour = CalendarUtils.getCurrentHour();
    }

    private void setPackageName(EventContext userRequestParams, Context context) {
        userRequestParams.packageName = context.getPackageName();
    }

    /**
     * The hashed device id is set only when consent exists or checkPermissions is false, while the
     * install id and app id are always set. allowed needs both the device-level flag and consent,
     * so it stays false without consent even when checkPermissions is false.
     */
    private void setDeviceAndUserInfo(EventContext userRequestParams, Context context,
                                      boolean checkPermissions) {
        if (consentManager.hasConsentState() || !checkPermissions) {
            userRequestParams.hashedDeviceId = DeviceInfo5.getHashedDeviceId(context);
        }
        userRequestParams.installId = DeviceInfo5.getInstallId(context);
        userRequestParams.appId = appId;
        userRequestParams.allowed =
                DeviceInfo5.isAllowed(context) && consentManager.hasConsentState();
    }

    private void setBuildInfo(EventContext userRequestParams) {
        userRequestParams.deviceModel = DeviceInfo5.deviceModel;
        userRequestParams.deviceManufacturer = DeviceInfo5.deviceManufacturer;
        userRequestParams.deviceName = DeviceInfo5.deviceName;
        userRequestParams.density = tokenProvider.getDensity();
    }

    /**
     * Sets the network type only for a connected or connecting network, and the subtype only for
     * mobile. With no active network both fields keep their EventContext defaults.
     */
    private void setNetworkInfo(EventContext userRequestParams, Context context) {
        NetworkInfo networkInfo = NetworkUtils.getNetworkInfo(context);
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            userRequestParams.networkType = String.valueOf(networkInfo.getType());
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                userRequestParams.networkSubtype = String.valueOf(networkInfo.getSubtype());
            }
        }
    }

    /**
     * Order is significant: setInstalledApps must run before setPermissions, which filters the
     * history list it builds. Elapsed time and the timestamp are taken first, so they reflect the
     * start of the fill.
     */
    private void fillParams(EventContext userRequestParams, Context context,
                            boolean checkPermissions) {
        setElapsedTime(userRequestParams);
        setTimestamp(userRequestParams);
        setHour(userRequestParams);
        setPackageName(userRequestParams, context);
        setSdkVersion(userRequestParams);
        setScreenInfo(userRequestParams);
        setBuildInfo(userRequestParams);
        setDeviceAndUserInfo(userRequestParams, context, checkPermissions);
        setConsentInfo(userRequestParams);
        setInstalledApps(userRequestParams);
        setPermissions(userRequestParams);
        setSdkNames(userRequestParams);

        // Same gate as the hashed device id: consent present, or checks disabled by the caller.
        if (consentManager.hasConsentState() || !checkPermissions) {
            setTelephonyInfo(userRequestParams, context);
            setNetworkInfo(userRequestParams, context);
        }
    }

    private void setScreenInfo(EventContext userRequestParams) {
        userRequestParams.screenDpi = DeviceInfo5.userFriendlyName;
        userRequestParams.deviceSdkVersion = DeviceInfo5.sdkVersion;
    }

    /**
     * The result of getSystemService is cast and handed to each DeviceInfo5 helper as is.
     */
    private void setTelephonyInfo(EventContext userRequestParams, Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        userRequestParams.simCountries = DeviceInfo5.getSimCountries(telephonyManager);
        userRequestParams.networkCountries = DeviceInfo5.getNetworkCountries(telephonyManager);
        userRequestParams.simOperators = DeviceInfo5.getSimOperators(telephonyManager);
        userRequestParams.networkOperators = DeviceInfo5.getNetworkOperators(telephonyManager);
    }

    private void setSdkVersion(EventContext userRequestParams) {
        userRequestParams.sdkVersion = "6.19.0";
        userRequestParams.version = SdkConfig2.VERSION_CODE;
    }

    /**
     * Always replaces the list with a new empty one, so a null result from the provider yields an
     * empty list rather than null.
     */
    private void setInstalledApps(EventContext userRequestParams) {
        String[] installedApps = appListProvider.getNames();
        userRequestParams.setHistoryList(new ArrayList<String>());
        if (installedApps != null) {
            Collections.addAll(userRequestParams.getHistoryList(), installedApps);
        }
    }

    /**
     * Keeps each history entry that passes the permission checker; duplicates collapse because
     * tags is a set. Example: history [a, b, a] with only a passing gives tags {a}.
     */
    private void setPermissions(EventContext userRequestParams) {
        userRequestParams.setTags(new HashSet<String>());
        if (userRequestParams.getHistoryList() != null) {
            for (String installedApp : userRequestParams.getHistoryList()) {
                if (permissionChecker.isPermissionOk(installedApp)) {
                    userRequestParams.getTags().add(installedApp);
                }
            }
        }
    }

    /**
     * Names come from the SdkDescriptorRegistry singleton, not from this provider's dependencies.
     */
    private void setSdkNames(EventContext userRequestParams) {
        userRequestParams.setTagSetValues(
                SdkDescriptorRegistry.getInstance().getSdkNames()
        );
    }

    private void setConsentInfo(EventContext userRequestParams) {
        userRequestParams.consentVersion = consentManager.getConsentStatus();
        userRequestParams.consentAction = consentManager.getConsentAction();
    }

    private void setTimestamp(EventContext userRequestParams) {
        userRequestParams.timestamp = clock.currentTimeMillis();
    }

    /**
     * Both elapsed time and the wall-clock timestamp come from the injected clock, so a substitute
     * clock controls both values.
     */
    private void setElapsedTime(EventContext userRequestParams) {
        userRequestParams.elapsedTime = clock.elapsedRealtime();
    }

    /**
     * Builds a NetworkState2 from four Play Services checks against the shared application
     * context. The constructor arguments are, in order: version, advertising-client flag,
     * geofencing-client flag, availability.
     */
    @Override
    public NetworkState2 getNetworkState() {
        boolean available = GooglePlayServicesHelper.isPlayServicesAvailable(ContextHolder.getAppContext());
        boolean adClientUsing = GooglePlayServicesHelper.hasAdvertisingIdClient(ContextHolder.getAppContext());
        boolean fencingClientUsing = GooglePlayServicesHelper.hasGeofencingClient(ContextHolder.getAppContext());
        int version = GooglePlayServicesHelper.getPlayServicesVersionCode(ContextHolder.getAppContext());
        return new NetworkState2(
                version,
                adClientUsing,
                fencingClientUsing,
                available);
    }

    /**
     * Defaults to checking consent, so identifiers and telephony data stay gated.
     */
    @Override
    public EventContext getRequestParams() {
        return getRequestParams(true);
    }

    /**
     * Starts with the SdkChecks UI-thread guard before any device query. Each call returns a new
     * context, so a caller may modify it without affecting others.
     */
    @Override
    public EventContext getRequestParams(boolean checkPermissions) {
        SdkChecks.checkNotOnUiThread("Get UserRequestParams");
        EventContext userRequestParams = new EventContext();
        fillParams(userRequestParams, ContextHolder.getAppContext(), checkPermissions);
        return userRequestParams;
    }
}

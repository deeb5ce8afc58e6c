/*
 * Answers capability questions for the SDK from a PermissionCheck and a LocationResultCallback
 * passed in through the Builder. It also offers static helpers that log warnings when optional
 * permissions or the location service are missing. The static helpers read the global
 * PermissionCheck from Features, whereas instance methods use the injected one; canChangeWifiState
 * is the one instance method that goes through the global path. Building an instance also
 * initializes ContextHolder with the builder's context.
 */
package com.alvotia.core;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.os.Build;

import java.util.List;

public class CapabilityChecker implements ConnectivityState {

    private final PermissionCheck capabilities;
    private final LocationResultCallback locationSource;

    private CapabilityChecker(final Builder builder) {
        // Runs as a side effect of build(). The fields are read through the Builder's static
        // getters, and any setter not called leaves its field null, so instance methods that use
        // that field then throw NullPointerException.
        ContextHolder.init(Builder.getContext(builder));
        this.capabilities = Builder.getCapabilities(builder);
        this.locationSource = Builder.getLocationSource(builder);
    }

    /**
     * Creates a new SensorReader on the shared executor for each call and asks whether
     * LocationService is available.
     */
    private static boolean hasLocationService(Context context) {
        return new SensorReader(context, ExecutorProvider.getExecutor()).isServiceAvailable(
                LocationService.class);
    }

    public static boolean hasChangeWifiState() {
        return Features.getPermissionCheck().hasChangeWifiState();
    }

    public static boolean hasRequiredPermissions(final Context context) {
        return SdkChecks.isRegistered(ServiceLocator2.get(context));
    }

    /**
     * Runs the SdkChecks permission step first, then logs wifi and location permission warnings,
     * then the service warning; the last two steps only log and nothing is returned.
     */
    public static void checkOptionalDependencies(final Context context) {
        SdkChecks.ensurePermissions(context);
        warnMissingPermissions(context);
        warnMissingService(context);
    }

    public static boolean hasAccessWifiState() {
        return Features.getPermissionCheck().hasWifiStatePermission();
    }

    public static void warnMissingPermissions(final Context context) {
        if (!hasAccessWifiState()) {
            Logger2.logWarning("Missing optional permission: android.permission.ACCESS_WIFI_STATE. It's recommended to include the permission in your AndroidManifest file for better performance");
        }
        if (!hasChangeWifiState()) {
            Logger2.logWarning("Missing optional permission: android.permission.CHANGE_WIFI_STATE. It's recommended to include the permission in your AndroidManifest file for better performance");
        }
        // The location warning applies only below API 23 and only when neither fine nor coarse
        // location is granted; from API 23 on, this block never logs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M &&
                !SdkChecks.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
                !SdkChecks.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Logger2.logWarning("Missing optional permission: android.permission.ACCESS_FINE_LOCATION | android.permission.ACCESS_COARSE_LOCATION. " +
                    "It's recommended to include either permission in your AndroidManifest file for better performance");
        }
    }

    public static void warnMissingService(final Context context) {
        if (!hasLocationService(context)) {
            Logger2.logWarning("Missing optional Service: " + LocationService.class.getName() +
                    ". It's recommended to include the service in your AndroidManifest file for better performance");
        }
    }

    @Override
    public boolean canAccessWifiState() {
        return this.capabilities.hasWifiStatePermission();
    }

    @Override
    public boolean isLocationValid(final Location location) {
        // A null location is invalid; otherwise the latitude and longitude must pass
        // GeoUtil.isValidCoordinates.
        return location != null &&
                GeoUtil.isValidCoordinates(location.getLatitude(), location.getLongitude());
    }

    @Override
    public List<String> getProviders() {
        return this.capabilities.getDeclaredPermissions();
    }

    @Override
    public boolean isLocationAccurate(final Location location) {
        // The callback returns a bit set. The location counts as accurate when the ACCURATE bit is
        // among the returned flags, so a result with only other bits set gives false.
        final long flags = this.locationSource.evaluate(location);
        return (flags & LocationFlags.ACCURATE) > 0;
    }

    @Override
    public boolean isProviderEnabled(final String provider) {
        return this.capabilities.isPermissionOk(provider);
    }

    @Override
    public boolean hasNetworkAccess() {
        return this.capabilities.hasAnyLocationAccess();
    }

    @Override
    public boolean isGpsEnabled() {
        return this.capabilities.hasFineLocationAccess();
    }

    @Override
    public boolean hasSimCard() {
        // hasSimCard and hasPhoneState both check READ_PHONE_STATE, so they always return the same
        // answer.
        return this.capabilities.hasPermission(Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public boolean isLocationServicesEnabled() {
        // The result comes from the API-level check alone, not from any device setting.
        return SdkChecks.isApi28OrAbove();
    }

    @Override
    public boolean isCellularEnabled() {
        return this.capabilities.hasCoarseLocation();
    }

    @Override
    public boolean hasSensorAccess() {
        return this.capabilities.hasActivityRecognition();
    }

    @Override
    public boolean isMockLocationAllowed() {
        return this.capabilities.hasPermission("android.permission.ACCESS_MOCK_LOCATION");
    }

    @Override
    public boolean canChangeWifiState() {
        return hasChangeWifiState();
    }

    @Override
    public boolean hasPhoneState() {
        return this.capabilities.hasPermission(Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public boolean hasAccountAccess() {
        return this.capabilities.hasPermission(Manifest.permission.GET_ACCOUNTS);
    }

    @Override
    public boolean hasBackgroundLocation() {
        return this.capabilities.hasBackgroundLocationAccess();
    }

    /**
     * Collects the context, permission check and location callback; build() requires none of them,
     * so missing values surface later as nulls.
     */
    public static class Builder {

        private Context context;
        private LocationResultCallback locationSource;
        private PermissionCheck capabilities;

        /**
         * Static accessors the private constructor uses to read the builder's fields.
         */
        public static PermissionCheck getCapabilities(Builder builder) {
            return builder.capabilities;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static LocationResultCallback getLocationSource(Builder builder) {
            return builder.locationSource;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLocationSource(LocationResultCallback locationSource) {
            this.locationSource = locationSource;
            return this;
        }

        public Builder setCapabilities(PermissionCheck capabilities) {
            this.capabilities = capabilities;
            return this;
        }

        public CapabilityChecker build() {
            return new CapabilityChecker(this);
        }
    }
}

/*
 * Guards every Google Play Services use behind one cached availability probe. Each has-check
 * combines that probe with a ReflectionCache lookup of the needed class, and for current location
 * also the needed method. getAdvertisingId and isLimitAdTrackingEnabled go through
 * hasAdvertisingIdClient plus a device-model check, and they turn failures into a logged warning
 * and a default result. The synchronized static methods share the class lock, and because Java
 * monitors are reentrant, nested calls from one thread do not block.
 */
package com.alvotia.core;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.CancellationToken;

import java.util.regex.Pattern;

public final class GooglePlayServicesHelper {

    private static final String EMPTY_PATTERN = "";
    /**
     * ConnectionResult's success value; any other code counts as unavailable.
     */
    private static final int NO_ERROR_CODE = 0;
    /**
     * Fully qualified names checked through ReflectionCache.hasClass before the matching API is
     * used.
     */
    private static final String GOOGLE_API_AVAILABILITY_CLASS = "com.google.android.gms.common.GoogleApiAvailability";
    private static final String CURRENT_LOCATION_METHOD = "getCurrentLocation";
    private static final String ADVERTISING_ID_CLIENT_CLASS = "com.google.android.gms.ads.identifier.AdvertisingIdClient";
    private static final String GEOFENCING_CLIENT_CLASS = "com.google.android.gms.location.GeofencingClient";
    private static final String FUSED_LOCATION_CLIENT_CLASS = "com.google.android.gms.location.FusedLocationProviderClient";
    private static final String ACTIVITY_TRANSITION_CLASS = "com.google.android.gms.location.ActivityTransition";
    /**
     * Null until the first isPlayServicesAvailable call completes, then holds TRUE or FALSE;
     * nothing in this class resets it.
     */
    private static Boolean playServicesAvailable;

    /**
     * Returns the compile-time GOOGLE_PLAY_SERVICES_VERSION_CODE constant of the client library
     * when services are available, else -1; it does not query the installed services app.
     */
    public static int getPlayServicesVersionCode(Context context) {
        if (isPlayServicesAvailable(context)) {
            return GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        }
        return -1;
    }

    /**
     * Turns a ConnectionResult code into a readable label for the warning log; any code not listed
     * gives "Unknown Code".
     */
    private static String errorCodeMessage(int errorCode) {
        switch (errorCode) {
            case ConnectionResult.CANCELED:
                return "Canceled";
            case ConnectionResult.TIMEOUT:
                return "Timeout";
            case ConnectionResult.INTERRUPTED:
                return "Interrupted";
            case ConnectionResult.API_UNAVAILABLE:
                return "API Unavailable";
            case ConnectionResult.SIGN_IN_FAILED:
                return "Sign in Failed";
            case ConnectionResult.SERVICE_UPDATING:
                return "Service Updating";
            case ConnectionResult.SERVICE_MISSING:
                return "Service Missing";
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                return "Service Version Update Required";
            case ConnectionResult.SERVICE_DISABLED:
                return "Service Disabled";
            case ConnectionResult.SIGN_IN_REQUIRED:
                return "Sign in Required";
            case ConnectionResult.INVALID_ACCOUNT:
                return "Invalid Account";
            case ConnectionResult.RESOLUTION_REQUIRED:
                return "Resolution Required";
            case ConnectionResult.NETWORK_ERROR:
                return "Network Error";
            case ConnectionResult.INTERNAL_ERROR:
                return "Internal Error";
            case ConnectionResult.SERVICE_INVALID:
                return "Service Invalid";
            case ConnectionResult.DEVELOPER_ERROR:
                return "Developer error";
            case ConnectionResult.LICENSE_CHECK_FAILED:
                return "License check failed";
            default:
                return "Unknown Code";
        }
    }

    /**
     * Returns null when the client class is missing, the model is empty, the info is null or the
     * lookup throws. Exceptions are logged and not rethrown.
     */
    public static synchronized String getAdvertisingId(Context context) {
        String id = null;
        if (hasAdvertisingIdClient(context) && isModelAllowed()) {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (info != null) {
                    id = info.getId();
                }
            } catch (Exception e) {
                Logger2.logWarning("GooglePlayServices access error: Unable to obtain AdvertisingIdClient.getAdvertisingIdInfo(): " + e.getMessage());
            }
        }
        return id;
    }

    // Advertising info is only read when the device reports a non-empty model
    private static boolean isModelAllowed() {
        return !Pattern.matches(EMPTY_PATTERN, Build.MODEL);
    }

    public static boolean hasActivityTransitionApi(Context context) {
        return isPlayServicesAvailable(context) && ReflectionCache.hasClass(ACTIVITY_TRANSITION_CLASS);
    }

    // Availability is resolved once and cached
    public static synchronized boolean isPlayServicesAvailable(Context context) {
        // Runs on every call, before the cached value is read, so cached lookups are also checked
        // against the main thread.
        SdkChecks.checkNotOnUiThread("GooglePlayServices access on Main Thread");
        String errorMsg;
        Integer errorCode = null;
        if (playServicesAvailable == null) {
            try {
                // FALSE is stored first so that a missing class, or an exception before the probe
                // returns, still leaves a definite value for the finally block and the cache.
                playServicesAvailable = Boolean.FALSE;
                if (ReflectionCache.hasClass(GOOGLE_API_AVAILABILITY_CLASS)) {
                    errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
                    // Example: a probe returning 1 (SERVICE_MISSING) stores FALSE and keeps 1 for
                    // the log message.
                    playServicesAvailable = errorCode == NO_ERROR_CODE;
                }
            } catch (Exception e) {
                playServicesAvailable = Boolean.FALSE;
            } finally {
                // Logs only on the call that fills the cache, since later calls skip this block.
                // With a code such as 1, the text ends "error code: 1 (Service Missing)". With no
                // code, because the class was absent or the probe threw, the text points at the
                // dependency.
                if (!playServicesAvailable) {
                    if (errorCode != null) {
                        final String errorMessage = errorCodeMessage(errorCode);
                        errorMsg = "GooglePlayServices access error. GooglePlayServices isAvailable returned error code: " + errorCode + " (" + errorMessage + ")";
                    } else {
                        errorMsg = "GooglePlayServices access error. Did you add the 'com.google.android.gms:play-services' dependency?";
                    }

                    Logger2.logWarning(errorMsg);
                }
            }
        }
        return playServicesAvailable;
    }

    public static boolean hasAdvertisingIdClient(Context context) {
        return isPlayServicesAvailable(context) && ReflectionCache.hasClass(ADVERTISING_ID_CLIENT_CLASS);
    }

    public static boolean hasGeofencingClient(Context context) {
        return isPlayServicesAvailable(context) && ReflectionCache.hasClass(GEOFENCING_CLIENT_CLASS);
    }

    public static boolean hasCurrentLocationApi(Context context) {
        if (!hasFusedLocationClient(context)) {
            return false;
        }
        // On top of the fused client, requires a getCurrentLocation(int, CancellationToken) method
        // on that class.
        return ReflectionCache.hasMethod(FUSED_LOCATION_CLIENT_CLASS, CURRENT_LOCATION_METHOD, int.class, CancellationToken.class);
    }

    public static boolean hasFusedLocationClient(Context context) {
        return isPlayServicesAvailable(context) && ReflectionCache.hasClass(FUSED_LOCATION_CLIENT_CLASS);
    }

    /**
     * Uses the same guards as getAdvertisingId; every failure path yields false.
     */
    public static synchronized boolean isLimitAdTrackingEnabled(Context context) {
        boolean isLimitAdTrackingEnabled = false;
        if (hasAdvertisingIdClient(context) && isModelAllowed()) {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (info != null) {
                    isLimitAdTrackingEnabled = info.isLimitAdTrackingEnabled();
                }
            } catch (Exception e) {
                Logger2.logWarning("GooglePlayServices access error: Unable to obtain AdvertisingIdClient.getAdvertisingIdInfo(): " + e.getMessage());
            }
        }
        return isLimitAdTrackingEnabled;
    }
}

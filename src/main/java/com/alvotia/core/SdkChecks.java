/*
 * Static guard and probe helpers for the SDK: argument validators, Android version and thread
 * checks, permission and registration checks, and an input check against personal data. Validators
 * throw IllegalArgumentException or NullPointerException at once. The permission, initialization
 * and personal-data checks only log through Logger2, and checkInitialized also returns false.
 * requireRegistered combines the version guard with the registration test and throws typed
 * exceptions. Every version check reads Build.VERSION.SDK_INT on each call, and nothing is cached.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Looper;

import androidx.core.app.NotificationManagerCompat;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class SdkChecks {
    /**
     * Lowest supported API level. checkSdkSupported enforces it and prints it in its error
     * message.
     */
    public static final int MIN_SDK_VERSION = 14;

    private static final String[] REQUIRED_PERMISSIONS = {
            "android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE",
    };

    private SdkChecks() {
        // prevent creation of SdkChecks instances
    }

    /**
     * Only logs each missing permission and never throws, so the caller goes on even without
     * network permissions.
     */
    public static void checkPermissions(Context context) {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (!hasPermission(context, permission)) {
                Logger2.logError("Missing required permission: " + permission
                        + ". It's required to include the permission in your AndroidManifest file");
            }
        }
    }

    public static void checkNotEmpty(Collection<?> c) {
        if (isNullOrEmptyCollection(c)) {
            throw new IllegalArgumentException("Argument cannot be null or empty");
        }
    }

    public static void checkNotEmptyString(String str) {
        if (isNullOrEmpty(str)) {
            throw new IllegalArgumentException("Argument cannot be null or empty");
        }
    }

    /**
     * Null passes, as does zero. Only a negative value such as -1 throws.
     */
    public static void checkNonNegative(Integer value) {
        if (value != null && value < 0) {
            throw new IllegalArgumentException("Argument should be null or non negative");
        }
    }

    public static void checkNotNegative(long value) {
        if (value < 0) {
            throw new IllegalArgumentException("Argument cannot be negative");
        }
    }

    public static void checkPositive(long value) {
        if (value <= 0) {
            throw new IllegalArgumentException("Argument should be positive");
        }
    }

    /**
     * Unlike checkNonNegative, null is rejected here, and so is zero.
     */
    public static void checkPositiveInt(Integer value) {
        if (value == null || value <= 0) {
            throw new IllegalArgumentException("Argument should be non null and positive");
        }
    }

    public static void checkPositiveDouble(Double value) {
        if (value == null || value <= 0.0) {
            throw new IllegalArgumentException("Argument should be non null and positive");
        }
    }

    public static void checkNotNull(Object o) {
        // Throws NullPointerException carrying the fixed message, not IllegalArgumentException.
        Objects.requireNonNull(o, "Argument cannot be null");
    }

    public static void checkNotNullNamed(Object o, String argName) {
        if (o == null) {
            throw new NullPointerException("Argument '" + argName + "' cannot be null");
        }
    }

    public static void ensurePermissions(Context context) {
        checkPermissions(context);
    }

    /**
     * Returns false and logs when the context is null; fromMethod names the caller in that log
     * line.
     */
    public static boolean checkInitialized(Context applicationContext, String fromMethod) {
        if (applicationContext == null) {
            Logger2.logError(String.format(Locale.US,
                    "Calling Acme SDK %s before initialization. Please call init() in your Application onCreate" +
                            "() method", fromMethod));
            return false;
        }
        return true;
    }

    /**
     * Registered means the config exists and its value is neither null nor an empty string.
     */
    public static boolean isRegistered(RegistrationConfig config) {
        return config != null && !isNullOrEmpty(config.getValue());
    }

    /**
     * The version check runs first, so an old device gets UnsupportedSdkException before the
     * registration test is reached.
     */
    public static void requireRegistered(RegistrationConfig config) throws ValidationException {
        checkSdkSupported();

        if (!SdkChecks.isRegistered(config)) {
            throw new ValidationException("You must register your application with an id before using this service");
        }
    }

    /**
     * The document test runs first and logs an error. Only if it fails is the phone or id test
     * tried, and that one logs a warning. Input matching neither logs nothing. Messages use the
     * default locale, unlike the US locale used elsewhere.
     */
    public static void checkNoPii(String value, String kind) {
        if (InputValidator.isValidDocument(value)) {
            Logger2.logError(String.format(Locale.getDefault(),
                    "Invalid %s received: you should not use personable identifiable information " +
                            "(such as email or civil registration numbers) as %s. Please hash your value beforehand.",
                    kind, kind));
        } else if (InputValidator.isValidPhoneOrId(value)) {
            Logger2.logWarning(String.format(Locale.getDefault(),
                    "Possible invalid %s received: you should not use personable identifiable information " +
                            "(such as email or civil registration numbers) as %s. If you are using one, please hash" +
                            " your value beforehand.",
                    kind, kind));
        }
    }

    /**
     * String.matches requires the whole value to match the pattern, not just a part of it. A null
     * value throws NullPointerException.
     */
    public static boolean matchesPattern(String value) {
        return value.matches(KeyProvider.getPattern());
    }

    /**
     * Throws when called off the main thread; checkNotOnUiThread below is the reverse.
     */
    public static void checkOnUiThread(String methodName) {
        if (!isOnMainThread()) {
            throw new RuntimeException("[" + methodName + "] You need to be on the UI Thread to perform this operation");
        }
    }

    public static void checkNotOnUiThread(String methodName) {
        if (isOnMainThread()) {
            throw new RuntimeException("[" + methodName + "] You can't execute this operation on the UI Thread");
        }
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNullOrEmptyMap(Map<?, ?> map) {
        return map == null || map.size() == 0;
    }

    public static boolean isNullOrEmptyCollection(Collection<?> collection) {
        return collection == null || collection.size() == 0;
    }

    /**
     * A null or zero-length argument list returns false. Otherwise one null or empty item is
     * enough to fail, so ("a", "") gives false and ("a", "b") gives true.
     */
    public static boolean allNonEmpty(String... strings) {
        if (strings != null && strings.length != 0) {
            for (String item : strings) {
                if (isNullOrEmpty(item)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static boolean hasAndroidXCore() {
        // The unreachable throw lets the catch of the checked ClassNotFoundException compile,
        // since Java rejects catching a checked exception that the try block cannot throw.
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // References an AndroidX Core member to detect whether the library is available
            String sideChannelExtra = NotificationManagerCompat.EXTRA_USE_SIDE_CHANNEL;
            return true;
        } catch (ClassNotFoundException e) {
            Logger2.logError("Configuration error: Missing required library 'AndroidX Core'");
            return false;
        }
    }

    /**
     * Throws UnsupportedSdkException when SDK_INT is below 14. The message reports the minimum and
     * the current level.
     */
    public static void checkSdkSupported() {
        if (!isApi14OrAbove()) {
            String message = String.format(Locale.US,
                    "This device SDK version is below the minimum required version. Minimum: %s, Current %s",
                    MIN_SDK_VERSION, Build.VERSION.SDK_INT);
            throw new UnsupportedSdkException(message);
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        // Zero is PackageManager.PERMISSION_GRANTED, so true means the caller or this process
        // holds the permission.
        return context.checkCallingOrSelfPermission(permission) == 0;
    }

    /**
     * Matches one exact level only, not that level or above.
     */
    public static boolean isApi(int apiValue) {
        return Build.VERSION.SDK_INT == apiValue;
    }

    public static boolean isApi16OrAbove() {
        return Build.VERSION.SDK_INT >= 16;
    }

    public static boolean isApi14OrAbove() {
        return Build.VERSION.SDK_INT >= 14;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static boolean isApi17OrAbove() {
        return Build.VERSION.SDK_INT >= 17;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static boolean isApi18OrAbove() {
        return Build.VERSION.SDK_INT >= 18;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static boolean isApi19OrAbove() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean isApi21OrAbove() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isApi22OrAbove() {
        return Build.VERSION.SDK_INT >= 22;
    }

    public static boolean isApi23OrAbove() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isApi24OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isApi25OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }

    public static boolean isApi26OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isApi28OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean isApi29OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isApi30OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isApi31OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isApi33OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isBelowApi23() {
        return !isApi23OrAbove();
    }

    public static boolean isBelowQ() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    public static boolean isBelowApi32() {
        // S_V2 is API 32, so this is true for every level up to 31.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2;
    }

    public static boolean isOnMainThread() {
        // Looper.myLooper() is null on a thread without a looper, and then the comparison is
        // false.
        return Looper.getMainLooper().equals(Looper.myLooper());
    }
}

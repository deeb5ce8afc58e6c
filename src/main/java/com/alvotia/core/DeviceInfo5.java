/*
 * Static helpers that gather device facts: build constants, an encrypted advertising ID, telephony
 * country and operator lists, a persisted install ID and a persisted history of SDK version codes.
 * The install ID and the version history live in SharedPrefs under the empty namespace.
 * recordVersions reads the install ID to decide whether a missing history belongs to an older
 * install. The four telephony getters share parseList and return null on any exception.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.UUID;

import org.json.JSONArray;

public final class DeviceInfo5 {
    public static final String prefsName = SdkConstants.KEY_ALPHA;
    private static final String TAG = LogTags.classTag(DeviceInfo5.class);

    /**
     * These Build values are captured once, when the class loads.
     */
    public static final String deviceModel = Build.MODEL;
    public static final String deviceManufacturer = Build.MANUFACTURER;
    public static final String deviceName = Build.DEVICE;
    public static final int sdkVersion = Build.VERSION.SDK_INT;
    public static final String userFriendlyName = Build.DISPLAY;

    private static final String EMPTY = "";

    private DeviceInfo5() { }

    /**
     * Any failure, whether in the advertising ID lookup or in CryptoUtil.encryptText, yields null
     * instead of an exception.
     */
    public static String getHashedDeviceId(@NonNull final Context context) {
        try {
            return CryptoUtil.encryptText(GooglePlayServicesHelper.getAdvertisingId(context));
        } catch (final Throwable e) {
            return null;
        }
    }

    public static List<String> getNetworkCountries(final TelephonyManager telephonyManager){
        try{
            return parseList(telephonyManager.getNetworkCountryIso());
        }catch (final Exception error){
            return null;
        }
    }

    /**
     * If getInstallId has already created an ID on a fresh install, that install is also given
     * version 0 here. The order of the two calls therefore decides whether a new install looks
     * like an old one.
     */
    public static void recordVersions(){
        // installs that predate version tracking are recorded as version 0
        if (getVersionHistory(ContextHolder.getAppContext()).isEmpty()
                && hasInstallId(ContextHolder.getAppContext())) {
            addVersion(ContextHolder.getAppContext(), 0);
        }

        // The sorted set ignores duplicates, so calling this on every start leaves one entry per
        // version code.
        addVersion(ContextHolder.getAppContext(), SdkConfig2.VERSION_CODE);
    }

    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    public static List<String> getNetworkOperators(final TelephonyManager telephonyManager){
        try{
            return parseList(telephonyManager.getNetworkOperatorName());
        }catch (final Exception error){
            return null;
        }
    }

    /**
     * Example: "us,,null,ca" gives [us, ca]. Input of "," gives an empty list, not null, because
     * null is returned only for input that SdkChecks.isNullOrEmpty rejects.
     */
    public static List<String> parseList(final String input){
        if(SdkChecks.isNullOrEmpty(input)){
            return null;
        }

        final List<String> values = new ArrayList<>();
        final String[] splitted = input.split(",");
        for(final String s : splitted){
            if(!s.isEmpty() && !s.equals("null")){
                values.add(s);
            }
        }

        return values;
    }

    /**
     * Returns a new mutable set in ascending order. If the stored value fails to parse, it is
     * deleted and an empty set is returned, so later calls start a clean history.
     */
    public static SortedSet<Integer> getVersionHistory(final Context context) {
        final SharedPrefs prefs = SharedPrefs.getInstance(context);
        final String version = prefs.forNamespace(EMPTY).getString(SdkConstants.KEY_GAMMA);

        try {
            final JSONArray versionsArray = new JSONArray(version);
            final SortedSet<Integer> versions = new TreeSet<>();

            for (int i = 0; i < versionsArray.length(); i += 1) {
                versions.add(versionsArray.getInt(i));
            }

            return versions;
        } catch (final Throwable error) {
            prefs.forNamespace(EMPTY).remove(SdkConstants.KEY_GAMMA).apply();
            return new TreeSet<>();
        }
    }

    /**
     * Rewrites the whole stored array from a fresh read on each call, instead of appending to it.
     */
    private static void addVersion(final Context context, final int version) {
        final SharedPrefs prefs = SharedPrefs.getInstance(context);
        final SortedSet<Integer> versions = getVersionHistory(context);

        versions.add(version);

        // Example: the set {0, 42} is stored as the string "[0,42]".
        final JSONArray versionsArray = new JSONArray(versions);

        prefs.forNamespace(EMPTY)
                .putString(SdkConstants.KEY_GAMMA, versionsArray.toString())
                .apply();
    }

    @SuppressLint("CommitPrefEdits")
    public static String getInstallId(final Context context) {
        final SharedPrefs prefs = SharedPrefs.getInstance(context);
        String installId = prefs.forNamespace(EMPTY).getString(SdkConstants.KEY_BETA);

        // The ID is made on the first request and persisted, so every later call returns the same
        // UUID.
        if (installId == null) {
            installId = generateId();
            prefs.forNamespace(EMPTY).putString(SdkConstants.KEY_BETA, installId).apply();
        }

        return installId;
    }

    public static List<String> getSimOperators(final TelephonyManager telephonyManager){
        try{
            return parseList(telephonyManager.getSimOperatorName());
        }catch (final Exception error){
            return null;
        }
    }

    public static List<String> getSimCountries(final TelephonyManager telephonyManager){
        try{
            return parseList(telephonyManager.getSimCountryIso());
        }catch (final Exception error){
            return null;
        }
    }

    private static boolean hasInstallId(final Context context) {
        final SharedPrefs prefs = SharedPrefs.getInstance(context);
        return prefs.forNamespace(EMPTY).getString(SdkConstants.KEY_BETA) != null;
    }

    /**
     * Returns true unless the advertising helper reports that ad tracking is limited.
     */
    public static boolean isAllowed(@NonNull final Context context) {
        return !GooglePlayServicesHelper.isLimitAdTrackingEnabled(context);
    }
}

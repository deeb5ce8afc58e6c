/*
 * Answers package and device questions for the SDK through PackageManager and ActivityManager: its
 * own version, installer, meta-data and permissions, other installed packages, system features,
 * component state and foreground status. Most lookups catch every Throwable and return null, false
 * or an empty list, so callers must read null as unknown rather than absent. One converter turns
 * each PackageInfo into a PackageInfoSnapshot, and the package-name sets, version code and install
 * time all reuse it. The executor is used only to read the device id off the calling thread.
 */
package com.alvotia.core;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/** The app's and the device's package facts, read from PackageManager. */
public class SensorReader implements DeviceInfoProvider {
    private final Context context;
    private final ExecutorService executor;

    public SensorReader(Context context, ExecutorService executor) {
        // Prefers the application context so the reader does not keep an activity alive, and falls
        // back to the given context when it has none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.executor = executor;
    }

    private PackageManager pm() {
        return context.getPackageManager();
    }

    /** Whether the app declares the given service in its manifest. */
    public boolean isServiceAvailable(Class<? extends Service> service) {
        try {
            // getServiceInfo throws NameNotFoundException for a component that is not declared,
            // and the catch turns that into false.
            return pm().getServiceInfo(new ComponentName(context, service), 0) != null;
        } catch (Throwable e) {
            return false;
        }
    }

    private PackageInfo ownPackage(int flags) throws PackageManager.NameNotFoundException {
        return pm().getPackageInfo(context.getPackageName(), flags);
    }

    /**
     * Copies the PackageInfo fields into a snapshot. The array fields become lists, or stay null
     * when the flags used for the lookup did not ask for them.
     */
    private static PackageInfoSnapshot toSnapshot(PackageInfo info) {
        ApplicationInfo app = info.applicationInfo;
        return PackageInfoSnapshot.builder()
                .setPackageName(info.packageName)
                .setVersionName(info.versionName)
                .setVersionCode(Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode)
                .setFirstInstallTime(info.firstInstallTime)
                .setLastUpdateTime(info.lastUpdateTime)
                .setSharedUserId(info.sharedUserId)
                .setPermissions(info.requestedPermissions != null ? Arrays.asList(info.requestedPermissions) : null)
                .setActivities(info.activities != null ? Arrays.asList(info.activities) : null)
                .setReceivers(info.receivers != null ? Arrays.asList(info.receivers) : null)
                .setServices(info.services != null ? Arrays.asList(info.services) : null)
                .setSignatures(info.signatures != null ? Arrays.asList(info.signatures) : null)
                .setSystem(app != null && (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                .setDebuggable(app != null && (app.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                .setTargetSdk(app != null ? app.targetSdkVersion : null)
                .setMinSdk(app != null && Build.VERSION.SDK_INT >= 24 ? app.minSdkVersion : 0)
                .setProcessName(app != null ? app.processName : null)
                .setMetaData(app != null ? app.metaData : null)
                .build();
    }

    @Override
    public Boolean hasFlag(String flag) {
        try {
            // Returns null rather than false when the query throws, so callers can tell an unknown
            // answer from a missing feature.
            return pm().hasSystemFeature(flag);
        } catch (Throwable e) {
            return null;
        }
    }

    /** The package that installed the app. */
    @Override
    public String getToken() {
        try {
            // Exceptions from getPackageInfo are caught here, so any failure to find the installer
            // gives null.
            InstallerInfo info = getPackageInfo();
            return info != null ? info.getInstallingPackage() : null;
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getVersionName() throws PackageManager.NameNotFoundException {
        // Unlike most methods here, this one lets NameNotFoundException reach the caller.
        return ownPackage(0).versionName;
    }

    @Override
    public Long getVersionCode() {
        PackageInfoSnapshot record = getCurrentRecord();
        return record != null ? record.getVersionCode() : null;
    }

    @Override
    public List<String> getPermissionsFor(@NonNull String appPackage) {
        try {
            // A package that cannot be looked up gives null, while a package that requests no
            // permissions gives an empty list.
            String[] permissions = pm().getPackageInfo(appPackage, PackageManager.GET_PERMISSIONS).requestedPermissions;
            return permissions != null ? Arrays.asList(permissions) : new ArrayList<String>();
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public Bundle getMetaData() {
        try {
            return pm().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (Throwable e) {
            return null;
        }
    }

    /** Whether the app's process is in the foreground. */
    @Override
    public Boolean isActive() {
        try {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            // getMyMemoryState fills in this process's importance. Smaller values mean more
            // important, so anything at or below IMPORTANCE_FOREGROUND counts as foreground.
            return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public boolean isAllowed(String permission) {
        return hasPermission(permission);
    }

    /** When the app was first installed. */
    @Override
    public Long getTimestamp() {
        PackageInfoSnapshot record = getCurrentRecord();
        return record != null ? record.getFirstInstallTime() : null;
    }

    @Override
    public Integer getTargetSdk() {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /** Package names of the installed apps that have a launcher entry (all of them when isHuaweiDisabled is false). */
    @Override
    public Set<String> collectIds(boolean isHuaweiDisabled) {
        // Uninstalled packages are never included through this path.
        return getIds(false, !isHuaweiDisabled);
    }

    @Override
    public List<PackageInfoSnapshot> getRecords(boolean uninstalledAppsAllowed) {
        // A flag of 0 means the snapshots carry no permission, activity, receiver, service or
        // signature arrays.
        return getRecordsFiltered(uninstalledAppsAllowed, true, 0);
    }

    @Override
    public List<PackageInfoSnapshot> getRecordsFiltered(boolean uninstalledAppsAllowed, boolean allInstalledApps,
                                                        int packageInfoFlag) {
        List<PackageInfoSnapshot> result = new ArrayList<>();
        try {
            // Example: GET_PERMISSIONS with uninstalledAppsAllowed true asks for GET_PERMISSIONS |
            // MATCH_UNINSTALLED_PACKAGES.
            int flags = packageInfoFlag | (uninstalledAppsAllowed ? PackageManager.MATCH_UNINSTALLED_PACKAGES : 0);
            // null means no filter; otherwise only packages with a launcher activity are kept.
            Set<String> launchable = allInstalledApps ? null : launchablePackages();
            for (PackageInfo info : pm().getInstalledPackages(flags)) {
                if (launchable == null || launchable.contains(info.packageName)) {
                    result.add(toSnapshot(info));
                }
            }
        } catch (Throwable ignored) {
        }
        // A failure partway through returns the snapshots gathered so far, which may be none.
        return result;
    }

    private Set<String> launchablePackages() {
        Set<String> packages = new HashSet<>();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Activities resolving MAIN with LAUNCHER are the entries a home screen shows; one package
        // name may appear several times, and the set keeps it once.
        for (ResolveInfo info : pm().queryIntentActivities(intent, 0)) {
            packages.add(info.activityInfo.packageName);
        }
        return packages;
    }

    /** Hands the device id (Settings.Secure.ANDROID_ID) to the listener on the executor. */
    @Override
    public void register(final EventListener4 listener) {
        // The listener is called on the executor thread, not the caller's, and nothing here
        // catches a failure of the read.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onResult(android.provider.Settings.Secure.getString(context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID));
            }
        });
    }

    @Override
    public boolean hasPermission(@NonNull String permission) {
        return SdkChecks.hasPermission(context, permission);
    }

    @Override
    public InstallerInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        // From API 30 the install source comes from getInstallSourceInfo, and before that from
        // getInstallerPackageName. Exceptions from either call reach the caller; getToken is one
        // caller that catches them.
        if (Build.VERSION.SDK_INT >= 30) {
            return InstallerInfo.of(pm().getInstallSourceInfo(context.getPackageName()));
        }
        return new InstallerInfo(pm().getInstallerPackageName(context.getPackageName()));
    }

    @Override
    public String getAppId() {
        return context.getPackageName();
    }

    @Override
    public String getValue(String applicationInfoKey) {
        Bundle metaData = getMetaData();
        // Any meta-data type is turned into text with toString, so an integer value 42 comes back
        // as "42".
        Object value = metaData != null ? metaData.get(applicationInfoKey) : null;
        return value != null ? value.toString() : null;
    }

    @Override
    public Intent getIntent() {
        // getLaunchIntentForPackage returns null when the app has no launcher activity.
        return pm().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Enables or disables a manifest component of the app. */
    @Override
    public void launchService(boolean enabled, Class<?> cls) {
        // DONT_KILL_APP keeps the running process alive across the component change.
        pm().setComponentEnabledSetting(new ComponentName(context, cls),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    @Override
    public boolean canHandle(@NonNull Intent consolidationIntent) {
        // True when at least one broadcast receiver or service resolves the intent; activities are
        // not queried.
        return !pm().queryBroadcastReceivers(consolidationIntent, 0).isEmpty()
                || !pm().queryIntentServices(consolidationIntent, 0).isEmpty();
    }

    @Override
    public PackageInfoSnapshot getCurrentRecord() {
        try {
            return toSnapshot(ownPackage(0));
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean isServiceRunning(@NonNull Class<? extends Service> service) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        // getRunningServices is deprecated, and from API 26 it returns only the caller's own
        // services, which is all this check looks for.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Only the class names are compared; the package part of the component is not checked.
            if (service.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public File getCacheDir() {
        return context.getCacheDir();
    }

    @Override
    public String getPackageName() {
        return context.getPackageName();
    }

    @Override
    public boolean isPackageInstalled(String applicationId) {
        try {
            // Only NameNotFoundException is caught, so other failures propagate, unlike in the
            // lookups around it.
            pm().getPackageInfo(applicationId, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public Set<String> getIds(boolean uninstalledAppsAllowed, boolean allInstalledApps) {
        Set<String> ids = new HashSet<>();
        // Collected into a set, so each package name appears once.
        for (PackageInfoSnapshot record : getRecordsFiltered(uninstalledAppsAllowed, allInstalledApps, 0)) {
            ids.add(record.getPackageName());
        }
        return ids;
    }

    @Override
    public List<String> getAllNames() {
        // The list copies the set, so the names come in no set order.
        return new ArrayList<>(getIds(false, true));
    }

    @Override
    public String getMetaString(String key) throws PackageManager.NameNotFoundException {
        // Unlike getValue, a non-string value under the key gives null here through
        // Bundle.getString, and lookup failures reach the caller.
        Bundle metaData = pm().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        return metaData != null ? metaData.getString(key) : null;
    }

    @Override
    public PackageInfoSnapshot getRecord(String ref, int pkgInfoFlag) {
        try {
            return toSnapshot(pm().getPackageInfo(ref, pkgInfoFlag));
        } catch (Throwable e) {
            return null;
        }
    }

    /** The permissions the app declares in its manifest. */
    @Override
    public String[] getNames() {
        try {
            // requestedPermissions is null when the app requests none.
            return ownPackage(PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (Throwable e) {
            return null;
        }
    }
}

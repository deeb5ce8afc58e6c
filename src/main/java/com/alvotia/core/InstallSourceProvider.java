/*
 * Supplies the app's installer information, read from DeviceInfoProvider, and keeps the last known
 * answer in a named SharedPrefs store. The answer is refreshed only when the package update
 * timestamp moves forward. getConfig compares the live timestamp with the stored one and returns
 * the cached record when nothing newer is seen or the live read fails; otherwise it stores the new
 * timestamp and record. The record is kept as the JSON form of an EncryptedRecord, and each of the
 * four store helpers removes its key when its read or write throws, so the next call starts from
 * empty.
 */
package com.alvotia.core;

import android.content.Context;

import org.json.JSONObject;

public class InstallSourceProvider implements ConfigProvider {
    public static final String installSourceKey = "install_source_info";
    public static final String lastUpdateTimeKey = "last_update_time";
    public static final String errorKey = "error";
    public static final String installerDbName = "com.alvotia.core.packagemanager.InstallerPackageDb";

    private final DeviceInfoProvider signals;
    private static final String TAG = LogTags.classTag(InstallSourceProvider.class);

    public InstallSourceProvider(Context context, DeviceInfoProvider signals) {
        // getInstallerDb reads the app context from ContextHolder on every call, so it has to be
        // initialised before any store access.
        ContextHolder.init(context);
        this.signals = signals;
    }

    private SharedPrefs.Editor getInstallerDb() {
        // A failed first attempt to open the store is retried once.
        try{
            return SharedPrefs.of(ContextHolder.getAppContext()).edit(installerDbName);
        } catch (IllegalArgumentException e) {
            return SharedPrefs.of(ContextHolder.getAppContext()).edit(installerDbName);
        }
    }

    public void clear() {
        getInstallerDb().clear();
    }

    @Override
    public InstallerInfo getConfig() {
        // Example: with 1000 stored and a live 1000, the cache is returned. With a live 2000 and
        // non-null info, 2000 and that info are saved and returned. With a null live timestamp the
        // age check is skipped, so any non-null info is saved.
        final long storedTimestamp = getLastUpdateTime();
        final InstallerInfo cachedInfo = loadInstallSource();
        final Long currentTimestamp = signals.getTimestamp();
        final InstallerInfo installerInfo;
        try {
            installerInfo = signals.getPackageInfo();
        } catch (Throwable e) {
            // With no timestamp and a failed package read nothing can be compared, so the store is
            // wiped and an InstallerInfo carrying errorKey is returned. With a timestamp, the
            // cached record is returned, which may be null.
            if (currentTimestamp == null) {
                clear();
                return new InstallerInfo(errorKey);
            } else {
                return cachedInfo;
            }
        }
        // The cached value is kept unless the package was updated since it was stored.
        if (currentTimestamp != null && currentTimestamp <= storedTimestamp || installerInfo == null) {
            return cachedInfo;
        }
        // A null timestamp leaves the stored one untouched, so the next non-null timestamp is
        // compared against the older value.
        if (currentTimestamp != null) {
            saveLastUpdateTime(currentTimestamp);
        }
        saveInstallSource(installerInfo);
        return installerInfo;
    }

    public void saveLastUpdateTime(long currentTimestamp) {
        try {
            getInstallerDb().putLong(lastUpdateTimeKey, currentTimestamp).apply();
        } catch (Throwable t) {
            // With the key removed, getLastUpdateTime returns 0, so the next getConfig treats any
            // positive timestamp as newer.
            getInstallerDb().remove(lastUpdateTimeKey).apply();
        }
    }

    public void saveInstallSource(InstallerInfo installInfo) {
        try {
            final EncryptedRecord encryptedRecord = new EncryptedRecord(installInfo);
            final String json = encryptedRecord.toJson().toString();
            getInstallerDb().putString(installSourceKey, json).apply();
        } catch (Throwable t) {
            // With the key removed, loadInstallSource returns null until a record is saved again.
            getInstallerDb().remove(installSourceKey).apply();
        }
    }

    public long getLastUpdateTime() {
        try {
            return getInstallerDb().getLong(lastUpdateTimeKey, 0L);
        } catch (Throwable t) {
            getInstallerDb().remove(lastUpdateTimeKey).apply();
            // Returning 0 lets any positive live timestamp count as newer in getConfig.
            return 0L;
        }
    }

    public InstallerInfo loadInstallSource() {
        try {
            final String json = getInstallerDb().getString(installSourceKey, null);
            if (json != null) {
                final EncryptedRecord encryptedInstallerInfo = new EncryptedRecord(
                    new JSONObject(json)
                );
                return encryptedInstallerInfo.toModel();
            }
        } catch (Throwable t) {
            getInstallerDb().remove(installSourceKey).apply();
        }
        // Reached when nothing is stored or when the stored JSON could not be turned back into a
        // model.
        return null;
    }
}

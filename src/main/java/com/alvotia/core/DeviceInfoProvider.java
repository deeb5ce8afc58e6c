package com.alvotia.core;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;
import java.util.Set;

public interface DeviceInfoProvider {
    Boolean hasFlag(String flag);

    String getToken();

    String getVersionName() throws PackageManager.NameNotFoundException;

    Long getVersionCode();

    List<String> getPermissionsFor(@NonNull String appPackage);

    Bundle getMetaData();

    Boolean isActive();

    boolean isAllowed(String permission);

    Long getTimestamp();

    Integer getTargetSdk();

    Set<String> collectIds(boolean isHuaweiDisabled);

    List<PackageInfoSnapshot> getRecords(boolean uninstalledAppsAllowed);

    List<PackageInfoSnapshot> getRecordsFiltered(boolean uninstalledAppsAllowed, boolean allInstalledApps, int packageInfoFlag);

    void register(EventListener4 listener);

    boolean hasPermission(@NonNull String permission);

    InstallerInfo getPackageInfo() throws PackageManager.NameNotFoundException;

    String getAppId();

    String getValue(String applicationInfoKey);

    Intent getIntent();

    void launchService(boolean isHuaweiDisabled, Class<?> cls);

    boolean canHandle(@NonNull Intent consolidationIntent);

    PackageInfoSnapshot getCurrentRecord();

    boolean isServiceRunning(
            @NonNull Class<? extends Service> service
    );

    File getCacheDir();

    String getPackageName();

    boolean isPackageInstalled(String applicationId);

    Set<String> getIds(boolean uninstalledAppsAllowed, boolean allInstalledApps);

    List<String> getAllNames();

    String getMetaString(String key) throws PackageManager.NameNotFoundException;

    PackageInfoSnapshot getRecord(String ref, int pkgInfoFlag);

    String[] getNames();
}

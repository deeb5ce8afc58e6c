package com.alvotia.core;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecentEventsFetcher implements EventSource {
  private static final String TAG = LogTags.classTag(RecentEventsFetcher.class);

  private final Logger logger;
  private final DeviceInfoProvider store;

  private RecentEventsFetcher(Builder builder) {
    ContextHolder.init(builder.context);
    this.logger = builder.logger;
    this.store = builder.store;
  }

  @Override public List<SettingsRecord> fetchEvents(int maxEvents) {
    List<PackageInfoSnapshot> allInstalledPackages = store.getRecords(true);
    if (allInstalledPackages != null) {
      try {
        sortByVersionCode(allInstalledPackages);
        dedupe(allInstalledPackages);
        truncate(allInstalledPackages, maxEvents);

        return toRecords(allInstalledPackages);
      } catch (Throwable e) {
        logger.log(TAG, e, LogLevel.ERROR, false);
      }

      return null;
    }

    return null;
  }

  private void truncate(List<PackageInfoSnapshot> allInstalledPackages, int maxEvents) {
    if (allInstalledPackages.size() > maxEvents) {
      allInstalledPackages.subList(maxEvents, allInstalledPackages.size()).clear();
    }
  }

  private void sortByVersionCode(List<PackageInfoSnapshot> allInstalledPackages) {
    Collections.sort(allInstalledPackages, new Comparator<PackageInfoSnapshot>() {
      @Override public int compare(PackageInfoSnapshot lhs, PackageInfoSnapshot rhs) {
        return Long.valueOf(lhs.getVersionCode()).compareTo(rhs.getVersionCode());
      }
    });
  }

  // Drops every entry that shares its version code with a neighbour in the sorted list.
  private void dedupe(List<PackageInfoSnapshot> allInstalledPackages) {
    Set<PackageInfoSnapshot> packageInfoToRemove = new HashSet<>();
    for (int i = 0; i < allInstalledPackages.size() - 1; i++) {
      PackageInfoSnapshot curr = allInstalledPackages.get(i);
      PackageInfoSnapshot next = allInstalledPackages.get(i + 1);

      if (curr.getVersionCode() == next.getVersionCode()) {
        packageInfoToRemove.add(curr);
        packageInfoToRemove.add(next);
      }
    }

    allInstalledPackages.removeAll(packageInfoToRemove);
  }

  private SettingsRecord toRecord(PackageInfoSnapshot packageInfo) throws GeneralSecurityException {
    return new SettingsRecord.Builder()
        .setName(
            packageInfo.getPackageName() != null
                ? CryptoUtil.encryptText(packageInfo.getPackageName())
                : null)
        .setTag(packageInfo.getVersionName() != null
            ? CryptoUtil.encryptText(packageInfo.getVersionName())
            : null)
        .setStartTime(packageInfo.getVersionCode())
        .setEndTime(packageInfo.getLastUpdateTime())
        .build();
  }

  private List<SettingsRecord> toRecords(List<PackageInfoSnapshot> packages)
      throws GeneralSecurityException {
    List<SettingsRecord> records = new ArrayList<>();
    for (PackageInfoSnapshot p : packages) {
      records.add(toRecord(p));
    }

    return records;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {
    private Context context;
    private DeviceInfoProvider store;
    private Logger logger;

    private Builder() {
    }

    public Builder setContext(Context context) {
      this.context = context;
      return this;
    }

    public Builder setStore(DeviceInfoProvider store) {
      this.store = store;
      return this;
    }

    public Builder setLogger(Logger logger) {
      this.logger = logger;
      return this;
    }

    public RecentEventsFetcher build() {
      return new RecentEventsFetcher(this);
    }
  }
}

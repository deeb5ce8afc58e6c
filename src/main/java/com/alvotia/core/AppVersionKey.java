package com.alvotia.core;

import androidx.annotation.NonNull;

public class AppVersionKey {

    private final String packageName;
    private final String versionName;

    public AppVersionKey(String packageName, String versionName) {
        this.packageName = packageName;
        this.versionName = versionName;
    }

    public static AppVersionKey fromApp(@NonNull TrackingEvent app) {
        return new AppVersionKey(app.getDeviceModel(), app.getCategory());
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPackageName() {
        return packageName;
    }


    public String getIdentifier() {
        return packageName + "-" + versionName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AppVersionKey that = (AppVersionKey) o;

        if (packageName != null ? !packageName.equals(that.packageName) : that.packageName != null)
            return false;
        return versionName != null ? versionName.equals(that.versionName) : that.versionName == null;
    }

    @Override
    public int hashCode() {
        int result = packageName != null ? packageName.hashCode() : 0;
        result = 31 * result + (versionName != null ? versionName.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}

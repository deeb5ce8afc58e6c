/*
 * Holds installer details for an app (installing and initiating package names and package source)
 * built from android InstallSourceInfo. Equality and hashing cover all three fields, with null
 * matching only null.
 */
package com.alvotia.core;

import android.content.pm.InstallSourceInfo;

import androidx.annotation.NonNull;

public class InstallerInfo {
    public String initiatingPackage;
    public String installingPackage;
    public Integer packageSource;

    /**
     * Leaves initiatingPackage and packageSource null.
     */
    public InstallerInfo(String installingPackage) {
        this.installingPackage = installingPackage;
    }

    public InstallerInfo(String installingPackage, String initiatingPackage, Integer packageSource) {
        this.installingPackage = installingPackage;
        this.initiatingPackage = initiatingPackage;
        this.packageSource = packageSource;
    }

    public String getInstallingPackage() {
        return this.installingPackage;
    }

    public String getInitiatingPackage() {
        return this.initiatingPackage;
    }

    public Integer getPackageSource() {
        return this.packageSource;
    }

    /**
     * Returns null for null input; getPackageSource exists only from API 33, so below that
     * packageSource stays null.
     */
    public static InstallerInfo of(InstallSourceInfo installSourceInfo) {
        if (installSourceInfo == null) {
            return null;
        }

        Integer packageSource = SdkChecks.isApi33OrAbove()
                ? Integer.valueOf(installSourceInfo.getPackageSource())
                : null;

        return new InstallerInfo(
            installSourceInfo.getInstallingPackageName(),
            installSourceInfo.getInitiatingPackageName(),
            packageSource
        );
    }

    @Override
    public boolean equals(Object obj) {
        // Starts true so two null packageSource fields compare equal.
        boolean isEqual = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        InstallerInfo other = (InstallerInfo) obj;

        if (this.installingPackage != null ? !this.installingPackage.equals(other.installingPackage) : other.installingPackage != null) {
            return false;
        }
        if (this.initiatingPackage != null ? !this.initiatingPackage.equals(other.initiatingPackage) : other.initiatingPackage != null) {
            return false;
        }

        if (this.packageSource != null) {
            isEqual = this.packageSource.equals(other.packageSource);
        } else if (other.packageSource != null) {
            isEqual = false;
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31, nulls counting as 0; with both names null and
        // packageSource 2, the result is 2.
        int result;
        int i = 0;
        if (this.installingPackage != null) {
            result = this.installingPackage.hashCode();
        } else {
            result = 0;
        }
        int hashCode = (31 * result) + (this.initiatingPackage != null ? this.initiatingPackage.hashCode() : 0);
        int i2 = hashCode * 31;
        if (this.packageSource != null) {
            i = this.packageSource.hashCode();
        }
        return i2 + i;
    }

    @Override
    @NonNull
    public String toString() {
        // Gives Object's identity form, not the field values.
        return super.toString();
    }
}

/*
 * Names the package that installed this app, through InstallSourceInfo on Android 11 and later and
 * the older installer query before that, returning NO_INSTALL_SOURCE when no installer is
 * recorded.
 */
package com.example.device_fingerprint.use_case

import android.content.Context
import android.content.pm.InstallSourceInfo
import android.os.Build

class InstallerInfo(private val context: Context) {

    fun getInstallSource(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val installSourceInfo: InstallSourceInfo = context.packageManager.getInstallSourceInfo(context.packageName)
            return installSourceInfo.installingPackageName ?: "NO_INSTALL_SOURCE"
        }
        return context.packageManager.getInstallerPackageName(context.packageName) ?: "NO_INSTALL_SOURCE"
    }
}

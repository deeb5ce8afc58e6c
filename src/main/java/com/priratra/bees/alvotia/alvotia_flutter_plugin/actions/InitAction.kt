/*
 * Builds AlvotiaOptions from an app id and six feature flags, then initializes the Alvotia SDK
 * with them.
 */
package com.priratra.bees.alvotia.alvotia_flutter_plugin.actions

import android.app.Application
import android.content.Context
import com.alvotia.Alvotia
import com.alvotia.AlvotiaOptions

class InitAction {
    fun initialize(
        context: Context,
        appId: String,
        logEnabled: Boolean,
        visitsEnabledByDefault: Boolean,
        installedAppsCollectionEnabled: Boolean,
        backgroundWakeupEnabled: Boolean,
        screenTrackingEnabled: Boolean,
        privacyConsentRequired: Boolean
    ) {
        // Each parameter maps to one builder setter, in the order the parameters are declared.
        val alvotiaOptions = AlvotiaOptions.Builder()
            .appId(appId)
            .logEnabled(logEnabled)
            .visitsEnabledByDefault(visitsEnabledByDefault)
            .installedAppsCollectionEnabled(installedAppsCollectionEnabled)
            .backgroundWakeupEnabled(backgroundWakeupEnabled)
            .screenTrackingEnabled(screenTrackingEnabled)
            .privacyConsentRequired(privacyConsentRequired)
            .build()

        // The SDK receives the application context cast to Application; the "as" cast throws
        // ClassCastException if that context is not an Application.
        Alvotia.init(context.applicationContext as Application, alvotiaOptions)
    }
}

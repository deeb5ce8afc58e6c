/*
 * Shows the Alvotia privacy consent dialog over the given activity. The Flutter call is answered
 * from the SDK callback with the same map of three flags that checkConsent returns.
 */
package com.priratra.bees.alvotia.alvotia_flutter_plugin.actions

import android.app.Activity
import com.alvotia.ConsentDialogOptions
import com.alvotia.ConsentResult
import com.alvotia.Alvotia
import io.flutter.plugin.common.MethodChannel.Result

class RequestPrivacyConsentAction {

    private fun replyConsentResult(
        result: Result,
        consentResult: ConsentResult
    ) {
        result.success(
            mapOf(
                "hasFinished" to consentResult.hasFinished(),
                "isWaitingConsent" to consentResult.isWaitingConsent(),
                "areAllConsentTypesGiven" to consentResult.areAllConsentTypesGiven()
            )
        )
    }

    fun requestPrivacyConsent(
        activity: Activity,
        title: String?,
        message: String?,
        acceptText: String?,
        denyText: String?,
        consentTypes: List<String>?,
        result: Result
    ) {
        // Null inputs get defaults: null consent types become an empty set, and a missing message,
        // accept text or deny text becomes "-", while only the title is passed on as null.
        // Duplicate type names merge in the set.
        Alvotia.requestPrivacyConsent(
            ConsentDialogOptions
                .Builder(activity)
                .consentTypes(consentTypes?.toSet() ?: emptySet())
                .title(title)
                .message(message ?: "-")
                .acceptText(acceptText ?: "-")
                .denyText(denyText ?: "-")
                .build()
        ) { consentResult ->
            replyConsentResult(
                result,
                consentResult
            )
        }
    }
}

/*
 * Asks the Alvotia SDK for the consent state of the given types. The Flutter call is answered
 * asynchronously with a map of three flags built from the ConsentResult.
 */
package com.priratra.bees.alvotia.alvotia_flutter_plugin.actions

import com.alvotia.ConsentResult
import com.alvotia.Alvotia
import io.flutter.plugin.common.MethodChannel.Result

class CheckConsentAction {
    private fun replyConsentResult(result: Result, consentResult: ConsentResult) {
        result.success(
            mapOf(
                "hasFinished" to consentResult.hasFinished(),
                "isWaitingConsent" to consentResult.isWaitingConsent(),
                "areAllConsentTypesGiven" to consentResult.areAllConsentTypesGiven()
            )
        )
    }

    fun checkConsent(
        consentTypes: List<String>,
        result: Result
    ) {
        // The list becomes a set, so duplicate names merge, and the Flutter call stays pending
        // until the SDK invokes the callback.
        Alvotia.checkConsent(
            { consentResult -> replyConsentResult(result, consentResult) },
            consentTypes.toSet()
        )
    }
}

/*
 * Requests the installation id asynchronously from the Alvotia SDK and answers the pending Flutter
 * call from its callback.
 */
package com.priratra.bees.alvotia.alvotia_flutter_plugin.actions

import com.alvotia.Alvotia
import io.flutter.plugin.common.MethodChannel.Result
import com.alvotia.Result as AlvotiaResult

class FetchInstallationIdAction{
    /**
     * On success the SDK value is sent unchanged; on failure a fixed code and message are sent
     * with null details, so the underlying cause is not passed back.
     */
    private fun replyInstallationId(result: Result, alvotiaResult: AlvotiaResult) {
        if (alvotiaResult.isSuccessful) {
            result.success(alvotiaResult.result)
        } else {
            result.error(
                "AlvotiaPluginException",
                "Error while getting installation id.",
                null
            )
        }
    }

    fun fetchInstallationId(result: Result) {
        Alvotia.fetchInstallationId { alvotiaResult -> replyInstallationId(result, alvotiaResult) }
    }
}

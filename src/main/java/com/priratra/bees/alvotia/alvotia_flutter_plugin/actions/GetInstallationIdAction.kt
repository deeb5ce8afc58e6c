/*
 * Returns the installation id that the Alvotia SDK reports, read synchronously.
 */
package com.priratra.bees.alvotia.alvotia_flutter_plugin.actions

import com.alvotia.Alvotia

class GetInstallationIdAction{
    fun getInstallationId(): String {
        return Alvotia.getInstallationId()
    }
}

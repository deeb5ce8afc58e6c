/*
 * Passes the location-enabled flag unchanged to the Alvotia SDK.
 */
package com.priratra.bees.alvotia.alvotia_flutter_plugin.actions

import com.alvotia.Alvotia

class SetLocationEnabledAction {
    fun setLocationEnabled(enabled: Boolean) {
        Alvotia.setLocationEnabled(enabled)
    }
}

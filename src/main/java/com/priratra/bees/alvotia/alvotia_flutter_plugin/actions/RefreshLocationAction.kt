/*
 * Asks the Alvotia SDK to refresh the device location.
 */
package com.priratra.bees.alvotia.alvotia_flutter_plugin.actions

import com.alvotia.Alvotia

class RefreshLocationAction {
    fun refreshLocation() {
        Alvotia.refreshLocation()
    }
}

/*
 * Sends a named localized event with optional properties to the Alvotia SDK, passing null
 * properties through unchanged.
 */
package com.priratra.bees.alvotia.alvotia_flutter_plugin.actions

import com.alvotia.EventProperties
import com.alvotia.Alvotia

class TrackLocalizedEventAction {
    fun trackLocalizedEvent(eventName: String, properties: EventProperties?) {
        Alvotia.trackLocalizedEvent(eventName, properties)
    }
}

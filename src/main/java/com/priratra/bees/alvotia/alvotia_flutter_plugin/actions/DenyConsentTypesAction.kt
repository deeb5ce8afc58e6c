/*
 * Marks the given consent types as denied in the Alvotia SDK, with duplicate names merged into a
 * set.
 */
package com.priratra.bees.alvotia.alvotia_flutter_plugin.actions

import com.alvotia.Alvotia

class DenyConsentTypesAction {
    fun denyConsentTypes(consentTypes: List<String>) {
        Alvotia.denyConsentTypes(consentTypes.toSet())
    }
}

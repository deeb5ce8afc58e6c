/*
 * Marks the given consent types as allowed in the Alvotia SDK, with duplicate names merged into a
 * set.
 */
package com.priratra.bees.alvotia.alvotia_flutter_plugin.actions

import com.alvotia.Alvotia

class AllowConsentTypesAction {
    fun allowConsentTypes(consentTypes: List<String>) {
        Alvotia.allowConsentTypes(consentTypes.toSet())
    }
}

/*
 * Clears the Alvotia account id by setting it to null.
 */
package com.priratra.bees.alvotia.alvotia_flutter_plugin.actions

import com.alvotia.Alvotia

class ClearAccountIdAction {
    fun clearAccountId() {
        Alvotia.setAccountId(null)
    }
}

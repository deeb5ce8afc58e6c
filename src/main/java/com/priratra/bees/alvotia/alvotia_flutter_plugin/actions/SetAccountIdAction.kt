/*
 * Passes an account id to the Alvotia SDK, including null unchanged.
 */
package com.priratra.bees.alvotia.alvotia_flutter_plugin.actions

import com.alvotia.Alvotia

class SetAccountIdAction {
    fun setAccountId(accountId: String?) {
        Alvotia.setAccountId(accountId)
    }
}

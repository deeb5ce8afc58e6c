/*
 * Disables the Alvotia SDK, passing the supplied Android context to it.
 */
package com.priratra.bees.alvotia.alvotia_flutter_plugin.actions

import android.content.Context
import com.alvotia.Alvotia

class DisableAction{
    fun disable(context: Context){
        Alvotia.disable(context)
    }
}

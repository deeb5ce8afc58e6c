/*
 * Tells the Alvotia SDK that the app has come to the foreground.
 */
package com.priratra.bees.alvotia.alvotia_flutter_plugin.actions

import com.alvotia.Alvotia

class NotifyAppInForegroundAction {
    fun notifyAppInForeground() {
        Alvotia.notifyAppInForeground()
    }
}

// Stand-in for Braze's logger (com.braze.support.BrazeLogger), which bo.app.z0 calls: each message
// goes to android.util.Log at its priority, tagged with the caller's class name.
package com.braze.support

import android.util.Log

object BrazeLogger {
    enum class Priority(val level: Int) { V(Log.VERBOSE), D(Log.DEBUG), I(Log.INFO), W(Log.WARN), E(Log.ERROR) }

    fun Any.brazelog(priority: Priority = Priority.D, message: () -> String) {
        Log.println(priority.level, javaClass.simpleName, message())
    }
}

/*
 * Returns milliseconds since boot, not counting deep sleep, as a decimal string.
 */
package com.example.device_fingerprint.use_case

import android.os.SystemClock

class UptimeInfo {

    fun getUptime(): String {
        return SystemClock.uptimeMillis().toString()
    }
}

/*
 * Returns total RAM in bytes as reported by ActivityManager, as a decimal string.
 */
package com.example.device_fingerprint.use_case

import android.app.ActivityManager
import android.content.Context

class RamInfo(private val context: Context) {

    fun getTotalMemory(): String {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // getMemoryInfo fills the passed object in place, so totalMem is only meaningful after
        // this call.
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo.totalMem.toString()
    }
}

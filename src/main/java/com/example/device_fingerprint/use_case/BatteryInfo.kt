/*
 * Reports the battery capacity, first by reflectively building the hidden PowerProfile class and
 * calling its getBatteryCapacity, and if any step of that throws, by estimating it from two
 * BatteryManager readings. The estimate path returns NO_BATTERY when either reading is unavailable
 * or the charge level is zero.
 */
package com.example.device_fingerprint.use_case

import android.annotation.SuppressLint
import android.content.Context
import android.os.BatteryManager

class BatteryInfo(private val context: Context) {

    companion object BatteryInfoCompanion {
        private const val BATTERY_PROPERTY_CHARGE_COUNTER = 1
        private const val BATTERY_PROPERTY_CAPACITY = 4
    }

    @SuppressLint("PrivateApi")
    fun getBatteryCapacity(): String {
        return try {
            // The Context constructor and the method are looked up by name, so a missing class,
            // method or a non-Double result all land in the catch below.
            val powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                .getConstructor(Context::class.java)
                .newInstance(context.applicationContext)

            val capacity = Class.forName("com.android.internal.os.PowerProfile")
                .getMethod("getBatteryCapacity")
                .invoke(powerProfile) as Double

            // The fractional part is truncated, for example 3000.9 becomes "3000".
            capacity.toInt().toString()
        } catch (e: Exception) {
            // Estimate the capacity from the charge counter and the current charge percentage
            val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            val chargeCounter = batteryManager.getIntProperty(BATTERY_PROPERTY_CHARGE_COUNTER)
            val capacity = batteryManager.getIntProperty(BATTERY_PROPERTY_CAPACITY)
            // MIN_VALUE marks an unsupported property and a zero level would divide by zero;
            // otherwise a counter of 1500000 at 50 percent gives 1500000 * 100 / 50 = 3000000,
            // with the Long multiply keeping the product from overflowing Int.
            if (chargeCounter == Integer.MIN_VALUE || capacity == Integer.MIN_VALUE || capacity == 0) "NO_BATTERY"
            else (chargeCounter * 100L / capacity).toString()
        }
    }
}

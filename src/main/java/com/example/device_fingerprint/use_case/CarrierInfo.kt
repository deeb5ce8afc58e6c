/*
 * Collects the network operator names of the device's active subscriptions into one string, or
 * uses the single default TelephonyManager before Android 5.1. Any exception is swallowed and
 * leaves the empty string, so blank results of every kind come back as NO_CARRIER_INFO.
 */
package com.example.device_fingerprint.use_case

import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

class CarrierInfo(private val context: Context) {

    fun getCarrierName(): String {
        var carrierName = ""
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                val subscriptionManager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                var carrierNames = ""
                // A null subscription list or a missing permission throws here and is swallowed,
                // so the method falls through to NO_CARRIER_INFO.
                for (subscriptionInfo in subscriptionManager.activeSubscriptionInfoList) {
                    // Each name gets a trailing comma, so two subscriptions give a string such as
                    // "A,B," with the final comma kept.
                    carrierNames += if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From Android 7 a per-subscription TelephonyManager reports the
                        // registered network's operator name, while older versions use the
                        // subscription's own carrier name.
                        telephonyManager.createForSubscriptionId(subscriptionInfo.subscriptionId).networkOperatorName + ","
                    } else {
                        "${subscriptionInfo.carrierName},"
                    }
                }
                carrierName = carrierNames
            } else {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                carrierName = tm.networkOperatorName
            }
        } catch (ignore: Exception) {
        }
        return carrierName.ifBlank { "NO_CARRIER_INFO" }
    }
}

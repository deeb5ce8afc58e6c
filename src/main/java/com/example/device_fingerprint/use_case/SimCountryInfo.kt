/*
 * Returns the SIM's country ISO code, or the default locale's country when the telephony lookup
 * throws or gives a blank value.
 */
package com.example.device_fingerprint.use_case

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

class SimCountryInfo(private val context: Context) {

    fun getSimCountry(): String {
        val simCountry: String = try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            tm.simCountryIso
        } catch (e: Exception) {
            ""
        }

        // The empty string from the catch above is blank too, so both failure paths reach the
        // locale fallback.
        return simCountry.ifBlank { Locale.getDefault().country }
    }
}

/*
 * Reports the device's supported ABIs as one comma-separated string, in the order the platform
 * lists them.
 */
package com.example.device_fingerprint.use_case

import android.os.Build

class AbiProvider {

    fun getAbiList(): String = Build.SUPPORTED_ABIS.joinToString(",", transform = AbiNameTransform.instance)

    private object AbiNameTransform {
        val instance = { value: String -> value }
    }
}

/*
 * Names the board, appending the SoC model and SoC maker with underscores on Android 12 and later.
 */
package com.example.device_fingerprint.use_case

import android.os.Build

class BoardInfo {

    fun getBoardName(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            "${Build.BOARD}_${Build.SOC_MODEL}_${Build.SOC_MANUFACTURER}"
        } else {
            Build.BOARD
        }
    }
}

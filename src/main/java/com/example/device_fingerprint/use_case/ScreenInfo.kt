/*
 * Reports the screen size as width x height in pixels, from the maximum window bounds on Android
 * 11 and later and from the default display's metrics before that.
 */
package com.example.device_fingerprint.use_case

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

class ScreenInfo(private val context: Context) {

    fun getScreenResolution(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // The maximum bounds describe the largest area a window could occupy, not this
            // window's current size; 1080 by 2400 gives "1080x2400".
            val bounds = windowManager.maximumWindowMetrics.bounds
            "${bounds.width()}x${bounds.height()}"
        } else {
            @Suppress("DEPRECATION")
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getMetrics(dm)
            "${dm.widthPixels}x${dm.heightPixels}"
        }
    }
}

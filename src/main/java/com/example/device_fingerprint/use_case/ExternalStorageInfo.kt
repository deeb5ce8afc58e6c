/*
 * Returns the total size in bytes of the file system holding the primary external storage
 * directory, as a decimal string.
 */
package com.example.device_fingerprint.use_case

import android.os.Environment
import android.os.StatFs

class ExternalStorageInfo {

    fun getExternalStorageTotal(): String {
        val path = Environment.getExternalStorageDirectory()
        return StatFs(path.path).totalBytes.toString()
    }
}

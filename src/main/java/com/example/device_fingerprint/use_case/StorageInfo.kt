/*
 * Returns the total size in bytes of the file system holding the system root directory, as a
 * decimal string.
 */
package com.example.device_fingerprint.use_case

import android.os.Environment
import android.os.StatFs

class StorageInfo {

    fun getInternalStorageTotal(): String {
        val path = Environment.getRootDirectory()
        return StatFs(path.path).totalBytes.toString()
    }
}

/*
 * Derives a device id by reading the deviceUniqueId property of a Widevine MediaDrm instance,
 * hashing it with SHA-256 and hex-encoding the digest. Failure to create the instance, or any
 * failure while reading and hashing, yields an empty string. Once created, the instance is
 * released in the finally block on both the success and failure paths.
 */
package com.example.device_fingerprint.use_case

import android.media.MediaDrm
import android.os.Build
import java.security.MessageDigest
import java.util.UUID

class DrmInfo {

    private object HexByteTransform {
        /**
         * Each byte becomes two lowercase hex digits, so a 32-byte digest gives 64 characters, and
         * a negative byte such as -1 still prints as "ff".
         */
        val instance = { b: Byte -> String.format("%02x", b) }
    }

    companion object DrmCompanion {
        private const val WIDEVINE_UUID_MOST_SIGNIFICANT = -1301668207276963122L
        private const val WIDEVINE_UUID_LEAST_SIGNIFICANT = -6645017420763422227L
        fun getWidevineUuid(): UUID = UUID(WIDEVINE_UUID_MOST_SIGNIFICANT, WIDEVINE_UUID_LEAST_SIGNIFICANT)
    }

    // SHA-256 of the DRM device unique id, as lowercase hex
    fun getDrmDeviceId(): String {
        // This early return happens before the try below, so the finally block never runs against
        // an instance that was never created.
        val mediaDrm = try { MediaDrm(getWidevineUuid()) } catch (e: Exception) { return "" }
        return try {
            val drmPropertyBytes = mediaDrm.getPropertyByteArray("deviceUniqueId")
            val sha256 = MessageDigest.getInstance("SHA-256")
            sha256.update(drmPropertyBytes)
            sha256.digest().joinToString("", transform = HexByteTransform.instance)
        } catch (ignore: Exception) {
            ""
        } finally {
            // close is used from Android 9 on and release before it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mediaDrm.close()
            } else {
                @Suppress("DEPRECATION")
                mediaDrm.release()
            }
        }
    }
}

/*
 * Derives a device identifier by reading the Widevine DRM unique-ID property, hashing it with
 * SHA-256 and hex-encoding the digest. Any failure to open the DRM session, or to read or hash the
 * property, yields an empty string. Once created, the MediaDrm is closed or released on every
 * path.
 */
package com.priratra.bees.analytics_segment_plugin

import android.media.MediaDrm
import android.os.Build
import java.security.MessageDigest
import java.util.UUID

internal class DeviceIdProvider {
    companion object Companion {
        // Widevine DRM scheme UUID
        fun widevineUuid() =
            UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
    }

    fun computeDeviceId(): String {
        val mediaDrm = try { MediaDrm(widevineUuid()) } catch (e: Exception) { return "" }

        try {
            val widevineId = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)

            val digest = MessageDigest.getInstance("SHA-256").apply {
                update(widevineId)
            }.digest()

            // Each byte becomes two lowercase hex digits, so byte -1 gives ff and the 32-byte
            // digest gives 64 characters.
            val deviceId = digest.joinToString("") { byteToHex -> "%02x".format(byteToHex) }

            return deviceId
        } catch (e: Exception) {
            return ""
        } finally {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) mediaDrm.close() // 28 and above
            else mediaDrm.release()                       // below 28
        }
    }
}

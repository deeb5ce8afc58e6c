/*
 * Opens a MediaDrm session for a fixed scheme and reads its device-unique id. It returns the hex
 * SHA-256 of that id and, if includePrivateId is set, the raw id in Base64. Any failure gives
 * null, and the session is always closed.
 */
package com.alvotia.core;

import android.media.MediaDrm;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.UUID;

/** Reads the Widevine DRM device id: its SHA-256 (hex) and, when asked, the raw id (Base64). */
public class DrmProviderImpl implements DrmInfoProvider {
    /**
     * The DRM scheme UUID, built from its two 64-bit halves.
     */
    private static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    @Override
    public StringPair2 provide(boolean includePrivateId) {
        MediaDrm mediaDrm = null;
        try {
            mediaDrm = new MediaDrm(WIDEVINE_UUID);
            byte[] id = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            // A device that returns no id gets null, the same result as a failure.
            if (id == null) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(id);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // With a Byte, %02x adds 256 to negative values, so each byte becomes two
                // lowercase hex digits; 32 digest bytes give 64 characters.
                hex.append(String.format("%02x", b));
            }
            // When includePrivateId is false, the second value is null; NO_WRAP keeps the Base64
            // free of line breaks.
            return new StringPair2(hex.toString(), includePrivateId ? Base64.encodeToString(id, Base64.NO_WRAP) : null);
        } catch (Throwable e) {
            // Catches every failure, such as a scheme the device does not support or a missing
            // property, and reports it as null.
            return null;
        } finally {
            // The close runs in finally and ignores its own failure, so it cannot replace the
            // value already being returned.
            if (mediaDrm != null) {
                try {
                    mediaDrm.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}

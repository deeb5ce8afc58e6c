/*
 * Queries the Google Services gservices content provider for a device id and returns it in
 * hexadecimal, or an empty string when the query returns no cursor or no usable row.
 */
package com.example.device_fingerprint.use_case

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri

class AndroidIdInfo(private val resolver: ContentResolver) {

    companion object AndroidIdCompanion {
        fun getGsfUri(): Uri = Uri.parse("content://com.google.android.gsf.gservices")
        fun getQueryColumns(): Array<String> = arrayOf("android_id")
    }

    // Reads the Google Services Framework id and returns it as hex
    fun getAndroidId(): String {
        // The array from getQueryColumns goes in the selection-arguments slot, with no projection,
        // selection or sort order given.
        val cursor: Cursor? = resolver.query(
            getGsfUri(), null, null, getQueryColumns(), null
        )

        if (cursor != null) {
            val result = cursor.use {
                // The value is read from column index 1, so at least two columns are required; a
                // non-numeric value there throws out of this method uncaught.
                if (it.moveToFirst() && it.columnCount >= 2) {
                    // The decimal text is parsed and re-encoded, for example "255" becomes "ff".
                    java.lang.Long.toHexString(it.getString(1).toLong())
                } else {
                    ""
                }
            }
            return result
        }
        return ""
    }
}

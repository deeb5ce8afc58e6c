/*
 * Builds a temporary WebView to read its default user agent string and destroys it in the finally
 * block, returning an empty string if creation or reading throws.
 */
package com.example.device_fingerprint.use_case

import android.content.Context
import android.webkit.WebView

class UserAgentInfo(private val context: Context) {

    fun getUserAgent(): String {
        return try {
            val webView = WebView(context)
            try {
                webView.settings.userAgentString
            } finally {
                webView.destroy()
            }
        } catch (e: Exception) {
            ""
        }
    }
}

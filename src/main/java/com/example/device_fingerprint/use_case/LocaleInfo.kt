/*
 * Returns the configured locales, as the LocaleList's string form on Android 7 and later, or the
 * default locale's language code before that.
 */
package com.example.device_fingerprint.use_case

import android.content.Context
import android.os.Build
import android.os.LocaleList
import java.util.Locale

class LocaleInfo(private val context: Context) {

    fun getLanguage2(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localeList: LocaleList = context.resources.configuration.locales
            // The list is wrapped as a single element, so joinToString adds no separators and
            // yields just the LocaleList's toString.
            listOf(localeList).joinToString(transform = LocaleListTransform.instance)
        } else {
            Locale.getDefault().language
        }
    }

    private object LocaleListTransform {
        val instance = { list: LocaleList -> list.toString() }
    }
}

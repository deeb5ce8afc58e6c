/*
 * Static helpers: geocode hands the lookup to GeocoderUtils unchanged, and clearIfNeeded calls the
 * tracker's track with an empty string only when visits are enabled in OptionsManager.
 */
package com.alvotia.core;

import android.content.Context;
import android.location.Address;

import androidx.annotation.NonNull;

import java.util.Locale;

public class LocationUtils {
    private static final String TAG = LogTags.classTag(LocationUtils.class);

    public static Address geocode(Context context, @NonNull Locale locale, @NonNull String addressText) {
        return GeocoderUtils.geocode(context, locale, addressText);
    }

    public static void clearIfNeeded(Context context) {
        if (OptionsManager.getInstance(context).isVisitsEnabled()) {
            SdkConfig.getTracker().track("");
        }
    }
}

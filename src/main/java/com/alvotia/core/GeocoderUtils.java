/*
 * Forward-geocodes an address text to at most one Address through the platform Geocoder.
 */
package com.alvotia.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/** Looks an address text up with the platform Geocoder; null when nothing is found. */
public final class GeocoderUtils {
    private GeocoderUtils() {
    }

    @SuppressWarnings("deprecation")
    public static Address geocode(Context context, Locale locale, String addressText) {
        // When the device has no geocoder backend, the lookup is skipped and null is returned.
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            // Asks for a single result. A null or empty list, an IOException from the network or
            // service, or an IllegalArgumentException for a null address text all end in null.
            List<Address> addresses = new Geocoder(context, locale).getFromLocationName(addressText, 1);
            return addresses != null && !addresses.isEmpty() ? addresses.get(0) : null;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}

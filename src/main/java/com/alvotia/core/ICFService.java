package com.alvotia.core;

import android.content.Context;
import android.location.Address;

import java.util.Locale;

/** Geocoding service of the SDK: turns an address text into an address with coordinates. */
public class ICFService {
    private final Context context;

    public ICFService(Context context) {
        this.context = context;
    }

    public Address geocode(Locale locale, String addressText) {
        return GeocoderUtils.geocode(context, locale, addressText);
    }
}

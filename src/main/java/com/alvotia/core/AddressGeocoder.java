/*
 * Fills in latitude and longitude for an AddressInfo by geocoding its address text, but only when
 * it has neither coordinate. formatAddress picks the ready-made address line or joins the non-null
 * parts. geocodeIfMissing sends that text with the info's locale to the ICF service from Features.
 * On a usable hit it returns a rebuilt copy marked as geocoder-sourced, and otherwise the input
 * unchanged.
 */
package com.alvotia.core;

import android.location.Address;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class AddressGeocoder {
    /**
     * Returns null when there is no address line and every part is null, which makes
     * geocodeIfMissing skip the lookup. Parts are joined with a bare comma, so street Main St,
     * number 5 and locality Springfield give "Main St,5,Springfield".
     */
    private static String formatAddress(AddressInfo addressInfo) {
        if (addressInfo.getAddressLine() != null) {
            return addressInfo.getAddressLine();
        }

        ArrayList<String> addressLines = new ArrayList<>();
        if (addressInfo.getThoroughfare() != null)
            addressLines.add(addressInfo.getThoroughfare());
        if (addressInfo.getSubThoroughfare() != null)
            addressLines.add(addressInfo.getSubThoroughfare());
        if (addressInfo.getLocality() != null)
            addressLines.add(addressInfo.getLocality());
        if (addressInfo.getSubLocality() != null)
            addressLines.add(addressInfo.getSubLocality());
        if (addressInfo.getAdminArea() != null)
            addressLines.add(addressInfo.getAdminArea());
        if (addressInfo.getPostalCode() != null)
            addressLines.add(addressInfo.getPostalCode());
        if (addressInfo.getCountryName() != null)
            addressLines.add(addressInfo.getCountryName());
        if (addressInfo.getCountryCode() != null)
            addressLines.add(addressInfo.getCountryCode());

        return addressLines.isEmpty() ? null : TextUtils.join(",", addressLines);
    }

    public static AddressInfo geocodeIfMissing(@NonNull AddressInfo addressInfo) {
        String formattedAddress = formatAddress(addressInfo);

        // Geocode only when both coordinates are missing and there is an address to look up
        if (addressInfo.getLatitude() == null && addressInfo.getLongitude() == null && formattedAddress != null) {
            ICFService icfService = Features.getICFService();
            Address address = icfService.geocode(addressInfo.getLocale(), formattedAddress);

            // A result lacking either coordinate is ignored, so a partial fix never replaces the
            // input.
            if (address != null && address.hasLatitude() && address.hasLongitude()) {
                addressInfo = addressInfo.toBuilder()
                        .latitude(address.getLatitude())
                        .longitude(address.getLongitude())
                        .areCoordinatesFromGeocoder(true)
                        .build();
            }
        }

        return addressInfo;
    }
}

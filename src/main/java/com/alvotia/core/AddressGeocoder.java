package com.alvotia.core;

import android.location.Address;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class AddressGeocoder {
    private static String formatAddress(AddressInfo addressInfo) {
        if (addressInfo.getFormattedAddress() != null) {
            return addressInfo.getFormattedAddress();
        }

        ArrayList<String> addressLines = new ArrayList<>();
        if (addressInfo.getAddressLine1() != null)
            addressLines.add(addressInfo.getAddressLine1());
        if (addressInfo.getAddressLine2() != null)
            addressLines.add(addressInfo.getAddressLine2());
        if (addressInfo.getLocality() != null)
            addressLines.add(addressInfo.getLocality());
        if (addressInfo.getSubLocality() != null)
            addressLines.add(addressInfo.getSubLocality());
        if (addressInfo.getAdminArea() != null)
            addressLines.add(addressInfo.getAdminArea());
        if (addressInfo.getPostalCode() != null)
            addressLines.add(addressInfo.getPostalCode());
        if (addressInfo.getCountry() != null)
            addressLines.add(addressInfo.getCountry());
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

            if (address != null && address.hasLatitude() && address.hasLongitude()) {
                addressInfo = addressInfo.toBuilder()
                        .setLatitude(address.getLatitude())
                        .setLongitude(address.getLongitude())
                        .setGeocoded(true)
                        .build();
            }
        }

        return addressInfo;
    }
}

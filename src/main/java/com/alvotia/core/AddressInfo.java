/*
 * Holds one postal address as separate parts, from country down to house number and postal code,
 * plus optional coordinates, a flag saying whether those coordinates came from a geocoder, and the
 * locale the parts are written in. Instances are made only through the nested Builder, whose
 * static getters the private constructor reads field by field. toBuilder goes the other way, so a
 * modified copy is made by calling toBuilder, changing some setters and calling build. The
 * coordinates are not final but only the constructor writes them, so a built instance does not
 * change; equals, hashCode and toString cover the same fourteen fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Locale;

public class AddressInfo {
    private final String countryName;
    private final String countryCode;
    private final String adminArea;
    private final String subAdminArea;
    private final String locality;
    private final String subLocality;
    private final String thoroughfare;
    private final String subThoroughfare;
    private final String postalCode;
    /**
     * Not final because the constructor assigns it only conditionally; it stays null unless both
     * coordinates were given to the builder, so latitude and longitude are either both null or
     * both set.
     */
    private Double latitude;
    private Double longitude;
    private final String addressLine;
    /**
     * Copied from the builder as is, false when its setter was never called; it is independent of
     * whether coordinates are present.
     */
    private final boolean areCoordinatesFromGeocoder;
    /**
     * Required because equals and hashCode call its methods without a null check, so a null locale
     * passed to the Builder would surface there as a NullPointerException; the annotation alone
     * does not stop it at runtime.
     */
    @NonNull
    private final Locale locale;

    /**
     * Private, so Builder.build is the only way in; no part is validated, so any string field may
     * be null or empty.
     */
    private AddressInfo(Builder builder) {
        locale = Builder.getLocale(builder);
        countryName = Builder.getCountryName(builder);
        countryCode = Builder.getCountryCode(builder);
        adminArea = Builder.getAdminArea(builder);
        subAdminArea = Builder.getSubAdminArea(builder);
        locality = Builder.getLocality(builder);
        subLocality = Builder.getSubLocality(builder);
        thoroughfare = Builder.getThoroughfare(builder);
        subThoroughfare = Builder.getSubThoroughfare(builder);
        postalCode = Builder.getPostalCode(builder);
        // A lone coordinate is dropped: for example latitude 52.5 with longitude unset leaves both
        // fields null, and getLatitude then returns null rather than 52.5.
        if (Builder.getLatitude(builder) != null && Builder.getLongitude(builder) != null) {
            latitude = Builder.getLatitude(builder);
            longitude = Builder.getLongitude(builder);
        }
        addressLine = Builder.getAddressLine(builder);
        areCoordinatesFromGeocoder = Builder.isAreCoordinatesFromGeocoder(builder);
    }

    public String getAddressLine() {
        return addressLine;
    }

    /**
     * Copies every field into a new Builder with the same locale; because a lone coordinate never
     * survives construction, toBuilder().build() yields an instance equal to this one, and the
     * returned builder can be changed without affecting this object.
     */
    public Builder toBuilder() {
        return new Builder(locale)
            .countryName(countryName)
            .countryCode(countryCode)
            .adminArea(adminArea)
            .subAdminArea(subAdminArea)
            .locality(locality)
            .subLocality(subLocality)
            .thoroughfare(thoroughfare)
            .subThoroughfare(subThoroughfare)
            .postalCode(postalCode)
            .latitude(latitude)
            .longitude(longitude)
            .addressLine(addressLine)
            .areCoordinatesFromGeocoder(areCoordinatesFromGeocoder);
    }

    /**
     * Returns the flag exactly as set on the builder; it says nothing about whether getLatitude
     * and getLongitude are non-null, so check those separately.
     */
    public boolean areCoordinatesFromGeocoder() {
        return areCoordinatesFromGeocoder;
    }

    public String getSubLocality() {
        return subLocality;
    }

    public String getAdminArea() {
        return adminArea;
    }

    public String getSubAdminArea() {
        return subAdminArea;
    }

    public String getSubThoroughfare() {
        return subThoroughfare;
    }

    public String getThoroughfare() {
        return thoroughfare;
    }

    public String getLocality() {
        return locality;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Null when the builder lacked either coordinate, so callers must null-check before unboxing
     * to double.
     */
    public Double getLatitude() {
        return latitude;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * Null exactly when getLatitude is null, by the pairing rule in the constructor.
     */
    public Double getLongitude() {
        return longitude;
    }

    public String getPostalCode() {
        return postalCode;
    }

    @NonNull
    public Locale getLocale() {
        return locale;
    }

    /**
     * Two addresses are equal only when the flag, the locale and all twelve nullable parts match,
     * with null equal only to null; the coordinates use Double.equals, so NaN matches NaN while
     * 0.0 and -0.0 do not match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AddressInfo that = (AddressInfo) o;

        // The primitive flag and the locale are compared first, and the first mismatching field
        // ends the comparison.
        if (areCoordinatesFromGeocoder != that.areCoordinatesFromGeocoder) return false;
        if (!locale.equals(that.locale)) return false;
        if (countryName != null ? !countryName.equals(that.countryName) : that.countryName != null)
            return false;
        if (countryCode != null ? !countryCode.equals(that.countryCode) : that.countryCode != null)
            return false;
        if (adminArea != null ? !adminArea.equals(that.adminArea) : that.adminArea != null)
            return false;
        if (subAdminArea != null ? !subAdminArea.equals(that.subAdminArea) : that.subAdminArea != null)
            return false;
        if (locality != null ? !locality.equals(that.locality) : that.locality != null)
            return false;
        if (subLocality != null ? !subLocality.equals(that.subLocality) : that.subLocality != null)
            return false;
        if (thoroughfare != null ? !thoroughfare.equals(that.thoroughfare) : that.thoroughfare != null)
            return false;
        if (subThoroughfare != null ? !subThoroughfare.equals(that.subThoroughfare) : that.subThoroughfare != null)
            return false;
        if (postalCode != null ? !postalCode.equals(that.postalCode) : that.postalCode != null)
            return false;
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null)
            return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null)
            return false;
        return addressLine != null ? addressLine.equals(that.addressLine) : that.addressLine == null;
    }

    /**
     * Folds the same fourteen fields as equals with a multiply-by-31 chain, a null part adding 0
     * and the flag adding 1 or 0, so equal instances get equal hashes; adding or removing a field
     * in one method needs the same change in the other.
     */
    @Override
    public int hashCode() {
        int result = locale.hashCode();
        result = 31 * result + (countryName != null ? countryName.hashCode() : 0);
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        result = 31 * result + (adminArea != null ? adminArea.hashCode() : 0);
        result = 31 * result + (subAdminArea != null ? subAdminArea.hashCode() : 0);
        result = 31 * result + (locality != null ? locality.hashCode() : 0);
        result = 31 * result + (subLocality != null ? subLocality.hashCode() : 0);
        result = 31 * result + (thoroughfare != null ? thoroughfare.hashCode() : 0);
        result = 31 * result + (subThoroughfare != null ? subThoroughfare.hashCode() : 0);
        result = 31 * result + (postalCode != null ? postalCode.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (addressLine != null ? addressLine.hashCode() : 0);
        result = 31 * result + (areCoordinatesFromGeocoder ? 1 : 0);
        return result;
    }

    /**
     * Prints every field, with string parts in single quotes, so a null part shows as 'null' and
     * an empty one as ''; the text starts with "UserAddress{" rather than the class name.
     */
    @NonNull
    @Override
    public String toString() {
        return "UserAddress{" +
                "locale=" + locale +
                ", countryName='" + countryName + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", adminArea='" + adminArea + '\'' +
                ", subAdminArea='" + subAdminArea + '\'' +
                ", locality='" + locality + '\'' +
                ", subLocality='" + subLocality + '\'' +
                ", thoroughfare='" + thoroughfare + '\'' +
                ", subThoroughfare='" + subThoroughfare + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", addressLine='" + addressLine + '\'' +
                ", areCoordinatesFromGeocoder=" + areCoordinatesFromGeocoder +
                '}';
    }

    /**
     * Mutable collector for AddressInfo: every setter overwrites its field and returns the same
     * builder for chaining, unset strings and coordinates stay null and the flag stays false, and
     * build can be called more than once, each call taking the values current at that moment.
     */
    public static class Builder {
        @NonNull
        private final Locale locale;
        private String countryName;
        private String countryCode;
        private String adminArea;
        private Double longitude;
        private String subAdminArea;
        private String locality;
        private String subLocality;
        private String thoroughfare;
        private String subThoroughfare;
        private String postalCode;
        private Double latitude;
        private String addressLine;
        private boolean areCoordinatesFromGeocoder;

        /**
         * The locale is fixed for the builder's lifetime and has no setter, so a different locale
         * needs a new Builder.
         */
        public Builder(@NonNull Locale locale) {
            this.locale = locale;
        }

        public Builder countryName(String countryName) {
            this.countryName = countryName;
            return this;
        }

        public Builder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder adminArea(String adminArea) {
            this.adminArea = adminArea;
            return this;
        }

        /**
         * Kept only if latitude is also set before build; otherwise the AddressInfo constructor
         * discards it.
         */
        public Builder longitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder subAdminArea(String subAdminArea) {
            this.subAdminArea = subAdminArea;
            return this;
        }

        public Builder locality(String locality) {
            this.locality = locality;
            return this;
        }

        public Builder subLocality(String subLocality) {
            this.subLocality = subLocality;
            return this;
        }

        public Builder thoroughfare(String thoroughfare) {
            this.thoroughfare = thoroughfare;
            return this;
        }

        public Builder subThoroughfare(String subThoroughfare) {
            this.subThoroughfare = subThoroughfare;
            return this;
        }

        public Builder postalCode(String postalCode) {
            this.postalCode = postalCode;
            return this;
        }

        /**
         * Paired with longitude the same way: without a longitude this value is not kept.
         */
        public Builder latitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder addressLine(String addressLine) {
            this.addressLine = addressLine;
            return this;
        }

        public Builder areCoordinatesFromGeocoder(boolean areCoordinatesFromGeocoder) {
            this.areCoordinatesFromGeocoder = areCoordinatesFromGeocoder;
            return this;
        }

        /**
         * Performs no checks, so an instance with every part null is possible.
         */
        public AddressInfo build() {
            return new AddressInfo(this);
        }

        /**
         * These static accessors are how AddressInfo's private constructor reads the builder; each
         * returns the current builder value directly.
         */
        public static String getCountryName(Builder builder) {
            return builder.countryName;
        }

        public static Double getLatitude(Builder builder) {
            return builder.latitude;
        }

        public static String getSubThoroughfare(Builder builder) {
            return builder.subThoroughfare;
        }

        public static String getCountryCode(Builder builder) {
            return builder.countryCode;
        }

        public static Double getLongitude(Builder builder) {
            return builder.longitude;
        }

        public static String getSubAdminArea(Builder builder) {
            return builder.subAdminArea;
        }

        public static Locale getLocale(Builder builder) {
            return builder.locale;
        }

        public static String getAddressLine(Builder builder) {
            return builder.addressLine;
        }

        public static String getSubLocality(Builder builder) {
            return builder.subLocality;
        }

        public static String getLocality(Builder builder) {
            return builder.locality;
        }

        public static String getThoroughfare(Builder builder) {
            return builder.thoroughfare;
        }

        public static boolean isAreCoordinatesFromGeocoder(Builder builder) {
            return builder.areCoordinatesFromGeocoder;
        }

        public static String getAdminArea(Builder builder) {
            return builder.adminArea;
        }

        public static String getPostalCode(Builder builder) {
            return builder.postalCode;
        }
    }
}

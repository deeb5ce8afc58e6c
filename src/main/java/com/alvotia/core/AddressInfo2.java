package com.alvotia.core;

import android.location.Address;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressInfo2 implements JsonConvertible {

    public String locale;
    public String countryName;
    public String countryCode;
    public String adminArea;
    public String subAdminArea;
    public String locality;
    public String subLocality;
    public String thoroughfare;
    public String subThoroughfare;
    public String postalCode;
    public Double latitude;
    public Double longitude;
    public String addressLine;
    public static final int DEFAULT_FLAGS = 0;
    public boolean skipCoordinates;

    public AddressInfo2(@NonNull final String ciphertext)
            throws JsonParseException, GeneralSecurityException, JSONException {
        this();
        parseEncrypted(ciphertext);
    }

    @NonNull
    public HashMap<String, Serializable> toSerializableMap() {
        final HashMap<String, Serializable> map = new HashMap<>();
        MapHelper.putValue(map, FieldKeys3.key01, countryName);
        MapHelper.putValue(map, FieldKeys3.key02, countryCode);
        MapHelper.putValue(map, FieldKeys3.key03, adminArea);
        MapHelper.putValue(map, FieldKeys3.key04, subAdminArea);
        MapHelper.putValue(map, FieldKeys3.key05, locality);
        MapHelper.putValue(map, FieldKeys3.key06, subLocality);
        MapHelper.putValue(map, FieldKeys3.key07, thoroughfare);
        MapHelper.putValue(map, FieldKeys3.key08, subThoroughfare);
        MapHelper.putValue(map, FieldKeys3.key09, postalCode);
        MapHelper.putValue(map, FieldKeys3.key10, locale);
        MapHelper.putValue(map, FieldKeys3.key11, latitude);
        MapHelper.putValue(map, FieldKeys3.key12, longitude);
        MapHelper.putValue(map, FieldKeys3.key13, addressLine);
        map.put(FieldKeys3.key14, skipCoordinates);
        return map;
    }

    private void parseEncrypted(final String ciphertext) throws JsonParseException,
            GeneralSecurityException, JSONException {
        final String json = CryptoUtil.decryptText(ciphertext);
        final JSONObject jsonObject = new JSONObject(json);
        this.fromJson(jsonObject);
    }

    public AddressInfo2(@NonNull final Address addr) {
        this.locale = LocaleUtils.toTagString(addr.getLocale() != null ? addr.getLocale() : Locale.getDefault());
        this.countryName = addr.getCountryName();
        this.countryCode = addr.getCountryCode();
        this.adminArea = addr.getAdminArea();
        this.subAdminArea = addr.getSubAdminArea();
        this.locality = addr.getLocality();
        this.subLocality = addr.getSubLocality();
        this.thoroughfare = addr.getThoroughfare();
        this.subThoroughfare = addr.getSubThoroughfare();
        this.postalCode = addr.getPostalCode();
        if (addr.hasLatitude() && addr.hasLongitude()) {
            this.latitude = addr.getLatitude();
            this.longitude = addr.getLongitude();
        }
        this.addressLine = addr.getAddressLine(0);
        this.skipCoordinates = false;
    }

    public AddressInfo2(@NonNull final AddressInfo addressInfo) {
        this.locale = LocaleUtils.toTagString(addressInfo.getLocale());
        this.countryName = addressInfo.getCountryName();
        this.countryCode = addressInfo.getCountryCode();
        this.adminArea = addressInfo.getAdminArea();
        this.subAdminArea = addressInfo.getSubAdminArea();
        this.locality = addressInfo.getLocality();
        this.subLocality = addressInfo.getSubLocality();
        this.thoroughfare = addressInfo.getThoroughfare();
        this.subThoroughfare = addressInfo.getSubThoroughfare();
        this.postalCode = addressInfo.getPostalCode();
        this.latitude = addressInfo.getLatitude();
        this.longitude = addressInfo.getLongitude();
        this.addressLine = addressInfo.getAddressLine();
        this.skipCoordinates = addressInfo.areCoordinatesFromGeocoder();
    }

    public AddressInfo2(final HashMap<String, Serializable> map) throws JsonParseException {
        this.fromJson(JsonUtils.toJsonObject(map));
    }

    public AddressInfo2() {
    }

    public AddressInfo2(@NonNull final JSONObject jsonObject) throws JsonParseException {
        this();
        this.fromJson(jsonObject);
    }

    public AddressInfo toAddressInfo() {
        return (new AddressInfo.Builder(this.locale != null ? LocaleUtils.fromTagString(this.locale) :
                Locale.getDefault())
                .countryName(this.countryName)
                .countryCode(this.countryCode)
                .adminArea(this.adminArea)
                .subAdminArea(this.subAdminArea)
                .locality(this.locality)
                .subLocality(this.subLocality)
                .thoroughfare(this.thoroughfare)
                .subThoroughfare(this.subThoroughfare)
                .postalCode(this.postalCode)
                .latitude(this.latitude)
                .longitude(this.longitude)
                .addressLine(this.addressLine)
                .areCoordinatesFromGeocoder(this.skipCoordinates)).build();
    }

    public Address toAddress() {
        Address addr = new Address(this.locale != null ? LocaleUtils.fromTagString(this.locale) : Locale.getDefault());
        addr.setCountryName(this.countryName);
        addr.setCountryCode(this.countryCode);
        addr.setAdminArea(this.adminArea);
        addr.setSubAdminArea(this.subAdminArea);
        addr.setLocality(this.locality);
        addr.setSubLocality(this.subLocality);
        addr.setThoroughfare(this.thoroughfare);
        addr.setSubThoroughfare(this.subThoroughfare);
        addr.setPostalCode(this.postalCode);

        if (!skipCoordinates && this.latitude != null && this.longitude != null) {
            addr.setLatitude(this.latitude);
            addr.setLongitude(this.longitude);
        }

        if (this.addressLine != null) {
            addr.setAddressLine(0, this.addressLine);
        }

        return addr;
    }

    public String toEncryptedString() throws JsonParseException, GeneralSecurityException {
        return CryptoUtil.encryptTextWithKeys(this.toJson().toString());
    }

    @Override
    public void fromJson(final JSONObject json) throws JsonParseException {
        AddressInfo2Json.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return AddressInfo2Json.toJson(this);
    }

    public HashMap<String, Serializable> toSafeMap() {
        try {
            return JsonUtils.toMap(this.toJson());
        } catch (Exception e) {
            return null;
        }
    }

}

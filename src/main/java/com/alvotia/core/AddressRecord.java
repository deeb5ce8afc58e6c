/*
 * Mutable model of a typed address that converts between TransactionAddress, a map of serializable
 * values, and JSON. JSON reading and writing are handed to JsonSerializer together with the
 * instance itself. Static helpers convert whole sets in either direction.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import com.alvotia.TransactionAddress;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class AddressRecord implements JsonConvertible {
    public String addressType;
    public AddressInfo2 addressData;

    public AddressRecord() {
    }

    public AddressRecord(@NonNull TransactionAddress address) {
        this.addressType = address.getType();
        this.addressData = new AddressInfo2(address.getAddress());
    }

    /**
     * Starts from the empty state through this(), then fills the fields from the JSON. Parse
     * errors propagate as JsonParseException.
     */
    public AddressRecord(JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    /**
     * No equals or hashCode is defined here, so each input address yields its own distinct record
     * in the set.
     */
    public static Set<AddressRecord> fromAddresses(Set<TransactionAddress> addresses) {
        Set<AddressRecord> modelAddresses = new HashSet<>();
        for (TransactionAddress address : addresses) {
            modelAddresses.add(new AddressRecord(address));
        }
        return modelAddresses;
    }

    /**
     * Records missing a type or data are dropped, so the result can be smaller than the input.
     */
    public static Set<TransactionAddress> toAddresses(Set<AddressRecord> modelAddresses) {
        Set<TransactionAddress> addresses = new HashSet<>();
        for (AddressRecord modelAddress : modelAddresses) {
            TransactionAddress address = modelAddress.toAddress();
            if (address != null) addresses.add(address);
        }
        return addresses;
    }

    public TransactionAddress toAddress() {
        if (addressType != null && addressData != null) {
            return new TransactionAddress(
                    addressType,
                    addressData.toAddress()
            );
        }
        return null;
    }

    public HashMap<String, Serializable> toMap() {
        HashMap<String, Serializable> map = new HashMap<>();
        MapHelper.putIfNotNull(map, StringKeys4.KEY_10, addressType);
        // Requires addressData to be non-null, since toSafeMap is called on it without a check.
        MapHelper.putIfNotNull(map, StringKeys4.KEY_11, addressData.toSafeMap());
        return map;
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        JsonSerializer.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException{
        return JsonSerializer.toJson(this);
    }
}

/*
 * Pairs an optional type string with a required Address.
 */
package com.alvotia;

import android.location.Address;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * An address of a transaction and its type.
 */
public class TransactionAddress {
    private final String type;
    @NonNull
    private final Address address;

    public TransactionAddress(String type, @NonNull Address address) {
        this.type = type;
        // requireNonNull throws NullPointerException at once on a null address, so getAddress
        // never returns null.
        this.address = Objects.requireNonNull(address);
    }

    public String getType() {
        return type;
    }

    @NonNull
    public Address getAddress() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TransactionAddress that = (TransactionAddress) o;
        // Two addresses match when their toString text matches, and hashCode hashes that same
        // text, so equals and hashCode stay consistent. The type may be null and is compared
        // null-safely.
        return Objects.equals(type, that.type) && address.toString().equals(that.address.toString());
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, address.toString());
    }

    @NonNull
    @Override
    public String toString() {
        return "TransactionAddress{type=" + type + ", address=" + address + '}';
    }
}

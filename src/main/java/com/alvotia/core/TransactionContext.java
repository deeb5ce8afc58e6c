/*
 * Bundles account, transaction, install and signup identifiers with a user address, a set of
 * transaction addresses and a string property map, assembled through the nested Builder. Nothing
 * is defaulted or checked, so any field may be null, and the set and map are held by reference as
 * passed in. toLogString produces a map-style text for logging, while equals and hashCode compare
 * all seven fields null-safely.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import com.alvotia.TransactionAddress;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TransactionContext {
    private final String accountId;
    private final String transactionId;
    private final String installId;
    private final String signupId;
    private final Set<TransactionAddress> transactionAddresses;
    private final AddressInfo userAddress;
    private final Map<String, String> properties;

    /**
     * No field is required; build() can be called straight away and every unset value stays null.
     */
    public static class Builder {
        private String accountId;
        private String signupId;
        private String transactionId;
        private String installId;
        private AddressInfo userAddress;
        private Map<String, String> properties;
        private Set<TransactionAddress> transactionAddresses;

        public Builder setInstallId(String installId) {
            this.installId = installId;
            return this;
        }

        public Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setSignupId(String signupId) {
            this.signupId = signupId;
            return this;
        }

        public Builder setTransactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder setUserAddress(AddressInfo userAddress) {
            this.userAddress = userAddress;
            return this;
        }

        public Builder setProperties(Map<String, String> properties) {
            this.properties = properties;
            return this;
        }

        public Builder setTransactionAddresses(Set<TransactionAddress> transactionAddresses) {
            this.transactionAddresses = transactionAddresses;
            return this;
        }

        public TransactionContext build() {
            return new TransactionContext(this);
        }
    }

    /**
     * Assigns builder values directly; the same Set and Map instances the caller passed are kept,
     * so changes made to them later show through the getters and affect equals and hashCode.
     */
    private TransactionContext(Builder builder) {
        this.accountId = builder.accountId;
        this.signupId = builder.signupId;
        this.installId = builder.installId;
        this.transactionId = builder.transactionId;
        this.userAddress = builder.userAddress;
        this.transactionAddresses = builder.transactionAddresses;
        this.properties = builder.properties;
    }

    public String getInstallId() {
        return this.installId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getSignupId() {
        return this.signupId;
    }

    public AddressInfo getUserAddress() {
        return this.userAddress;
    }

    /**
     * Returns the stored map itself, so changes made through it, where the map allows them, alter
     * this context.
     */
    public Map<String, String> getProperties() {
        return this.properties;
    }

    public Set<TransactionAddress> getTransactionAddresses() {
        return this.transactionAddresses;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    /**
     * Builds a HashMap and returns its toString, so key order follows hashing rather than the
     * order of the put calls. installId is not written; the three other identifiers go through
     * MapUtils.putValue, and the address, the address set and the properties are added as their
     * toString text only when non-null, for example properties {k=v} appears as the entry
     * properties={k=v}.
     */
    public String toLogString() {
        Map<String, Object> thisMap = new HashMap<>();
        MapUtils.putValue(thisMap, "accountId", accountId);
        MapUtils.putValue(thisMap, "signupId", signupId);
        MapUtils.putValue(thisMap, "transactionId", transactionId);
        if (userAddress != null) {
            thisMap.put("userAddress", userAddress.toString());
        }
        if (transactionAddresses != null) {
            thisMap.put("transactionAddresses", transactionAddresses.toString());
        }
        if (properties != null) {
            thisMap.put("properties", properties.toString());
        }
        return thisMap.toString();
    }

    /**
     * Returns Object's default class-name-and-hash text; use toLogString for field values.
     */
    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    /**
     * Null-safe comparison of all seven fields: two nulls match, a null and a non-null do not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TransactionContext that = (TransactionContext) o;
        if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null)
            return false;
        if (signupId != null ? !signupId.equals(that.signupId) : that.signupId != null)
            return false;
        if (installId != null ? !installId.equals(that.installId) : that.installId != null)
            return false;
        if (transactionId != null ? !transactionId.equals(that.transactionId) : that.transactionId != null)
            return false;
        if (userAddress != null ? !userAddress.equals(that.userAddress) : that.userAddress != null)
            return false;
        if (transactionAddresses != null ? !transactionAddresses.equals(that.transactionAddresses) : that.transactionAddresses != null)
            return false;
        return properties != null ? properties.equals(that.properties) : that.properties == null;
    }

    /**
     * Combines the same seven fields as equals, with 0 for each null, so equal objects get equal
     * hash codes.
     */
    @Override
    public int hashCode() {
        int result = accountId != null ? accountId.hashCode() : 0;
        result = 31 * result + (signupId != null ? signupId.hashCode() : 0);
        result = 31 * result + (installId != null ? installId.hashCode() : 0);
        result = 31 * result + (transactionId != null ? transactionId.hashCode() : 0);
        result = 31 * result + (userAddress != null ? userAddress.hashCode() : 0);
        result = 31 * result + (transactionAddresses != null ? transactionAddresses.hashCode() : 0);
        result = 31 * result + (properties != null ? properties.hashCode() : 0);
        return result;
    }
}

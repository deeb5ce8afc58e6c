/*
 * Contract for recording transactions: a named event with an optional transaction id and
 * properties, and address events given either one Android Address or a set of TransactionAddress
 * values.
 */
package com.alvotia.core;

import android.location.Address;

import androidx.annotation.NonNull;

import com.alvotia.EventProperties;
import com.alvotia.TransactionAddress;

import java.util.Set;

public interface TransactionTracker {
    void trackAddress(String addressEventName, Address address, EventProperties properties);
    void trackEvent(@NonNull String eventName, String transactionId, EventProperties transactionData);
    void trackAddresses(String addressEventName, Set<TransactionAddress> addresses, EventProperties properties);
}

/*
 * Wraps a required string key and an optional Bundle as one Event value. Equality and hashing are
 * built from both parts, so two instances with equal keys and equal bundles behave as the same map
 * key or set member.
 */
package com.alvotia.core;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class BundleKey implements Event {

    @NonNull
    private final String key;
    private final Bundle bundle;

    public BundleKey(@NonNull String key, Bundle bundle) {
        this.key = key;
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BundleKey hashablePair = (BundleKey) o;

        if (!key.equals(hashablePair.key)) {
            return false;
        }
        // A null bundle matches only another null bundle; otherwise the comparison goes to
        // Bundle.equals.
        return (bundle != null) ? bundle.equals(hashablePair.bundle) : hashablePair.bundle == null;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination: for key "a" (hash 97) and a null bundle, the result
        // is 31 * 97 + 0 = 3007.
        int result = key.hashCode();
        result = 31 * result + (bundle != null ? bundle.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Gives Object's default class-and-hash text, not the key or bundle contents.
        return super.toString();
    }
}

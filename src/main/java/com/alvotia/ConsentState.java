/*
 * Immutable pair of a consent type and its status, compared by value on both strings. checkConsent
 * combines isGiven over a set of these.
 */
package com.alvotia;

import androidx.annotation.NonNull;

import java.util.Objects;

/** The consent status of one consent type ("given_explicit", "given_by_terms", "denied" or "undefined"). */
public class ConsentState {
    private final String type;
    private final String status;

    public ConsentState(@NonNull String type, @NonNull String status) {
        this.type = type;
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Only "given_explicit" and "given_by_terms" count as given. "denied", "undefined" or any
     * other status gives false.
     */
    public boolean isGiven() {
        return "given_explicit".equals(status) || "given_by_terms".equals(status);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConsentState that = (ConsentState) o;
        // Both fields are dereferenced directly, relying on the constructor's non-null contract.
        return type.equals(that.type) && status.equals(that.status);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, status);
    }

    @NonNull
    @Override
    public String toString() {
        return type + "=" + status;
    }
}

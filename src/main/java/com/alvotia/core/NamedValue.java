/*
 * Event that pairs a name with an SdkConfig value. equals and hashCode compare both fields, accept
 * nulls, and count two nulls as equal.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class NamedValue implements Event {
    private String name;
    private SdkConfig value;

    public NamedValue(String name, SdkConfig value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public SdkConfig getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NamedValue that = (NamedValue) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default class-and-hash text rather than the name or value.
        return super.toString();
    }
}

/*
 * A Plugin that carries a name and a map of string entries. Equality and hashing are based on the
 * name and the map contents.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Map;

public class NamedValues implements Plugin {
    private Map<String, String> values;
    private String name;

    public NamedValues(final String name, final Map<String, String> entities) {
        this.name = name;
        // Kept by reference, not copied, so later changes the caller makes to the map show through
        // getValues and change equals and hashCode.
        values = entities;
    }

    public Map<String, String> getValues() {
        return values;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NamedValues namedValues = (NamedValues) o;
        // Null-safe name check: both names null counts as a match.
        if (name != null ? !name.equals(namedValues.name) : namedValues.name != null) {
            return false;
        }
        if (values != null) {
            return values.equals(namedValues.values);
        }
        if (namedValues.values == null) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int valuesHash = 0;
        // The result is 31 times the name hash plus the map hash, with 0 for any null part.
        int nameHash = (name != null ? name.hashCode() : 0) * 31;
        if (values != null) {
            valuesHash = values.hashCode();
        }
        return nameHash + valuesHash;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's identity form, not the name or the entries.
        return super.toString();
    }
}

/*
 * Wraps one string as an Event whose equality and hash follow that string, with null equal only to
 * null, so it works as a map or set key; toString keeps Object's default form.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class StringKey implements Event {

    private String value;

    public StringKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StringKey stringKey = (StringKey) o;

        return value != null ? value.equals(stringKey.value) : stringKey.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}

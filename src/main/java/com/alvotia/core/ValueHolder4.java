/*
 * Wraps a single EventContext that may be null, with equality and hash delegated to it. Two
 * holders of null are equal, and a null value hashes to 0, so holders behave consistently as map
 * keys or set members. toString keeps Object's default form.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ValueHolder4 implements Plugin {

    private EventContext value;

    public ValueHolder4(EventContext value) {
        this.value = value;
    }

    public EventContext getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ValueHolder4 that = (ValueHolder4) o;

        return value != null ? value.equals(that.value) : that.value == null;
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

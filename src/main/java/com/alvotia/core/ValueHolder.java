/*
 * Wraps a single CallbackHolder<EventBatch4> as a Plugin, created through of(), with equality and
 * hash code delegated to the wrapped value.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ValueHolder implements Plugin {

    private CallbackHolder<EventBatch4> value;

    private ValueHolder(CallbackHolder<EventBatch4> event) {
        this.value = event;
    }

    public static ValueHolder of(CallbackHolder<EventBatch4> event) {
        return new ValueHolder(event);
    }

    public CallbackHolder<EventBatch4> getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ValueHolder holder = (ValueHolder) o;

        // Two holders are equal when both wrap null or their values are equal, and a null value
        // hashes to 0, which keeps equals and hashCode consistent.
        return value != null ? value.equals(holder.value) : holder.value == null;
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

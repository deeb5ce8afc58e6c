package com.alvotia.core;

public class ValueHolder2 implements Plugin {

    private CallbackHolder<Payload2> value;

    private ValueHolder2(CallbackHolder<Payload2> value) {
        this.value = value;
    }

    public static ValueHolder2 of(CallbackHolder<Payload2> value) {
        return new ValueHolder2(value);
    }

    public CallbackHolder<Payload2> getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ValueHolder2 that = (ValueHolder2) o;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }
}

/*
 * A mutable box for one value of type T, holding null when built with no argument or after clear.
 */
package com.alvotia.core;

public class ValueHolder5<T> {

    private T value;

    public ValueHolder5() {

    }

    public ValueHolder5(T value) {
        this.value = value;
    }

    public void clear() {
        value = null;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}

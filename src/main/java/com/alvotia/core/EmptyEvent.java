package com.alvotia.core;

/**
 * An event that carries no data: it is reported with the common fields only.
 */
public class EmptyEvent implements Plugin {

    @Override
    public boolean equals(Object o) {
        return o != null && getClass() == o.getClass();
    }

    @Override
    public int hashCode() {
        return EmptyEvent.class.hashCode();
    }
}

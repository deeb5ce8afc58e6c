package com.alvotia.core;

/** Posted when the stored remote settings changed, so that configurations are rebuilt from them. */
public class ConfigEvent implements Event {
    @Override
    public boolean equals(Object o) {
        return o != null && getClass() == o.getClass();
    }

    @Override
    public int hashCode() {
        return ConfigEvent.class.hashCode();
    }

    @Override
    public String toString() {
        return "ConfigEvent";
    }
}

package com.alvotia.core;

/** Keeps the last known enabled state of a feature. */
public interface Store {
    Boolean getEnabled();

    void setEnabled(Boolean enabled);
}

package com.alvotia.core;

/** A feature switch with a local value, a remote override and a default. */
public interface Toggle {
    void setDefaultEnabled(boolean defaultEnabled);

    boolean isLocalEnabled();

    void setRemoteOverride(boolean remoteOverride);

    boolean isDefaultEnabled();

    boolean isEnabled();

    String getStatusReason();

    Boolean getRemoteOverride();

    boolean resolveEnabled();
}

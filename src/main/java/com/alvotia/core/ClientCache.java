package com.alvotia.core;

import androidx.annotation.NonNull;

/**
 * The stored session of the SDK's user: its id and credentials.
 */
public interface ClientCache {
    AuthSession getSession();

    void refresh();

    void setCredentials(@NonNull AddressInfo credentials);

    void setSessionId(@NonNull String sessionId);

    void clearCredentials();

    void clearSessionId();
}

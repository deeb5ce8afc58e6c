/*
 * Implements ClientCache on top of a SettingsStore2, keeping a session id string and a credentials
 * map under two storage keys and reading them back together as an AuthSession. Each setter or
 * clear reads the session before and after its write and posts a SessionChangedEvent on the
 * EventBus only when the two differ by AuthSession.equals. refresh runs the REFRESH action on the
 * ClientComponent only when the gate allows it.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

public class SessionStateManager implements ClientCache {
    private final EventBus dispatcher;
    private final SettingsStore2 storage;
    private final ClientComponent gate;

    public SessionStateManager(EventBus dispatcher, SettingsStore2 storage,
                               ClientComponent gate) {
        this.dispatcher = dispatcher;
        this.storage = storage;
        this.gate = gate;
    }

    /**
     * Returns null when the value is missing or not a String, so a wrong type reads as no session
     * id.
     */
    private String readString(HashMap<String, Serializable> blob) {
        return (blob.get(StringConstants2.EMPTY_A) instanceof String) ?
                (String) blob.get(StringConstants2.EMPTY_A) : null;
    }

    /**
     * Any failure in the unchecked cast or the conversion drops the credentials entry from the
     * blob returned by getMap and yields null instead of throwing.
     */
    private AddressInfo readState(HashMap<String, Serializable> blob) {
        try {
            HashMap<String, Serializable> safeMap =
                    (HashMap<String, Serializable>) blob.get(StringConstants2.EMPTY_B);
            return new AddressInfo2(safeMap).toAddressInfo();
        } catch (Exception error) {
            blob.remove(StringConstants2.EMPTY_B);
            return null;
        }
    }

    private void notifyIfChanged(AuthSession current, AuthSession updated) {
        // Posts when exactly one side is null, or when both are set and not equal; two nulls post
        // nothing.
        if (updated != null ? !updated.equals(current) : current != null) {
            dispatcher.post(new SessionChangedEvent(updated));
        }
    }

    private void refreshIfEnabled() {
        if (gate.isAllowed(ActionNames.REFRESH.getName())) {
            gate.perform(ActionNames.REFRESH.getName());
        }
    }

    @Override
    public AuthSession getSession() {
        HashMap<String, Serializable> blob = storage.getMap(
                new String[]{StringConstants2.EMPTY_A, StringConstants2.EMPTY_B});

        return new AuthSession.Builder()
                .setSessionId(readString(blob))
                .setCredentials(readState(blob))
                .build();
    }

    @Override
    public void refresh() {
        refreshIfEnabled();
    }

    @Override
    public void setCredentials(@NonNull AddressInfo credentials) {
        AuthSession current = getSession();

        // Stored in the toSafeMap form that readState converts back through AddressInfo2.
        storage.putMap(StringConstants2.EMPTY_B, new AddressInfo2(credentials).toSafeMap());

        notifyIfChanged(current, getSession());
    }

    @Override
    public void setSessionId(@NonNull String sessionId) {
        AuthSession current = getSession();
        storage.putString(StringConstants2.EMPTY_A, sessionId);
        notifyIfChanged(current, getSession());
    }

    @Override
    public void clearCredentials() {
        AuthSession current = getSession();
        storage.remove(StringConstants2.EMPTY_B);
        notifyIfChanged(current, getSession());
    }

    @Override
    public void clearSessionId() {
        AuthSession current = getSession();
        storage.remove(StringConstants2.EMPTY_A);
        notifyIfChanged(current, getSession());
    }
}

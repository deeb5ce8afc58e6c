/*
 * Immutable value that pairs an integer connection state code with a verified flag, and compares
 * and hashes on both fields.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConnectionState {
    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_DISCONNECTED = -1;
    public static final int STATE_CONNECTED = 1;
    /**
     * StateType has source retention, so it only marks int parameters for tooling and is not in
     * the class file; the constructor accepts any int without checking it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StateType { }

    private final int state;
    private final boolean verified;

    public ConnectionState(@StateType int state, boolean verified) {
        this.state = state;
        this.verified = verified;
    }

    /**
     * Every code except STATE_DISCONNECTED counts as having a state, STATE_UNKNOWN included, while
     * isConnected accepts only STATE_CONNECTED.
     */
    public boolean hasState() {
        return this.state != STATE_DISCONNECTED;
    }

    public int getState() {
        return state;
    }

    public boolean isVerified() {
        return verified;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConnectionState that = (ConnectionState) o;

        return state == that.state && verified == that.verified;

    }

    @Override
    public int hashCode() {
        // Example: state 1 with verified true gives 31 * 1 + 1 = 32, and state -1 with verified
        // false gives -31.
        int result = state;
        result = 31 * result + (verified ? 1 : 0);
        return result;
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }
}

package com.alvotia.core;

import androidx.annotation.NonNull;

public class AuthState implements Plugin {

    private long expiresAt;
    private String token;
    private boolean enabled;

    public static class Builder {

        private long expiresAt;
        private String token;
        private boolean enabled;

        public Builder setExpiresAt(long expiresAt) {
            this.expiresAt = expiresAt;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AuthState build() {
            return new AuthState(this);
        }

        public static long readExpiresAt(Builder builder) {
            return builder.expiresAt;
        }

        public static String readToken(Builder builder) {
            return builder.token;
        }

        public static boolean readEnabled(Builder builder) {
            return builder.enabled;
        }
    }

    private AuthState(Builder builder) {
        expiresAt = Builder.readExpiresAt(builder);
        enabled = Builder.readEnabled(builder);
        token = Builder.readToken(builder);
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public String getToken() {
        return token;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AuthState authState = (AuthState) o;

        if (expiresAt != authState.expiresAt) return false;
        if (enabled != authState.enabled) return false;
        return token != null ? token.equals(authState.token) : authState.token == null;
    }

    @Override public int hashCode() {
        int result = (int) (expiresAt ^ (expiresAt >>> 32));
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }

    @NonNull @Override public String toString() {
        return super.toString();
    }
}

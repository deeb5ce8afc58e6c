package com.alvotia.core;

import androidx.annotation.NonNull;

public final class AuthSession {

    private final String sessionId;
    private final AddressInfo credentials;

    private AuthSession(Builder builder) {
        sessionId = builder.sessionId;
        credentials = builder.credentials;
    }

    public AddressInfo getCredentials() {
        return credentials;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && AuthSession.class == obj.getClass()) {
            AuthSession other = (AuthSession) obj;
            if (sessionId != null) {
                if (!sessionId.equals(other.sessionId)) {
                    return false;
                }
            } else if (other.sessionId != null) {
                return false;
            }

            if (credentials != null) {
                return credentials.equals(other.credentials);
            } else {
                return other.credentials == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = sessionId != null ? sessionId.hashCode() : 0;
        return 31 * result + (credentials != null ? credentials.hashCode() : 0);
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public static class Builder {
        private String sessionId;
        private AddressInfo credentials;

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setCredentials(AddressInfo credentials) {
            this.credentials = credentials;
            return this;
        }

        public AuthSession build() {
            return new AuthSession(this);
        }

        public static String getSessionId(Builder builder) {
            return builder.sessionId;
        }

        public static AddressInfo getCredentials(Builder builder) {
            return builder.credentials;
        }
    }
}

package com.alvotia.core;

public class SessionInfo {
    private final String sessionToken;
    private final Integer attempts;
    private final TransactionContext deviceInfo;
    private final String accountKey;

    private SessionInfo(Builder builder) {
        sessionToken = builder.sessionToken;
        attempts = builder.attempts;
        deviceInfo = builder.deviceInfo;
        accountKey = builder.accountKey;
    }

    public TransactionContext getDeviceInfo() {
        return deviceInfo;
    }

    public String getAccountKey() {
        return accountKey;
    }

    // Like equals, but ignores the session token.
    public boolean matches(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        SessionInfo that = (SessionInfo) obj;

        if (attempts != null ? !attempts.equals(that.attempts) : that.attempts != null)
            return false;
        if (deviceInfo != null ? !deviceInfo.equals(that.deviceInfo) : that.deviceInfo != null)
            return false;

        return accountKey != null ? accountKey.equals(that.accountKey) : that.accountKey == null;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        SessionInfo that = (SessionInfo) obj;

        if (sessionToken != null ? !sessionToken.equals(that.sessionToken) : that.sessionToken != null)
            return false;
        if (attempts != null ? !attempts.equals(that.attempts) : that.attempts != null)
            return false;
        if (deviceInfo != null ? !deviceInfo.equals(that.deviceInfo) : that.deviceInfo != null)
            return false;

        return accountKey != null ? accountKey.equals(that.accountKey) : that.accountKey == null;
    }

    @Override
    public int hashCode() {
        int result = sessionToken != null ? sessionToken.hashCode() : 0;
        result = 31 * result + (attempts != null ? attempts.hashCode() : 0);
        result = 31 * result + (deviceInfo != null ? deviceInfo.hashCode() : 0);
        result = 31 * result + (accountKey != null ? accountKey.hashCode() : 0);
        return result;
    }

    public Integer getAttempts() {
        return attempts;
    }

    public Builder toBuilder() {
        return new Builder()
                .setSessionToken(sessionToken)
                .setAttempts(attempts)
                .setDeviceInfo(deviceInfo)
                .setAccountKey(accountKey);
    }

    public static class Builder {
        private String sessionToken;
        private Integer attempts;
        private TransactionContext deviceInfo;
        private String accountKey;

        public Builder setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public Builder setDeviceInfo(TransactionContext deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public Builder setAttempts(Integer attempts) {
            this.attempts = attempts;
            return this;
        }

        public Builder setAccountKey(String accountKey) {
            this.accountKey = accountKey;
            return this;
        }

        public SessionInfo build() {
            return new SessionInfo(this);
        }

        public static Integer getAttempts(Builder builder) {
            return builder.attempts;
        }

        public static String getSessionToken(Builder builder) {
            return builder.sessionToken;
        }

        public static TransactionContext getDeviceInfo(Builder builder) {
            return builder.deviceInfo;
        }

        public static String getAccountKey(Builder builder) {
            return builder.accountKey;
        }
    }
}

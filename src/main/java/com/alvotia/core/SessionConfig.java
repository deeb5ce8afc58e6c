/*
 * Immutable configuration event holding a session info, a callback holder and three flags
 * (useCache, debug, verbose), created only through the nested Builder. toBuilder copies all five
 * fields back into a new Builder, so a modified copy comes from toBuilder, a setter and build.
 * equals and hashCode both cover all five fields, so configs built from equal inputs compare equal
 * and hash alike.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class SessionConfig implements Event {

    private final CallbackHolder<SessionInfoHolder> wrappers;

    private final boolean debug;

    /**
     * Marked non-null, and equals and hashCode dereference it without a check, so build() must
     * have received a session info beforehand.
     */
    @NonNull
    private final SessionInfo2 sessionInfo;

    private final boolean useCache;

    private final boolean verbose;

    /**
     * Fields are copied when build() runs, so later setter calls on the same Builder do not change
     * an existing config.
     */
    private SessionConfig(Builder builder) {
        this.wrappers = builder.wrappers;
        this.sessionInfo = builder.sessionInfo;
        this.useCache = builder.useCache;
        this.debug = builder.debug;
        this.verbose = builder.verbose;
    }

    public CallbackHolder<SessionInfoHolder> getWrappers() {
        return wrappers;
    }

    @NonNull
    public SessionInfo2 getSessionInfo() {
        return sessionInfo;
    }

    public boolean getVerbose() {
        return verbose;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means an instance of a subclass never equals a plain SessionConfig.
        if (o == null || getClass() != o.getClass()) return false;

        SessionConfig that = (SessionConfig) o;

        if (useCache != that.useCache) return false;
        if (debug != that.debug) return false;
        if (verbose != that.verbose) return false;
        // wrappers may be null, and two configs with null wrappers are equal on that field.
        if (wrappers != null ? !wrappers.equals(that.wrappers) : that.wrappers != null)
            return false;
        return sessionInfo.equals(that.sessionInfo);
    }

    @Override
    public int hashCode() {
        int result = wrappers != null ? wrappers.hashCode() : 0;
        // Hashes fields in the order wrappers, sessionInfo, useCache, debug, verbose. With null
        // wrappers and all flags false the result is 29791 times the session info's hash, since
        // each step multiplies by 31.
        result = 31 * result + sessionInfo.hashCode();
        result = 31 * result + (useCache ? 1 : 0);
        result = 31 * result + (debug ? 1 : 0);
        result = 31 * result + (verbose ? 1 : 0);
        return result;
    }

    public boolean getDebug() {
        return debug;
    }

    public Builder toBuilder() {
        return new Builder()
                .setWrappers(this.wrappers)
                .setSessionInfo(this.sessionInfo)
                .setUseCache(this.useCache)
                .setDebug(this.debug)
                .setVerbose(this.verbose);
    }

    @NonNull
    @Override
    public String toString() {
        // Falls back to Object's class-name-and-hash form and shows none of the fields.
        return super.toString();
    }

    public boolean getUseCache() {
        return useCache;
    }

    /**
     * A new Builder starts with null references and all flags false; build() does no validation.
     */
    public static class Builder {

        private CallbackHolder<SessionInfoHolder> wrappers;

        private SessionInfo2 sessionInfo;

        private boolean useCache;

        private boolean debug;

        private boolean verbose;

        public Builder() {
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setSessionInfo(SessionInfo2 sessionInfo) {
            this.sessionInfo = sessionInfo;
            return this;
        }

        public Builder setWrappers(CallbackHolder<SessionInfoHolder> wrappers) {
            this.wrappers = wrappers;
            return this;
        }

        public Builder setVerbose(boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        public SessionConfig build() {
            return new SessionConfig(this);
        }

        public Builder setUseCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }
    }
}

/*
 * An immutable value built only through the nested Builder, whose type, installTime and error are
 * copied once by the private constructor. create() returns a state with every field null.
 * failure() sets the type to "error" together with the throwable. getTrigger returns the stored
 * type string unchanged.
 */
package com.alvotia.core;

/** The outcome of InstallTracker.refresh(): how the app came to be installed, or the error met. */
public class InstallState implements InstallInfo {
    private final String type;
    /**
     * A boxed Long, so it stays null when the builder was never given an install time.
     */
    private final Long installTime;
    private final Throwable error;

    private InstallState(Builder builder) {
        this.type = builder.type;
        this.installTime = builder.installTime;
        this.error = builder.error;
    }

    /** No install change to report (not checked yet, or already recorded). */
    public static InstallState create() {
        return new Builder().build();
    }

    public static InstallState failure(Throwable error) {
        Builder builder = new Builder().type("error");
        // Assigned directly because the Builder has no setter for the error.
        builder.error = error;
        return builder.build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String getTrigger() {
        return type;
    }

    @Override
    public Throwable getError() {
        return error;
    }

    public Long getInstallTime() {
        return installTime;
    }

    public static class Builder {
        private String type;
        private Long installTime;
        private Long previousInstallTime;
        private String storedValue;
        private Throwable error;

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder installTime(Long installTime) {
            this.installTime = installTime;
            return this;
        }

        public Builder previousInstallTime(Long previousInstallTime) {
            this.previousInstallTime = previousInstallTime;
            return this;
        }

        public Builder storedValue(String storedValue) {
            this.storedValue = storedValue;
            return this;
        }

        public InstallState build() {
            return new InstallState(this);
        }
    }
}

package com.alvotia.core;

/**
 * Location signals of a session: the fix, the network it was taken on, whether the app was active
 * and whether the fix is verified.
 */
public class LocationData implements LocationDetail {
    private final ContextData contextData;
    private final NetworkInfoSnapshot networkInfo;
    private final boolean active;
    private final Boolean verified;

    private LocationData(Builder builder) {
        this.contextData = builder.contextData;
        this.networkInfo = builder.networkInfo;
        this.active = builder.active;
        this.verified = builder.verified;
    }

    @Override
    public ContextData getContextData() { return contextData; }

    @Override
    public ContextData getCoordinates() { return contextData; }

    /** A fix is mock when it is not verified. */
    @Override
    public boolean isMock() { return verified != null && !verified; }

    public NetworkInfoSnapshot getNetworkInfo() { return networkInfo; }

    public boolean isActive() { return active; }

    public Boolean isVerified() { return verified; }

    public static class Builder {
        private ContextData contextData;
        private NetworkInfoSnapshot networkInfo;
        private boolean active;
        private Boolean verified;

        public Builder setContextData(ContextData contextData) { this.contextData = contextData; return this; }
        public Builder setNetworkInfo(NetworkInfoSnapshot networkInfo) { this.networkInfo = networkInfo; return this; }
        public Builder setActive(boolean active) { this.active = active; return this; }
        public Builder setVerified(Boolean verified) { this.verified = verified; return this; }

        public LocationData build() { return new LocationData(this); }
    }
}

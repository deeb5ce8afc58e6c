/*
 * Immutable holder of a network's type, status and subtype name, created only through its Builder;
 * getType, getState and getSsid return connectionType, connectionStatus and subtypeName
 * respectively.
 */
package com.alvotia.core;

/**
 * The active network: type (1 unknown, 2 Wi-Fi, 3 cellular, 4 Bluetooth), status (5 other,
 * 6 connected, 7 disconnected) and subtype name.
 */
public class NetworkInfoSnapshot {
    private final int connectionType;
    private final int connectionStatus;
    private final String subtypeName;

    private NetworkInfoSnapshot(Builder builder) {
        this.connectionType = builder.connectionType;
        this.connectionStatus = builder.connectionStatus;
        this.subtypeName = builder.subtypeName;
    }

    public int getType() { return connectionType; }

    public int getState() { return connectionStatus; }

    public String getSsid() { return subtypeName; }

    /**
     * Setters that are not called leave type and status at 0 and the name null; build copies the
     * current values, so one Builder can produce several snapshots.
     */
    public static class Builder {
        private int connectionType;
        private int connectionStatus;
        private String subtypeName;

        public Builder setConnectionType(int connectionType) { this.connectionType = connectionType; return this; }
        public Builder setConnectionStatus(int connectionStatus) { this.connectionStatus = connectionStatus; return this; }
        public Builder setSubtypeName(String subtypeName) { this.subtypeName = subtypeName; return this; }

        public NetworkInfoSnapshot build() { return new NetworkInfoSnapshot(this); }
    }
}

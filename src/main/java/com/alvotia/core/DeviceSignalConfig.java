package com.alvotia.core;

import androidx.annotation.NonNull;

public class DeviceSignalConfig {
    public static int defaultMaxRetries = 20;

    private final boolean wifiEnabled;
    private final boolean bluetoothEnabled;
    private final boolean cellEnabled;
    private final boolean sensorsEnabled;
    private final boolean locationEnabled;
    private final boolean networkEnabled;
    private final boolean appListEnabled;
    private final boolean batteryEnabled;
    private final boolean callLogEnabled;
    private final boolean contactsEnabled;
    private final boolean smsEnabled;
    private final boolean storageEnabled;
    private final boolean cameraEnabled;
    private final boolean micEnabled;
    private final boolean accessibilityEnabled;
    private final int maxRetries;
    private final boolean vpnEnabled;
    private final boolean clipboardEnabled;
    private final boolean screenEnabled;

    public DeviceSignalConfig(Builder builder) {
        wifiEnabled = builder.wifiEnabled;
        bluetoothEnabled = builder.bluetoothEnabled;
        cellEnabled = builder.cellEnabled;
        sensorsEnabled = builder.sensorsEnabled;
        locationEnabled = builder.locationEnabled;
        networkEnabled = builder.networkEnabled;
        appListEnabled = builder.appListEnabled;
        batteryEnabled = builder.batteryEnabled;
        callLogEnabled = builder.callLogEnabled;
        contactsEnabled = builder.contactsEnabled;
        smsEnabled = builder.smsEnabled;
        storageEnabled = builder.storageEnabled;
        cameraEnabled = builder.cameraEnabled;
        micEnabled = builder.micEnabled;
        accessibilityEnabled = builder.accessibilityEnabled;
        maxRetries = builder.maxRetries != null ? builder.maxRetries : defaultMaxRetries;
        vpnEnabled = builder.vpnEnabled;
        clipboardEnabled = builder.clipboardEnabled;
        screenEnabled = builder.screenEnabled;
    }

    public boolean getClipboardEnabled() {
        return clipboardEnabled;
    }

    public boolean getWifiEnabled() {
        return wifiEnabled;
    }

    public boolean getStorageEnabled() {
        return storageEnabled;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public boolean getBatteryEnabled() {
        return batteryEnabled;
    }

    public boolean getCameraEnabled() {
        return cameraEnabled;
    }

    public boolean getVpnEnabled() {
        return vpnEnabled;
    }

    public boolean getCallLogEnabled() {
        return callLogEnabled;
    }

    public boolean getScreenEnabled() {
        return screenEnabled;
    }

    public boolean getContactsEnabled() {
        return contactsEnabled;
    }

    public boolean getSmsEnabled() {
        return smsEnabled;
    }

    public boolean getLocationEnabled() {
        return locationEnabled;
    }

    public boolean getAccessibilityEnabled() {
        return accessibilityEnabled;
    }

    public boolean getCellEnabled() {
        return cellEnabled;
    }

    public boolean getSensorsEnabled() {
        return sensorsEnabled;
    }

    public boolean getMicEnabled() {
        return micEnabled;
    }

    public boolean getBluetoothEnabled() {
        return bluetoothEnabled;
    }

    public boolean getNetworkEnabled() {
        return networkEnabled;
    }

    public boolean getAppListEnabled() {
        return appListEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        DeviceSignalConfig that = (DeviceSignalConfig) o;

        if (wifiEnabled != that.wifiEnabled)
            return false;

        if (bluetoothEnabled != that.bluetoothEnabled)
            return false;

        if (cellEnabled != that.cellEnabled)
            return false;

        if (sensorsEnabled != that.sensorsEnabled)
            return false;

        if (locationEnabled != that.locationEnabled)
            return false;

        if (networkEnabled != that.networkEnabled)
            return false;

        if (appListEnabled != that.appListEnabled)
            return false;

        if (batteryEnabled != that.batteryEnabled)
            return false;

        if (callLogEnabled != that.callLogEnabled)
            return false;

        if (contactsEnabled != that.contactsEnabled)
            return false;

        if (smsEnabled != that.smsEnabled)
            return false;

        if (storageEnabled != that.storageEnabled)
            return false;

        if (cameraEnabled != that.cameraEnabled)
            return false;

        if (micEnabled != that.micEnabled)
            return false;

        if (accessibilityEnabled != that.accessibilityEnabled)
            return false;

        if (maxRetries != that.maxRetries)
            return false;

        if (vpnEnabled != that.vpnEnabled)
            return false;

        if (clipboardEnabled != that.clipboardEnabled)
            return false;

        return screenEnabled == that.screenEnabled;
    }

    @Override
    public int hashCode() {
        int result = (wifiEnabled ? 1 : 0);
        result = 31 * result + (bluetoothEnabled ? 1 : 0);
        result = 31 * result + (cellEnabled ? 1 : 0);
        result = 31 * result + (sensorsEnabled ? 1 : 0);
        result = 31 * result + (locationEnabled ? 1 : 0);
        result = 31 * result + (networkEnabled ? 1 : 0);
        result = 31 * result + (appListEnabled ? 1 : 0);
        result = 31 * result + (batteryEnabled ? 1 : 0);
        result = 31 * result + (callLogEnabled ? 1 : 0);
        result = 31 * result + (contactsEnabled ? 1 : 0);
        result = 31 * result + (smsEnabled ? 1 : 0);
        result = 31 * result + (storageEnabled ? 1 : 0);
        result = 31 * result + (cameraEnabled ? 1 : 0);
        result = 31 * result + (micEnabled ? 1 : 0);
        result = 31 * result + (accessibilityEnabled ? 1 : 0);
        result = 31 * result + maxRetries;
        result = 31 * result + (vpnEnabled ? 1 : 0);
        result = 31 * result + (clipboardEnabled ? 1 : 0);
        result = 31 * result + (screenEnabled ? 1 : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public static class Builder {
        private boolean wifiEnabled;
        private boolean bluetoothEnabled;
        private boolean cellEnabled;
        private boolean sensorsEnabled;
        private boolean locationEnabled;
        private boolean networkEnabled;
        private boolean appListEnabled;
        private boolean batteryEnabled;
        private boolean callLogEnabled;
        private boolean contactsEnabled;
        private boolean smsEnabled;
        private boolean storageEnabled;
        private boolean cameraEnabled;
        private boolean micEnabled;
        private boolean accessibilityEnabled;
        private Integer maxRetries;
        private boolean vpnEnabled;
        private boolean clipboardEnabled;
        private boolean screenEnabled;

        public Builder setMicEnabled(boolean enabled) {
            this.micEnabled = enabled;
            return this;
        }

        public Builder setVpnEnabled(boolean enabled) {
            this.vpnEnabled = enabled;
            return this;
        }

        public Builder setCallLogEnabled(boolean enabled) {
            this.callLogEnabled = enabled;
            return this;
        }

        public Builder setMaxRetries(Integer retries) {
            maxRetries = retries;
            return this;
        }

        public Builder setWifiEnabled(boolean enabled) {
            this.wifiEnabled = enabled;
            return this;
        }

        public Builder setContactsEnabled(boolean enabled) {
            this.contactsEnabled = enabled;
            return this;
        }

        public Builder setClipboardEnabled(boolean enabled) {
            this.clipboardEnabled = enabled;
            return this;
        }

        public Builder setAccessibilityEnabled(boolean enabled) {
            this.accessibilityEnabled = enabled;
            return this;
        }

        public Builder setCameraEnabled(boolean enabled) {
            this.cameraEnabled = enabled;
            return this;
        }

        public Builder setBatteryEnabled(boolean enabled) {
            batteryEnabled = enabled;
            return this;
        }

        public Builder setSmsEnabled(boolean enabled) {
            smsEnabled = enabled;
            return this;
        }

        public Builder setStorageEnabled(boolean enabled) {
            storageEnabled = enabled;
            return this;
        }

        public Builder setNetworkEnabled(boolean enabled) {
            networkEnabled = enabled;
            return this;
        }

        public Builder setBluetoothEnabled(boolean enabled) {
            bluetoothEnabled = enabled;
            return this;
        }

        public Builder setSensorsEnabled(boolean enabled) {
            sensorsEnabled = enabled;
            return this;
        }

        public Builder setLocationEnabled(boolean enabled) {
            locationEnabled = enabled;
            return this;
        }

        public Builder setCellEnabled(boolean enabled) {
            cellEnabled = enabled;
            return this;
        }

        public Builder setAppListEnabled(boolean enabled) {
            appListEnabled = enabled;
            return this;
        }

        public Builder setScreenEnabled(boolean enabled) {
            screenEnabled = enabled;
            return this;
        }

        public DeviceSignalConfig build() {
            return new DeviceSignalConfig(this);
        }

        public static Integer getMaxRetries(Builder builder) {
            return builder.maxRetries;
        }

        public static boolean getAppListEnabled(Builder builder) {
            return builder.appListEnabled;
        }

        public static boolean getWifiEnabled(Builder builder) {
            return builder.wifiEnabled;
        }

        public static boolean getLocationEnabled(Builder builder) {
            return builder.locationEnabled;
        }

        public static boolean getBluetoothEnabled(Builder builder) {
            return builder.bluetoothEnabled;
        }

        public static boolean getCellEnabled(Builder builder) {
            return builder.cellEnabled;
        }

        public static boolean getSensorsEnabled(Builder builder) {
            return builder.sensorsEnabled;
        }

        public static boolean getNetworkEnabled(Builder builder) {
            return builder.networkEnabled;
        }

        public static boolean getVpnEnabled(Builder builder) {
            return builder.vpnEnabled;
        }

        public static boolean getBatteryEnabled(Builder builder) {
            return builder.batteryEnabled;
        }

        public static boolean getSmsEnabled(Builder builder) {
            return builder.smsEnabled;
        }

        public static boolean getCallLogEnabled(Builder builder) {
            return builder.callLogEnabled;
        }

        public static boolean getContactsEnabled(Builder builder) {
            return builder.contactsEnabled;
        }

        public static boolean getCameraEnabled(Builder builder) {
            return builder.cameraEnabled;
        }

        public static boolean getMicEnabled(Builder builder) {
            return builder.micEnabled;
        }

        public static boolean getStorageEnabled(Builder builder) {
            return builder.storageEnabled;
        }

        public static boolean getAccessibilityEnabled(Builder builder) {
            return builder.accessibilityEnabled;
        }

        public static boolean getClipboardEnabled(Builder builder) {
            return builder.clipboardEnabled;
        }

        public static boolean getScreenEnabled(Builder builder) {
            return builder.screenEnabled;
        }
    }
}

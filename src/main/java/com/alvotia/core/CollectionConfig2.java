package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Set;

public class CollectionConfig2 {

    private final boolean locationEnabled;
    private final boolean wifiEnabled;
    private final boolean bluetoothEnabled;
    private final boolean sensorsEnabled;
    private final boolean networkEnabled;
    private final boolean callsEnabled;
    private final boolean appsEnabled;
    private final boolean batteryEnabled;
    private final boolean wakeupEnabled;
    private final int batchSize;
    private final Set<String> categories;
    private final String apiKey;
    private final String userAgent;

    private CollectionConfig2(CollectionConfigBuilder builder) {
        this.locationEnabled = builder.getLocationEnabled();
        this.wifiEnabled = builder.getWifiEnabled();
        this.bluetoothEnabled = builder.getBluetoothEnabled();
        this.sensorsEnabled = builder.getSensorsEnabled();
        this.networkEnabled = builder.getNetworkEnabled();
        this.callsEnabled = builder.getCallsEnabled();
        this.appsEnabled = builder.getAppsEnabled();
        this.batteryEnabled = builder.getBatteryEnabled();
        this.wakeupEnabled = builder.getWakeupEnabled();
        this.categories = builder.getCategories();
        this.batchSize = builder.getBatchSize();
        this.apiKey = builder.getApiKey();
        this.userAgent = builder.getUserAgent();
    }

    public String getApiKey() {
        return apiKey;
    }

    public Set<String> getCategories() {
        return categories;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isWifiEnabled() {
        return wifiEnabled;
    }

    public boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }

    public CollectionConfigBuilder toBuilder() {
        return new CollectionConfigBuilder()
                .setLocationEnabled(locationEnabled)
                .setWifiEnabled(wifiEnabled)
                .setBluetoothEnabled(bluetoothEnabled)
                .setSensorsEnabled(sensorsEnabled)
                .setNetworkEnabled(networkEnabled)
                .setCallsEnabled(callsEnabled)
                .setAppsEnabled(appsEnabled)
                .setBatteryEnabled(batteryEnabled)
                .setWakeupEnabled(wakeupEnabled)
                .setCategories(categories)
                .setBatchSize(batchSize)
                .setApiKey(apiKey)
                .setUserAgent(userAgent);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CollectionConfig2 that = (CollectionConfig2) o;

        if (locationEnabled != that.locationEnabled) return false;
        if (wifiEnabled != that.wifiEnabled) return false;
        if (bluetoothEnabled != that.bluetoothEnabled) return false;
        if (sensorsEnabled != that.sensorsEnabled) return false;
        if (networkEnabled != that.networkEnabled) return false;
        if (callsEnabled != that.callsEnabled) return false;
        if (appsEnabled != that.appsEnabled) return false;
        if (batteryEnabled != that.batteryEnabled) return false;
        if (wakeupEnabled != that.wakeupEnabled) return false;
        if (batchSize != that.batchSize) return false;
        if (userAgent != null ? !userAgent.equals(that.userAgent) : that.userAgent != null)
            return false;
        if (categories != null ? !categories.equals(that.categories) : that.categories != null)
            return false;
        return apiKey != null ? apiKey.equals(that.apiKey) : that.apiKey == null;
    }

    public boolean isNetworkEnabled() {
        return networkEnabled;
    }

    @Override
    public int hashCode() {
        int result = userAgent != null ? userAgent.hashCode() : 0;
        result = 31 * result + (locationEnabled ? 1 : 0);
        result = 31 * result + (wifiEnabled ? 1 : 0);
        result = 31 * result + (bluetoothEnabled ? 1 : 0);
        result = 31 * result + (sensorsEnabled ? 1 : 0);
        result = 31 * result + (networkEnabled ? 1 : 0);
        result = 31 * result + (callsEnabled ? 1 : 0);
        result = 31 * result + (appsEnabled ? 1 : 0);
        result = 31 * result + (batteryEnabled ? 1 : 0);
        result = 31 * result + (wakeupEnabled ? 1 : 0);
        result = 31 * result + (categories != null ? categories.hashCode() : 0);
        result = 31 * result + batchSize;
        result = 31 * result + (apiKey != null ? apiKey.hashCode() : 0);
        return result;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public boolean isWakeupEnabled() {
        return wakeupEnabled;
    }

    public boolean isCallsEnabled() {
        return callsEnabled;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public boolean isSensorsEnabled() {
        return sensorsEnabled;
    }

    public boolean isAppsEnabled() {
        return appsEnabled;
    }

    public boolean isBatteryEnabled() {
        return batteryEnabled;
    }

    public static class CollectionConfigBuilder {
        private boolean locationEnabled;
        private boolean wifiEnabled;
        private boolean bluetoothEnabled;
        private boolean sensorsEnabled;
        private boolean networkEnabled;
        private boolean callsEnabled;
        private boolean appsEnabled;
        private boolean batteryEnabled;
        private boolean wakeupEnabled;
        private int batchSize;
        private Set<String> categories;
        private String apiKey;
        private String userAgent;

        private boolean getLocationEnabled() {
            return locationEnabled;
        }

        private boolean getWakeupEnabled() {
            return wakeupEnabled;
        }

        private int getBatchSize() {
            return batchSize;
        }

        private boolean getBatteryEnabled() {
            return batteryEnabled;
        }

        private boolean getWifiEnabled() {
            return wifiEnabled;
        }

        private Set<String> getCategories() {
            return categories;
        }

        private boolean getNetworkEnabled() {
            return networkEnabled;
        }

        private String getApiKey() {
            return apiKey;
        }

        private boolean getBluetoothEnabled() {
            return bluetoothEnabled;
        }

        private boolean getSensorsEnabled() {
            return sensorsEnabled;
        }

        private String getUserAgent() {
            return userAgent;
        }

        private boolean getCallsEnabled() {
            return callsEnabled;
        }

        private boolean getAppsEnabled() {
            return appsEnabled;
        }

        public CollectionConfigBuilder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public CollectionConfigBuilder setWakeupEnabled(boolean wakeupEnabled) {
            this.wakeupEnabled = wakeupEnabled;
            return this;
        }

        public CollectionConfigBuilder setCategories(Set<String> categories) {
            this.categories = categories;
            return this;
        }

        public CollectionConfigBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public CollectionConfigBuilder setSensorsEnabled(boolean sensorsEnabled) {
            this.sensorsEnabled = sensorsEnabled;
            return this;
        }

        public CollectionConfigBuilder setBatchSize(int batchSize) {
            this.batchSize = batchSize;
            return this;
        }

        public CollectionConfigBuilder setCallsEnabled(boolean callsEnabled) {
            this.callsEnabled = callsEnabled;
            return this;
        }

        public CollectionConfigBuilder setBluetoothEnabled(boolean bluetoothEnabled) {
            this.bluetoothEnabled = bluetoothEnabled;
            return this;
        }

        public CollectionConfigBuilder setNetworkEnabled(boolean networkEnabled) {
            this.networkEnabled = networkEnabled;
            return this;
        }

        public CollectionConfigBuilder setBatteryEnabled(boolean batteryEnabled) {
            this.batteryEnabled = batteryEnabled;
            return this;
        }

        public CollectionConfigBuilder setLocationEnabled(boolean locationEnabled) {
            this.locationEnabled = locationEnabled;
            return this;
        }

        public CollectionConfigBuilder setAppsEnabled(boolean appsEnabled) {
            this.appsEnabled = appsEnabled;
            return this;
        }

        public CollectionConfigBuilder setWifiEnabled(boolean wifiEnabled) {
            this.wifiEnabled = wifiEnabled;
            return this;
        }

        public CollectionConfig2 build() {
            return new CollectionConfig2(this);
        }
    }
}

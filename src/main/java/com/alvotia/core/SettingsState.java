package com.alvotia.core;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class SettingsState implements JsonConvertible {

    public int strength;
    public boolean locationEnabled;
    public boolean wifiEnabled;
    public boolean bluetoothEnabled;
    public boolean sensorsEnabled;
    public boolean networkEnabled;
    public boolean callsEnabled;
    public boolean appsEnabled;
    public boolean batteryEnabled;
    public boolean wakeupEnabled;
    public Set<String> categories;
    public int batchSize;
    public String userAgent;
    public String apiKey;


    public SettingsState() {
    }

    public SettingsState(SignalSample envelope) {
        strength = envelope.getStrength();
        CollectionConfig2 sensor = envelope.getSensor();
        userAgent = sensor.getUserAgent();
        locationEnabled = sensor.isLocationEnabled();
        wifiEnabled = sensor.isWifiEnabled();
        bluetoothEnabled = sensor.isBluetoothEnabled();
        sensorsEnabled = sensor.isSensorsEnabled();
        networkEnabled = sensor.isNetworkEnabled();
        callsEnabled = sensor.isCallsEnabled();
        appsEnabled = sensor.isAppsEnabled();
        batteryEnabled = sensor.isBatteryEnabled();
        wakeupEnabled = sensor.isWakeupEnabled();
        categories = sensor.getCategories();
        batchSize = sensor.getBatchSize();
        apiKey = sensor.getApiKey();
    }

    public SettingsState(JSONObject jsonObject) throws JsonParseException {
        this();
        fromJson(jsonObject);
    }

    public static ArrayList<Map<String, Serializable>> toCompactMapList(List<SignalSample> configs) {
        if (configs != null && !configs.isEmpty()) {
            ArrayList<Map<String, Serializable>> configList = new ArrayList<>();
            for (SignalSample config : configs) {
                configList.add(toCompactMap(config));
            }
            return configList;
        }
        return null;
    }

    public static Map<String, Serializable> toCompactMap(SignalSample config) {
        Map<String, Serializable> configMap = new HashMap<>();
        if (config != null) {
            CollectionConfig2 sensor = config.getSensor();
            configMap.put(StringConstants.COMPACT_STRENGTH, config.getStrength());
            configMap.put(StringConstants.COMPACT_BATCH_SIZE, sensor.getBatchSize());
            configMap.put(StringConstants.COMPACT_FLAGS, packFlags(sensor));
            try {
                MapHelper.putIfNotNull(
                        configMap,
                        StringConstants.COMPACT_USER_AGENT,
                        sensor.getUserAgent() != null
                                ? CryptoUtil.encryptText(sensor.getUserAgent())
                                : null
                );
            } catch (GeneralSecurityException e) {
            }
            try {
                MapHelper.putIfNotNull(
                        configMap,
                        StringConstants.COMPACT_API_KEY,
                        sensor.getApiKey() != null
                                ? CryptoUtil.encryptText(sensor.getApiKey())
                                : null
                );
            } catch (GeneralSecurityException e) {
            }
            if (sensor.getCategories() != null) {
                configMap.put(StringConstants.COMPACT_CATEGORIES, new ArrayList<>(sensor.getCategories()));
            }
        }
        return configMap;
    }


    // Packs each flag into two bits (see flagBits), in steps of two bits.
    public static long packFlags(CollectionConfig2 sensor) {
        long flags = 0;
        flags |= flagBits(sensor.isLocationEnabled());
        flags |= flagBits(sensor.isWifiEnabled()) << 2;
        flags |= flagBits(sensor.isBluetoothEnabled()) << 4;
        flags |= flagBits(sensor.isSensorsEnabled()) << 6;
        flags |= flagBits(sensor.isNetworkEnabled()) << 8;
        flags |= flagBits(sensor.isCallsEnabled()) << 10;
        flags |= flagBits(sensor.isAppsEnabled()) << 12;
        flags |= flagBits(sensor.isBatteryEnabled()) << 14;
        flags |= flagBits(sensor.isWakeupEnabled()) << 16;
        return flags;
    }

    // 0 = unknown, 1 = false, 3 = true
    private static long flagBits(Boolean value) {
        return value == null ? 0 : (value ? 3L : 1L);
    }

    public static ArrayList<Map<String, Serializable>> toMapList(List<SignalSample> configs) {
        if (configs != null && !configs.isEmpty()) {
            ArrayList<Map<String, Serializable>> configList = new ArrayList<>();
            for (SignalSample config : configs) {
                configList.add(toMap(config));
            }
            return configList;
        }
        return null;
    }

    public static Map<String, Serializable> toMap(SignalSample config) {
        Map<String, Serializable> configMap = new HashMap<>();
        if (config != null) {
            CollectionConfig2 sensor = config.getSensor();
            configMap.put(StringConstants.STRENGTH, config.getStrength());
            configMap.put(StringConstants.LOCATION_ENABLED, sensor.isLocationEnabled());
            configMap.put(StringConstants.WIFI_ENABLED, sensor.isWifiEnabled());
            configMap.put(StringConstants.BLUETOOTH_ENABLED, sensor.isBluetoothEnabled());
            configMap.put(StringConstants.SENSORS_ENABLED, sensor.isSensorsEnabled());
            configMap.put(StringConstants.NETWORK_ENABLED, sensor.isNetworkEnabled());
            configMap.put(StringConstants.CALLS_ENABLED, sensor.isCallsEnabled());
            configMap.put(StringConstants.APPS_ENABLED, sensor.isAppsEnabled());
            configMap.put(StringConstants.BATTERY_ENABLED, sensor.isBatteryEnabled());
            configMap.put(StringConstants.WAKEUP_ENABLED, sensor.isWakeupEnabled());
            configMap.put(StringConstants.BATCH_SIZE, sensor.getBatchSize());
            try {
                MapHelper.putIfNotNull(
                        configMap,
                        StringConstants.USER_AGENT,
                        sensor.getUserAgent() != null ? CryptoUtil.encryptText(sensor.getUserAgent()) : null
                );
            } catch (GeneralSecurityException e) {
            }
            try {
                MapHelper.putIfNotNull(
                        configMap,
                        StringConstants.API_KEY,
                        sensor.getApiKey() != null ? CryptoUtil.encryptText(sensor.getApiKey()) : null
                );
            } catch (GeneralSecurityException e) {
            }
            if (sensor.getCategories() != null) {
                configMap.put(StringConstants.CATEGORIES, new ArrayList<>(sensor.getCategories()));
            }
        }
        return configMap;
    }

    public SignalSample toEnvelope() {
        CollectionConfig2 sensor = new CollectionConfig2.CollectionConfigBuilder()
                .setUserAgent(userAgent)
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
                .build();

        return new SignalSample.SignalSampleBuilder()
                .setStrength(strength)
                .setSensor(sensor)
                .build();
    }

    @Override
    public void fromJson(JSONObject jsonObject) throws JsonParseException {
        PayloadJson3.fromJson(this, jsonObject);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return PayloadJson3.toJson(this);
    }
}

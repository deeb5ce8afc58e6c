/*
 * Holds one immutable snapshot of hardware details, filled through Builder and handed out through
 * getters. The constructor copies each builder field once, so later builder changes leave built
 * instances alone. Any field the builder never set stays null, and callers reading it must allow
 * for that.
 */
package com.alvotia.core;

import java.util.List;

/** Hardware facts of the device (android.os.Build, sensors, /proc/cpuinfo). */
public class DeviceInfo4 {
    /**
     * Stores the list the builder received without copying it, so changes to that list show
     * through getSensors.
     */
    private final List<StringPair> sensors;
    private final String hardware;
    private final String bootloader;
    private final String fingerprint;
    /**
     * The ABI values are kept as single strings rather than lists; their format is set by whoever
     * calls the builder.
     */
    private final String abis32;
    private final String abis64;
    private final String abis;
    private final String model;
    private final String manufacturer;
    private final String device;
    private final String socManufacturer;
    private final String socModel;
    private final String cpuModelName;

    /**
     * Reads every field at construction, so each build call freezes the builder's current values.
     */
    private DeviceInfo4(Builder builder) {
        this.sensors = builder.sensors;
        this.hardware = builder.hardware;
        this.bootloader = builder.bootloader;
        this.fingerprint = builder.fingerprint;
        this.abis32 = builder.abis32;
        this.abis64 = builder.abis64;
        this.abis = builder.abis;
        this.model = builder.model;
        this.manufacturer = builder.manufacturer;
        this.device = builder.device;
        this.socManufacturer = builder.socManufacturer;
        this.socModel = builder.socModel;
        this.cpuModelName = builder.cpuModelName;
    }

    /**
     * Returns the stored list itself, which may be null if the builder never received one.
     */
    public List<StringPair> getSensors() {
        return sensors;
    }

    public String getHardware() {
        return hardware;
    }

    public String getBootloader() {
        return bootloader;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getAbis32() {
        return abis32;
    }

    public String getAbis64() {
        return abis64;
    }

    public String getAbis() {
        return abis;
    }

    public String getModel() {
        return model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getDevice() {
        return device;
    }

    public String getSocManufacturer() {
        return socManufacturer;
    }

    public String getSocModel() {
        return socModel;
    }

    public String getCpuModelName() {
        return cpuModelName;
    }

    /**
     * Every setter returns the builder so calls can chain; no field is required, and setting one
     * twice keeps the last value.
     */
    public static class Builder {
        private List<StringPair> sensors;
        private String hardware;
        private String bootloader;
        private String fingerprint;
        private String abis32;
        private String abis64;
        private String abis;
        private String model;
        private String manufacturer;
        private String device;
        private String socManufacturer;
        private String socModel;
        private String cpuModelName;

        /**
         * The list is kept by reference here and in every DeviceInfo4 built afterwards.
         */
        public Builder setSensors(List<StringPair> sensors) {
            this.sensors = sensors;
            return this;
        }

        public Builder setHardware(String hardware) {
            this.hardware = hardware;
            return this;
        }

        public Builder setBootloader(String bootloader) {
            this.bootloader = bootloader;
            return this;
        }

        public Builder setFingerprint(String fingerprint) {
            this.fingerprint = fingerprint;
            return this;
        }

        public Builder setAbis32(String abis32) {
            this.abis32 = abis32;
            return this;
        }

        public Builder setAbis64(String abis64) {
            this.abis64 = abis64;
            return this;
        }

        public Builder setAbis(String abis) {
            this.abis = abis;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder setDevice(String device) {
            this.device = device;
            return this;
        }

        public Builder setSocManufacturer(String socManufacturer) {
            this.socManufacturer = socManufacturer;
            return this;
        }

        public Builder setSocModel(String socModel) {
            this.socModel = socModel;
            return this;
        }

        public Builder setCpuModelName(String cpuModelName) {
            this.cpuModelName = cpuModelName;
            return this;
        }

        /**
         * Can be called more than once; built instances share the sensors list but hold their own
         * string fields.
         */
        public DeviceInfo4 build() {
            return new DeviceInfo4(this);
        }
    }
}

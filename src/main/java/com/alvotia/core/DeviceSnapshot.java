package com.alvotia.core;

import androidx.annotation.NonNull;

/**
 * An immutable object that contains details of the capturing device.
 */
public class DeviceSnapshot {

    private final String sessionId;
    private final String token;
    private final String manufacturer;
    private final long timestamp;
    private final boolean rooted;
    private final String locale;
    private final String deviceId;
    private final String installId;
    private final String model;
    private final String osVersion;
    private final String appVersion;
    private final String carrier;
    private final String networkType;
    private final String brand;
    private final String buildId;
    private final String packageName;
    private final String platform;
    private final String timezone;
    private final String screenHeight;
    private final long lastUpdated;
    private final String signature;
    private final long elapsedTime;
    private final String userId;
    private final String source;
    private final String sdkVersion;
    private final String hardwareId;
    private final String pixelDensity;
    private final String appUid;
    private final Integer batteryLevel;
    private final String country;
    private final String region;
    private final String language;
    private final Integer screenWidth;

    private DeviceSnapshot(Builder builder) {
        sessionId = Builder.getSessionId(builder);
        deviceId = Builder.getDeviceId(builder);
        installId = Builder.getInstallId(builder);
        userId = Builder.getUserId(builder);
        rooted = Builder.isRooted(builder);
        networkType = Builder.getNetworkType(builder);
        timezone = Builder.getTimezone(builder);
        locale = Builder.getLocale(builder);
        model = Builder.getModel(builder);
        manufacturer = Builder.getManufacturer(builder);
        osVersion = Builder.getOsVersion(builder);
        appVersion = Builder.getAppVersion(builder);
        sdkVersion = Builder.getSdkVersion(builder);
        carrier = Builder.getCarrier(builder);
        brand = Builder.getBrand(builder);
        buildId = Builder.getBuildId(builder);
        packageName = Builder.getPackageName(builder);
        signature = Builder.getSignature(builder);
        source = Builder.getSource(builder);
        platform = Builder.getPlatform(builder);
        language = Builder.getLanguage(builder);
        country = Builder.getCountry(builder);
        region = Builder.getRegion(builder);
        timestamp = Builder.getTimestamp(builder);
        elapsedTime = Builder.getElapsedTime(builder);
        batteryLevel = Builder.getBatteryLevel(builder);
        screenWidth = Builder.getScreenWidth(builder);
        screenHeight = Builder.getScreenHeight(builder);
        pixelDensity = Builder.getPixelDensity(builder);
        appUid = Builder.getAppUid(builder);
        lastUpdated = Builder.getLastUpdated(builder);
        hardwareId = Builder.getHardwareId(builder);
        token = Builder.getToken(builder);
    }

    /**
     * @return the device carrier.
     */
    public String getCarrier() {
        return carrier;
    }

    /**
     * @return the device language.
     */
    public String getLanguage() {
        return language;
    }

    /**
     * @return the locale of the device.
     */
    public String getLocale() {
        return locale;
    }

    /**
     * @return the screen pixel density.
     */
    public String getPixelDensity() {
        return pixelDensity;
    }

    /**
     * @return the network type.
     */
    public String getNetworkType() {
        return networkType;
    }

    /**
     * @return the app version.
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * @return the region.
     */
    public String getRegion() {
        return region;
    }

    /**
     * @return the source.
     */
    public String getSource() {
        return source;
    }

    /**
     * @return the screen height.
     */
    public String getScreenHeight() {
        return screenHeight;
    }

    /**
     * @return the device ID.
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @return the device manufacturer.
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * @return the token.
     */
    public String getToken() {
        return token;
    }

    /**
     * @return the device hardware ID.
     */
    public String getHardwareId() {
        return hardwareId;
    }

    /**
     * @return the user ID.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @return the timezone set to the device.
     */
    public String getTimezone() {
        return timezone;
    }

    /**
     * @return the timestamp of this snapshot.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * @return the device country.
     */
    public String getCountry() {
        return country;
    }

    /**
     * @return the application's package name.
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * @return the device OS version.
     */
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * @return the device model.
     */
    public String getModel() {
        return model;
    }

    /**
     * @return the app UID.
     */
    public String getAppUid() {
        return appUid;
    }

    /**
     * @return the device brand.
     */
    public String getBrand() {
        return brand;
    }

    /**
     * @return the install ID.
     */
    public String getInstallId() {
        return installId;
    }

    /**
     * @return the screen width.
     */
    public Integer getScreenWidth() {
        return screenWidth;
    }

    /**
     * @return the session ID.
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * @return the signature.
     */
    public String getSignature() {
        return signature;
    }

    /**
     * @return the device build ID.
     */
    public String getBuildId() {
        return buildId;
    }

    /**
     * @return the battery level, or null.
     */
    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * @return the SDK version.
     */
    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * @return <code>true</code> if the device has been identified as rooted.
     */
    public boolean isRooted() {
        return rooted;
    }

    /**
     * @return the device platform.
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * @return the last update time.
     */
    public long getLastUpdated() {
        return lastUpdated;
    }

    /**
     * @return the elapsed time.
     */
    public long getElapsedTime() {
        return elapsedTime;
    }


    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceSnapshot that = (DeviceSnapshot) o;

        if (rooted != that.rooted) return false;
        if (timestamp != that.timestamp) return false;
        if (elapsedTime != that.elapsedTime) return false;
        if (lastUpdated != that.lastUpdated) return false;
        if (sessionId != null ? !sessionId.equals(that.sessionId) : that.sessionId != null)
            return false;
        if (deviceId != null ? !deviceId.equals(that.deviceId) : that.deviceId != null) return false;
        if (installId != null ? !installId.equals(that.installId) : that.installId != null)
            return false;
        if (userId != null ? !userId.equals(that.userId) : that.userId != null) return false;
        if (networkType != null ? !networkType.equals(that.networkType) : that.networkType != null)
            return false;
        if (timezone != null ? !timezone.equals(that.timezone) : that.timezone != null)
            return false;
        if (locale != null ? !locale.equals(that.locale) : that.locale != null) return false;
        if (model != null ? !model.equals(that.model) : that.model != null) return false;
        if (manufacturer != null ? !manufacturer.equals(that.manufacturer) : that.manufacturer != null)
            return false;
        if (osVersion != null ? !osVersion.equals(that.osVersion) : that.osVersion != null)
            return false;
        if (appVersion != null ? !appVersion.equals(that.appVersion) : that.appVersion != null)
            return false;
        if (sdkVersion != null ? !sdkVersion.equals(that.sdkVersion) : that.sdkVersion != null)
            return false;
        if (carrier != null ? !carrier.equals(that.carrier) : that.carrier != null) return false;
        if (brand != null ? !brand.equals(that.brand) : that.brand != null) return false;
        if (buildId != null ? !buildId.equals(that.buildId) : that.buildId != null) return false;
        if (packageName != null ? !packageName.equals(that.packageName) : that.packageName != null)
            return false;
        if (signature != null ? !signature.equals(that.signature) : that.signature != null)
            return false;
        if (source != null ? !source.equals(that.source) : that.source != null) return false;
        if (platform != null ? !platform.equals(that.platform) : that.platform != null)
            return false;
        if (language != null ? !language.equals(that.language) : that.language != null)
            return false;
        if (country != null ? !country.equals(that.country) : that.country != null) return false;
        if (region != null ? !region.equals(that.region) : that.region != null) return false;
        if (batteryLevel != null ? !batteryLevel.equals(that.batteryLevel) : that.batteryLevel != null)
            return false;
        if (screenWidth != null ? !screenWidth.equals(that.screenWidth) : that.screenWidth != null)
            return false;
        if (screenHeight != null ? !screenHeight.equals(that.screenHeight) : that.screenHeight != null)
            return false;
        if (pixelDensity != null ? !pixelDensity.equals(that.pixelDensity) : that.pixelDensity != null)
            return false;
        if (appUid != null ? !appUid.equals(that.appUid) : that.appUid != null) return false;
        if (hardwareId != null ? !hardwareId.equals(that.hardwareId) : that.hardwareId != null)
            return false;
        return token != null ? token.equals(that.token) : that.token == null;
    }

    @Override public int hashCode() {
        int result = sessionId != null ? sessionId.hashCode() : 0;
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (installId != null ? installId.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (rooted ? 1 : 0);
        result = 31 * result + (networkType != null ? networkType.hashCode() : 0);
        result = 31 * result + (timezone != null ? timezone.hashCode() : 0);
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (manufacturer != null ? manufacturer.hashCode() : 0);
        result = 31 * result + (osVersion != null ? osVersion.hashCode() : 0);
        result = 31 * result + (appVersion != null ? appVersion.hashCode() : 0);
        result = 31 * result + (sdkVersion != null ? sdkVersion.hashCode() : 0);
        result = 31 * result + (carrier != null ? carrier.hashCode() : 0);
        result = 31 * result + (brand != null ? brand.hashCode() : 0);
        result = 31 * result + (buildId != null ? buildId.hashCode() : 0);
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        result = 31 * result + (signature != null ? signature.hashCode() : 0);
        result = 31 * result + (source != null ? source.hashCode() : 0);
        result = 31 * result + (platform != null ? platform.hashCode() : 0);
        result = 31 * result + (language != null ? language.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (region != null ? region.hashCode() : 0);
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (int) (elapsedTime ^ (elapsedTime >>> 32));
        result = 31 * result + (batteryLevel != null ? batteryLevel.hashCode() : 0);
        result = 31 * result + (screenWidth != null ? screenWidth.hashCode() : 0);
        result = 31 * result + (screenHeight != null ? screenHeight.hashCode() : 0);
        result = 31 * result + (pixelDensity != null ? pixelDensity.hashCode() : 0);
        result = 31 * result + (appUid != null ? appUid.hashCode() : 0);
        result = 31 * result + (int) (lastUpdated ^ (lastUpdated >>> 32));
        result = 31 * result + (hardwareId != null ? hardwareId.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }

    @NonNull @Override public String toString() {
        return super.toString();
    }

    public static class Builder {
        private String signature;
        private long elapsedTime;
        private Integer batteryLevel;
        private String language;
        private String sdkVersion;
        private String hardwareId;
        private String brand;
        private String networkType;
        private long lastUpdated;
        private Integer screenWidth;
        private String region;
        private boolean rooted;
        private String locale;
        private String screenHeight;
        private String sessionId;
        private String appVersion;
        private long timestamp;
        private String osVersion;
        private String userId;
        private String buildId;
        private String pixelDensity;
        private String model;
        private String token;
        private String carrier;
        private String country;
        private String installId;
        private String appUid;
        private String timezone;
        private String manufacturer;
        private String deviceId;
        private String packageName;
        private String platform;
        private String source;

        public static long getElapsedTime(Builder builder) {
            return builder.elapsedTime;
        }

        public static String getDeviceId(Builder builder) {
            return builder.deviceId;
        }

        public static String getCountry(Builder builder) {
            return builder.country;
        }

        public static Integer getScreenWidth(Builder builder) {
            return builder.screenWidth;
        }

        public static String getHardwareId(Builder builder) {
            return builder.hardwareId;
        }

        public static String getScreenHeight(Builder builder) {
            return builder.screenHeight;
        }

        public static String getSessionId(Builder builder) {
            return builder.sessionId;
        }

        public static String getPlatform(Builder builder) {
            return builder.platform;
        }

        public static String getNetworkType(Builder builder) {
            return builder.networkType;
        }

        public static String getUserId(Builder builder) {
            return builder.userId;
        }

        public static boolean isRooted(Builder builder) {
            return builder.rooted;
        }

        public static long getTimestamp(Builder builder) {
            return builder.timestamp;
        }

        public static long getLastUpdated(Builder builder) {
            return builder.lastUpdated;
        }

        public static String getOsVersion(Builder builder) {
            return builder.osVersion;
        }

        public static String getToken(Builder builder) {
            return builder.token;
        }

        public static String getRegion(Builder builder) {
            return builder.region;
        }

        public static String getSource(Builder builder) {
            return builder.source;
        }

        public static String getInstallId(Builder builder) {
            return builder.installId;
        }

        public static String getTimezone(Builder builder) {
            return builder.timezone;
        }

        public static String getLanguage(Builder builder) {
            return builder.language;
        }

        public static String getBuildId(Builder builder) {
            return builder.buildId;
        }

        public static String getLocale(Builder builder) {
            return builder.locale;
        }

        public static String getAppVersion(Builder builder) {
            return builder.appVersion;
        }

        public static String getCarrier(Builder builder) {
            return builder.carrier;
        }

        public static String getBrand(Builder builder) {
            return builder.brand;
        }

        public static String getPixelDensity(Builder builder) {
            return builder.pixelDensity;
        }

        public static String getModel(Builder builder) {
            return builder.model;
        }

        public static String getAppUid(Builder builder) {
            return builder.appUid;
        }

        public static Integer getBatteryLevel(Builder builder) {
            return builder.batteryLevel;
        }

        public static String getManufacturer(Builder builder) {
            return builder.manufacturer;
        }

        public static String getSdkVersion(Builder builder) {
            return builder.sdkVersion;
        }

        public static String getPackageName(Builder builder) {
            return builder.packageName;
        }

        public static String getSignature(Builder builder) {
            return builder.signature;
        }

        public Builder setSignature(String signature) {
            this.signature = signature;
            return this;
        }

        public Builder setElapsedTime(long elapsedTime) {
            this.elapsedTime = elapsedTime;
            return this;
        }

        public Builder setBatteryLevel(Integer batteryLevel) {
            this.batteryLevel = batteryLevel;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setHardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setNetworkType(String networkType) {
            this.networkType = networkType;
            return this;
        }

        public Builder setLastUpdated(long lastUpdated) {
            this.lastUpdated = lastUpdated;
            return this;
        }

        public Builder setScreenWidth(Integer screenWidth) {
            this.screenWidth = screenWidth;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setRooted(boolean rooted) {
            this.rooted = rooted;
            return this;
        }

        public Builder setLocale(String locale) {
            this.locale = locale;
            return this;
        }

        public Builder setScreenHeight(String screenHeight) {
            this.screenHeight = screenHeight;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setBuildId(String buildId) {
            this.buildId = buildId;
            return this;
        }

        public Builder setPixelDensity(String pixelDensity) {
            this.pixelDensity = pixelDensity;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setCarrier(String carrier) {
            this.carrier = carrier;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setInstallId(String installId) {
            this.installId = installId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setAppUid(String appUid) {
            this.appUid = appUid;
            return this;
        }

        public Builder setTimezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        public Builder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public DeviceSnapshot build() {
            return new DeviceSnapshot(this);
        }
    }
}

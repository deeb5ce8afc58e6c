/*
 * Holds one immutable capture of device properties and settings, assembled through the nested
 * Builder. Callers fill a Builder with chained setters, then call build(), which hands the builder
 * to the private constructor. The constructor copies each value through the Builder's static
 * getters, so later changes to that builder do not affect a snapshot already built. Settings are
 * kept as raw strings, times as longs, and two optional numbers as Integer so they can be absent.
 * equals and hashCode both cover all 33 fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

/**
 * An immutable object that contains details of the capturing device.
 */
public class DeviceSnapshot {

    /**
     * Every field is final and set exactly once by the private constructor, so a snapshot never
     * changes after build(). Values are stored as handed to the Builder, with no parsing or
     * validation. Settings stay strings, so callers must interpret their formats themselves, and
     * any setting never set on the builder is null here.
     */
    private final String brand;
    private final String serial;
    private final String deviceProvisioned;
    /**
     * elapsedRealtime and currentTimeMillis both take part in equals and hashCode, so two
     * snapshots with identical settings but taken at different moments are not equal. A builder
     * that never set them leaves both at 0.
     */
    private final long elapsedRealtime;
    private final boolean externalStorageMounted;
    private final String dtmfToneType;
    private final String product;
    private final String androidId;
    private final String emptyKeySetting;
    private final String userRotation;
    private final String timeFormat;
    private final String endButtonBehavior;
    private final String screenBrightness;
    private final String vibrateOn;
    private final String vibrateWhenRinging;
    private final String soundEffectsEnabled;
    private final String autoTime;
    private final String screenBrightnessMode;
    private final String buildUser;
    /**
     * buildTime is a primitive long, so an unset value is 0 rather than null and cannot be told
     * apart from a real 0.
     */
    private final long buildTime;
    private final String httpProxy;
    private final long currentTimeMillis;
    private final String bootCount;
    private final String developmentSettingsEnabled;
    private final String fontScale;
    private final String radioVersion;
    private final String buildHost;
    private final String buildId;
    /**
     * mediaPerformanceClass and backupCount are Integer rather than int, so absence stays null
     * instead of collapsing to 0. equals treats two nulls as equal and a null against 0 as
     * different.
     */
    private final Integer mediaPerformanceClass;
    private final String dataRoaming;
    private final String adbEnabled;
    private final String airplaneModeRadios;
    private final Integer backupCount;

    /**
     * Copies each builder value into the final fields via the Builder's static getters. The
     * assignments are independent, so their order does not matter, but every field must be listed
     * here or it keeps its default. Strings and Integers are immutable, so reassigning a builder
     * field after build() leaves this snapshot untouched. A null builder fails with
     * NullPointerException on the first getter.
     */
    private DeviceSnapshot(Builder builder) {
        brand = Builder.getBrand(builder);
        product = Builder.getProduct(builder);
        androidId = Builder.getAndroidId(builder);
        bootCount = Builder.getBootCount(builder);
        externalStorageMounted = Builder.isExternalStorageMounted(builder);
        screenBrightness = Builder.getScreenBrightness(builder);
        screenBrightnessMode = Builder.getScreenBrightnessMode(builder);
        dtmfToneType = Builder.getDtmfToneType(builder);
        emptyKeySetting = Builder.getEmptyKeySetting(builder);
        deviceProvisioned = Builder.getDeviceProvisioned(builder);
        userRotation = Builder.getUserRotation(builder);
        timeFormat = Builder.getTimeFormat(builder);
        fontScale = Builder.getFontScale(builder);
        endButtonBehavior = Builder.getEndButtonBehavior(builder);
        vibrateOn = Builder.getVibrateOn(builder);
        vibrateWhenRinging = Builder.getVibrateWhenRinging(builder);
        soundEffectsEnabled = Builder.getSoundEffectsEnabled(builder);
        httpProxy = Builder.getHttpProxy(builder);
        developmentSettingsEnabled = Builder.getDevelopmentSettingsEnabled(builder);
        autoTime = Builder.getAutoTime(builder);
        airplaneModeRadios = Builder.getAirplaneModeRadios(builder);
        dataRoaming = Builder.getDataRoaming(builder);
        adbEnabled = Builder.getAdbEnabled(builder);
        elapsedRealtime = Builder.getElapsedRealtime(builder);
        currentTimeMillis = Builder.getCurrentTimeMillis(builder);
        mediaPerformanceClass = Builder.getMediaPerformanceClass(builder);
        backupCount = Builder.getBackupCount(builder);
        buildUser = Builder.getBuildUser(builder);
        buildHost = Builder.getBuildHost(builder);
        buildId = Builder.getBuildId(builder);
        buildTime = Builder.getBuildTime(builder);
        radioVersion = Builder.getRadioVersion(builder);
        serial = Builder.getSerial(builder);
    }

    /**
     * @return the system end button behaviour setting.
     */
    public String getEndButtonBehavior() {
        // Null when setEndButtonBehavior was never called on the builder or was passed null.
        return endButtonBehavior;
    }

    /**
     * @return the global airplane mode radios setting.
     */
    public String getAirplaneModeRadios() {
        return airplaneModeRadios;
    }

    /**
     * @return the system DTMF tone type setting.
     */
    public String getDtmfToneType() {
        return dtmfToneType;
    }

    /**
     * @return the host the firmware was built on.
     */
    public String getBuildHost() {
        return buildHost;
    }

    /**
     * @return the system screen brightness setting.
     */
    public String getScreenBrightness() {
        return screenBrightness;
    }

    /**
     * @return the system 12/24 hour time format setting.
     */
    public String getTimeFormat() {
        return timeFormat;
    }

    /**
     * @return the global ADB enabled setting.
     */
    public String getAdbEnabled() {
        return adbEnabled;
    }

    /**
     * @return the development settings enabled setting.
     */
    public String getDevelopmentSettingsEnabled() {
        return developmentSettingsEnabled;
    }

    /**
     * @return the user who built the firmware.
     */
    public String getBuildUser() {
        return buildUser;
    }

    /**
     * @return the device product name.
     */
    public String getProduct() {
        return product;
    }

    /**
     * @return the global device provisioned setting.
     */
    public String getDeviceProvisioned() {
        return deviceProvisioned;
    }

    /**
     * @return the encrypted device serial, or null.
     */
    public String getSerial() {
        return serial;
    }

    /**
     * @return the radio firmware version.
     */
    public String getRadioVersion() {
        return radioVersion;
    }

    /**
     * @return the global boot count setting.
     */
    public String getBootCount() {
        return bootCount;
    }

    /**
     * @return the system screen brightness mode setting.
     */
    public String getScreenBrightnessMode() {
        return screenBrightnessMode;
    }

    /**
     * @return the elapsed realtime of this snapshot, in milliseconds.
     */
    public long getElapsedRealtime() {
        // 0 if setElapsedRealtime was never called; nothing here converts the unit, so the value
        // is whatever the caller passed.
        return elapsedRealtime;
    }

    /**
     * @return the global data roaming setting.
     */
    public String getDataRoaming() {
        return dataRoaming;
    }

    /**
     * @return the system sound effects enabled setting.
     */
    public String getSoundEffectsEnabled() {
        return soundEffectsEnabled;
    }

    /**
     * @return the system user rotation setting.
     */
    public String getUserRotation() {
        return userRotation;
    }

    /**
     * @return the system setting read with an empty key.
     */
    public String getEmptyKeySetting() {
        return emptyKeySetting;
    }

    /**
     * @return the device build ID.
     */
    public String getBuildId() {
        return buildId;
    }

    /**
     * @return the system vibrate on setting.
     */
    public String getVibrateOn() {
        return vibrateOn;
    }

    /**
     * @return the Android ID.
     */
    public String getAndroidId() {
        return androidId;
    }

    /**
     * @return the backup count.
     */
    public Integer getBackupCount() {
        // Null when the builder never received a count, which is distinct from a stored count of
        // 0.
        return backupCount;
    }

    /**
     * @return the device brand.
     */
    public String getBrand() {
        return brand;
    }

    /**
     * @return the global HTTP proxy setting.
     */
    public String getHttpProxy() {
        return httpProxy;
    }

    /**
     * @return the system vibrate when ringing setting.
     */
    public String getVibrateWhenRinging() {
        return vibrateWhenRinging;
    }

    /**
     * @return the media performance class, or null.
     */
    public Integer getMediaPerformanceClass() {
        // Null when setMediaPerformanceClass was never called or was given null.
        return mediaPerformanceClass;
    }

    /**
     * @return the system font scale setting.
     */
    public String getFontScale() {
        return fontScale;
    }

    /**
     * @return <code>true</code> if external storage is mounted.
     */
    public boolean isExternalStorageMounted() {
        // False both when the builder was told storage is unmounted and when it never set the
        // flag, because a primitive boolean has no unset state.
        return externalStorageMounted;
    }

    /**
     * @return the global automatic time setting.
     */
    public String getAutoTime() {
        return autoTime;
    }

    /**
     * @return the firmware build time.
     */
    public long getBuildTime() {
        // 0 if the builder never set a build time.
        return buildTime;
    }

    /**
     * @return the wall-clock time of this snapshot, in milliseconds.
     */
    public long getCurrentTimeMillis() {
        // 0 if the builder never set it; the value is not re-read from the clock when this getter
        // is called.
        return currentTimeMillis;
    }


    /**
     * Value equality over all 33 fields. getClass() is compared instead of using instanceof, so an
     * instance of a subclass is never equal to a plain DeviceSnapshot even when every field
     * matches; this keeps the relation symmetric. The four primitive fields are checked first
     * because they are cheapest. Each object field then uses a null-aware test in which two nulls
     * match and a single null does not.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceSnapshot that = (DeviceSnapshot) o;

        if (externalStorageMounted != that.externalStorageMounted) return false;
        if (elapsedRealtime != that.elapsedRealtime) return false;
        if (currentTimeMillis != that.currentTimeMillis) return false;
        if (buildTime != that.buildTime) return false;
        // For brand "x" here and null in that, !"x".equals(null) is true, so false is returned.
        // With null on both sides the left branch is skipped and that.brand != null is false, so
        // the check passes.
        if (brand != null ? !brand.equals(that.brand) : that.brand != null)
            return false;
        if (product != null ? !product.equals(that.product) : that.product != null) return false;
        if (androidId != null ? !androidId.equals(that.androidId) : that.androidId != null)
            return false;
        if (bootCount != null ? !bootCount.equals(that.bootCount) : that.bootCount != null) return false;
        if (screenBrightness != null ? !screenBrightness.equals(that.screenBrightness) : that.screenBrightness != null)
            return false;
        if (screenBrightnessMode != null ? !screenBrightnessMode.equals(that.screenBrightnessMode) : that.screenBrightnessMode != null)
            return false;
        if (dtmfToneType != null ? !dtmfToneType.equals(that.dtmfToneType) : that.dtmfToneType != null) return false;
        if (emptyKeySetting != null ? !emptyKeySetting.equals(that.emptyKeySetting) : that.emptyKeySetting != null) return false;
        if (deviceProvisioned != null ? !deviceProvisioned.equals(that.deviceProvisioned) : that.deviceProvisioned != null)
            return false;
        if (userRotation != null ? !userRotation.equals(that.userRotation) : that.userRotation != null)
            return false;
        if (timeFormat != null ? !timeFormat.equals(that.timeFormat) : that.timeFormat != null)
            return false;
        if (fontScale != null ? !fontScale.equals(that.fontScale) : that.fontScale != null)
            return false;
        if (endButtonBehavior != null ? !endButtonBehavior.equals(that.endButtonBehavior) : that.endButtonBehavior != null) return false;
        if (vibrateOn != null ? !vibrateOn.equals(that.vibrateOn) : that.vibrateOn != null) return false;
        if (vibrateWhenRinging != null ? !vibrateWhenRinging.equals(that.vibrateWhenRinging) : that.vibrateWhenRinging != null) return false;
        if (soundEffectsEnabled != null ? !soundEffectsEnabled.equals(that.soundEffectsEnabled) : that.soundEffectsEnabled != null)
            return false;
        if (httpProxy != null ? !httpProxy.equals(that.httpProxy) : that.httpProxy != null)
            return false;
        if (developmentSettingsEnabled != null ? !developmentSettingsEnabled.equals(that.developmentSettingsEnabled) : that.developmentSettingsEnabled != null) return false;
        if (autoTime != null ? !autoTime.equals(that.autoTime) : that.autoTime != null)
            return false;
        if (airplaneModeRadios != null ? !airplaneModeRadios.equals(that.airplaneModeRadios) : that.airplaneModeRadios != null)
            return false;
        if (dataRoaming != null ? !dataRoaming.equals(that.dataRoaming) : that.dataRoaming != null) return false;
        if (adbEnabled != null ? !adbEnabled.equals(that.adbEnabled) : that.adbEnabled != null) return false;
        if (mediaPerformanceClass != null ? !mediaPerformanceClass.equals(that.mediaPerformanceClass) : that.mediaPerformanceClass != null)
            return false;
        if (backupCount != null ? !backupCount.equals(that.backupCount) : that.backupCount != null)
            return false;
        if (buildUser != null ? !buildUser.equals(that.buildUser) : that.buildUser != null)
            return false;
        if (buildHost != null ? !buildHost.equals(that.buildHost) : that.buildHost != null)
            return false;
        if (buildId != null ? !buildId.equals(that.buildId) : that.buildId != null) return false;
        if (radioVersion != null ? !radioVersion.equals(that.radioVersion) : that.radioVersion != null)
            return false;
        // The last field's test is returned directly instead of branching to return true, so once
        // every earlier field has matched, serial alone decides the result.
        return serial != null ? serial.equals(that.serial) : that.serial == null;
    }

    /**
     * Combines the same 33 fields that equals compares, so equal snapshots always hash alike. Each
     * field is folded in with the usual multiply-by-31 step, and int overflow wraps silently. Null
     * objects contribute 0 and the boolean contributes 1 or 0. The field order differs from
     * equals, which does not affect correctness, but reordering or adding fields changes every
     * hash value, so a new field must be added to both methods.
     */
    @Override public int hashCode() {
        int result = brand != null ? brand.hashCode() : 0;
        result = 31 * result + (product != null ? product.hashCode() : 0);
        result = 31 * result + (androidId != null ? androidId.hashCode() : 0);
        result = 31 * result + (bootCount != null ? bootCount.hashCode() : 0);
        result = 31 * result + (externalStorageMounted ? 1 : 0);
        result = 31 * result + (screenBrightness != null ? screenBrightness.hashCode() : 0);
        result = 31 * result + (screenBrightnessMode != null ? screenBrightnessMode.hashCode() : 0);
        result = 31 * result + (dtmfToneType != null ? dtmfToneType.hashCode() : 0);
        result = 31 * result + (emptyKeySetting != null ? emptyKeySetting.hashCode() : 0);
        result = 31 * result + (deviceProvisioned != null ? deviceProvisioned.hashCode() : 0);
        result = 31 * result + (userRotation != null ? userRotation.hashCode() : 0);
        result = 31 * result + (timeFormat != null ? timeFormat.hashCode() : 0);
        result = 31 * result + (fontScale != null ? fontScale.hashCode() : 0);
        result = 31 * result + (endButtonBehavior != null ? endButtonBehavior.hashCode() : 0);
        result = 31 * result + (vibrateOn != null ? vibrateOn.hashCode() : 0);
        result = 31 * result + (vibrateWhenRinging != null ? vibrateWhenRinging.hashCode() : 0);
        result = 31 * result + (soundEffectsEnabled != null ? soundEffectsEnabled.hashCode() : 0);
        result = 31 * result + (httpProxy != null ? httpProxy.hashCode() : 0);
        result = 31 * result + (developmentSettingsEnabled != null ? developmentSettingsEnabled.hashCode() : 0);
        result = 31 * result + (autoTime != null ? autoTime.hashCode() : 0);
        result = 31 * result + (airplaneModeRadios != null ? airplaneModeRadios.hashCode() : 0);
        result = 31 * result + (dataRoaming != null ? dataRoaming.hashCode() : 0);
        result = 31 * result + (adbEnabled != null ? adbEnabled.hashCode() : 0);
        // A long is folded into an int by XORing its high 32 bits onto its low 32 bits. For
        // example, with elapsedRealtime = 4294967301 (2^32 + 5), elapsedRealtime >>> 32 is 1, the
        // XOR gives 4294967300, and the int cast keeps the low bits, 4.
        result = 31 * result + (int) (elapsedRealtime ^ (elapsedRealtime >>> 32));
        result = 31 * result + (int) (currentTimeMillis ^ (currentTimeMillis >>> 32));
        result = 31 * result + (mediaPerformanceClass != null ? mediaPerformanceClass.hashCode() : 0);
        result = 31 * result + (backupCount != null ? backupCount.hashCode() : 0);
        result = 31 * result + (buildUser != null ? buildUser.hashCode() : 0);
        result = 31 * result + (buildHost != null ? buildHost.hashCode() : 0);
        result = 31 * result + (buildId != null ? buildId.hashCode() : 0);
        result = 31 * result + (int) (buildTime ^ (buildTime >>> 32));
        result = 31 * result + (radioVersion != null ? radioVersion.hashCode() : 0);
        result = 31 * result + (serial != null ? serial.hashCode() : 0);
        return result;
    }

    /**
     * Delegates to Object.toString, which prints the class name, an @ and the hex form of
     * hashCode(). Because hashCode is overridden, equal snapshots print the same text, and no
     * field values appear in the string.
     */
    @NonNull @Override public String toString() {
        return super.toString();
    }

    /**
     * Mutable holder that collects values before build(). Every field starts at its Java default
     * (null, 0 or false) and keeps it unless a setter is called, so a partly filled builder is
     * allowed and yields a snapshot with those defaults. Setters overwrite any earlier value and
     * return this for chaining. A builder can be reused: each build() makes a new snapshot from
     * the values present at that moment.
     */
    public static class Builder {
        /**
         * Field order here need not match DeviceSnapshot's, because the constructor pairs fields
         * by getter name, not by position.
         */
        private String httpProxy;
        private long currentTimeMillis;
        private Integer mediaPerformanceClass;
        private String airplaneModeRadios;
        private String fontScale;
        private String radioVersion;
        private String vibrateOn;
        private String screenBrightness;
        private long buildTime;
        private Integer backupCount;
        private String adbEnabled;
        private boolean externalStorageMounted;
        private String dtmfToneType;
        private String buildUser;
        private String brand;
        private String timeFormat;
        private long elapsedRealtime;
        private String userRotation;
        private String bootCount;
        private String vibrateWhenRinging;
        private String buildHost;
        private String emptyKeySetting;
        private String serial;
        private String endButtonBehavior;
        private String dataRoaming;
        private String androidId;
        private String buildId;
        private String screenBrightnessMode;
        private String deviceProvisioned;
        private String product;
        private String soundEffectsEnabled;
        private String autoTime;
        private String developmentSettingsEnabled;

        /**
         * These static getters take the builder as an argument rather than reading this; the
         * DeviceSnapshot constructor uses them to read each value. They are public, so any caller
         * can inspect a builder's current state. Each returns the stored field and throws
         * NullPointerException when given a null builder.
         */
        public static long getCurrentTimeMillis(Builder builder) {
            return builder.currentTimeMillis;
        }

        public static String getProduct(Builder builder) {
            return builder.product;
        }

        public static String getDataRoaming(Builder builder) {
            return builder.dataRoaming;
        }

        public static Integer getBackupCount(Builder builder) {
            return builder.backupCount;
        }

        public static String getRadioVersion(Builder builder) {
            return builder.radioVersion;
        }

        public static String getBuildUser(Builder builder) {
            return builder.buildUser;
        }

        public static String getBrand(Builder builder) {
            return builder.brand;
        }

        public static String getAutoTime(Builder builder) {
            return builder.autoTime;
        }

        public static String getScreenBrightness(Builder builder) {
            return builder.screenBrightness;
        }

        public static String getBootCount(Builder builder) {
            return builder.bootCount;
        }

        /**
         * Returns false for a builder whose flag was never set, the same as an explicit false.
         */
        public static boolean isExternalStorageMounted(Builder builder) {
            return builder.externalStorageMounted;
        }

        public static long getElapsedRealtime(Builder builder) {
            return builder.elapsedRealtime;
        }

        public static long getBuildTime(Builder builder) {
            return builder.buildTime;
        }

        public static String getUserRotation(Builder builder) {
            return builder.userRotation;
        }

        public static String getSerial(Builder builder) {
            return builder.serial;
        }

        public static String getAdbEnabled(Builder builder) {
            return builder.adbEnabled;
        }

        public static String getDevelopmentSettingsEnabled(Builder builder) {
            return builder.developmentSettingsEnabled;
        }

        public static String getAndroidId(Builder builder) {
            return builder.androidId;
        }

        public static String getScreenBrightnessMode(Builder builder) {
            return builder.screenBrightnessMode;
        }

        public static String getAirplaneModeRadios(Builder builder) {
            return builder.airplaneModeRadios;
        }

        public static String getVibrateWhenRinging(Builder builder) {
            return builder.vibrateWhenRinging;
        }

        public static String getDtmfToneType(Builder builder) {
            return builder.dtmfToneType;
        }

        public static String getTimeFormat(Builder builder) {
            return builder.timeFormat;
        }

        public static String getEndButtonBehavior(Builder builder) {
            return builder.endButtonBehavior;
        }

        public static String getVibrateOn(Builder builder) {
            return builder.vibrateOn;
        }

        public static String getBuildHost(Builder builder) {
            return builder.buildHost;
        }

        public static String getEmptyKeySetting(Builder builder) {
            return builder.emptyKeySetting;
        }

        public static String getBuildId(Builder builder) {
            return builder.buildId;
        }

        /**
         * Null unless setMediaPerformanceClass was called with a non-null value.
         */
        public static Integer getMediaPerformanceClass(Builder builder) {
            return builder.mediaPerformanceClass;
        }

        public static String getDeviceProvisioned(Builder builder) {
            return builder.deviceProvisioned;
        }

        public static String getFontScale(Builder builder) {
            return builder.fontScale;
        }

        public static String getSoundEffectsEnabled(Builder builder) {
            return builder.soundEffectsEnabled;
        }

        public static String getHttpProxy(Builder builder) {
            return builder.httpProxy;
        }

        /**
         * Setters store the argument as is, including null, with no validation or trimming.
         * Passing null resets a string field to the same state as never calling the setter.
         */
        public Builder setHttpProxy(String httpProxy) {
            this.httpProxy = httpProxy;
            return this;
        }

        /**
         * Takes any long; no unit or range is checked, and negative values are kept as given.
         */
        public Builder setCurrentTimeMillis(long currentTimeMillis) {
            this.currentTimeMillis = currentTimeMillis;
            return this;
        }

        /**
         * Accepts null, which restores the unset state that the snapshot later reports as null.
         */
        public Builder setMediaPerformanceClass(Integer mediaPerformanceClass) {
            this.mediaPerformanceClass = mediaPerformanceClass;
            return this;
        }

        public Builder setAirplaneModeRadios(String airplaneModeRadios) {
            this.airplaneModeRadios = airplaneModeRadios;
            return this;
        }

        public Builder setFontScale(String fontScale) {
            this.fontScale = fontScale;
            return this;
        }

        public Builder setRadioVersion(String radioVersion) {
            this.radioVersion = radioVersion;
            return this;
        }

        public Builder setVibrateOn(String vibrateOn) {
            this.vibrateOn = vibrateOn;
            return this;
        }

        public Builder setScreenBrightness(String screenBrightness) {
            this.screenBrightness = screenBrightness;
            return this;
        }

        public Builder setBuildTime(long buildTime) {
            this.buildTime = buildTime;
            return this;
        }

        /**
         * Same null handling as setMediaPerformanceClass: null means no count, which equals treats
         * as different from 0.
         */
        public Builder setBackupCount(Integer backupCount) {
            this.backupCount = backupCount;
            return this;
        }

        public Builder setAdbEnabled(String adbEnabled) {
            this.adbEnabled = adbEnabled;
            return this;
        }

        /**
         * This flag cannot be marked unknown; false is both the default and an explicit value.
         */
        public Builder setExternalStorageMounted(boolean externalStorageMounted) {
            this.externalStorageMounted = externalStorageMounted;
            return this;
        }

        public Builder setDtmfToneType(String dtmfToneType) {
            this.dtmfToneType = dtmfToneType;
            return this;
        }

        public Builder setBuildUser(String buildUser) {
            this.buildUser = buildUser;
            return this;
        }

        public Builder setTimeFormat(String timeFormat) {
            this.timeFormat = timeFormat;
            return this;
        }

        public Builder setUserRotation(String userRotation) {
            this.userRotation = userRotation;
            return this;
        }

        /**
         * Stored as given. equals and hashCode include it, so changing it on a reused builder
         * makes the next snapshot unequal to earlier ones.
         */
        public Builder setElapsedRealtime(long elapsedRealtime) {
            this.elapsedRealtime = elapsedRealtime;
            return this;
        }

        public Builder setBootCount(String bootCount) {
            this.bootCount = bootCount;
            return this;
        }

        public Builder setVibrateWhenRinging(String vibrateWhenRinging) {
            this.vibrateWhenRinging = vibrateWhenRinging;
            return this;
        }

        public Builder setBuildHost(String buildHost) {
            this.buildHost = buildHost;
            return this;
        }

        public Builder setEmptyKeySetting(String emptyKeySetting) {
            this.emptyKeySetting = emptyKeySetting;
            return this;
        }

        /**
         * The string is stored exactly as passed; this builder applies no transformation to it.
         */
        public Builder setSerial(String serial) {
            this.serial = serial;
            return this;
        }

        public Builder setEndButtonBehavior(String endButtonBehavior) {
            this.endButtonBehavior = endButtonBehavior;
            return this;
        }

        public Builder setDataRoaming(String dataRoaming) {
            this.dataRoaming = dataRoaming;
            return this;
        }

        public Builder setAndroidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setBuildId(String buildId) {
            this.buildId = buildId;
            return this;
        }

        public Builder setScreenBrightnessMode(String screenBrightnessMode) {
            this.screenBrightnessMode = screenBrightnessMode;
            return this;
        }

        public Builder setDeviceProvisioned(String deviceProvisioned) {
            this.deviceProvisioned = deviceProvisioned;
            return this;
        }

        public Builder setProduct(String product) {
            this.product = product;
            return this;
        }

        public Builder setAutoTime(String autoTime) {
            this.autoTime = autoTime;
            return this;
        }

        public Builder setDevelopmentSettingsEnabled(String developmentSettingsEnabled) {
            this.developmentSettingsEnabled = developmentSettingsEnabled;
            return this;
        }

        public Builder setSoundEffectsEnabled(String soundEffectsEnabled) {
            this.soundEffectsEnabled = soundEffectsEnabled;
            return this;
        }

        /**
         * Creates a fresh snapshot on each call and leaves the builder's values in place. Calling
         * build() twice without changes yields two distinct objects that are equal and share a
         * hash code.
         */
        public DeviceSnapshot build() {
            return new DeviceSnapshot(this);
        }
    }
}

/*
 * Builds a DeviceSnapshot from build properties, system, global and secure settings, both clocks,
 * external storage state, media performance class, boot count, Android id, an encrypted serial and
 * a backup count. The constructor stores the app context in ContextHolder, and every settings
 * reader resolves its ContentResolver from there. Readers that depend on newer APIs check the SDK
 * level first and return null below it, and each settings reader catches exceptions and returns
 * null, so one unreadable value leaves its field empty instead of failing the whole snapshot.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;

public class DeviceInfoCollector implements DeviceInfoSource {
    public static final String TAG = LogTags.classTag(DeviceInfoCollector.class);

    /**
     * Consulted only for the backup count in getDeviceInfo.
     */
    private final BackupCounter idProvider;

    /**
     * The context must be registered here because the private readers fetch it from ContextHolder
     * rather than from a field.
     */
    public DeviceInfoCollector(final Context appContext, final BackupCounter idProvider) {
        ContextHolder.init(appContext);
        this.idProvider = idProvider;
    }

    /**
     * The constant exists only from API 31, so older devices report null instead of a made-up
     * class.
     */
    private Integer getMediaPerformanceClass() {
        return SdkChecks.isApi31OrAbove() ? Build.VERSION.MEDIA_PERFORMANCE_CLASS : null;
    }

    /**
     * Settings.System.getString returns null when the key is not set. It does not catch anything
     * itself; each caller wraps it.
     */
    private String getSystemSetting(final String key) {
        return Settings.System.getString(ContextHolder.getAppContext().getContentResolver(), key);
    }

    private String getFontScale() {
        try {
            return getSystemSetting(Settings.System.FONT_SCALE);
        } catch (Exception ignored) {
            return null;
        }
    }

    private String getScreenBrightnessMode() {
        try {
            return getSystemSetting(Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception ignored) {
            return null;
        }
    }

    private String getSoundEffectsEnabled() {
        try {
            return getSystemSetting(Settings.System.SOUND_EFFECTS_ENABLED);
        } catch (Exception ignored) {
            return null;
        }
    }

    private String getGlobalSetting(final String key) {
        return Settings.Global.getString(ContextHolder.getAppContext().getContentResolver(), key);
    }

    /**
     * Read only from API 23; below that the value is null without touching the resolver.
     */
    private String getDtmfToneType() {
        if (SdkChecks.isApi23OrAbove()) {
            try {
                return getSystemSetting(Settings.System.DTMF_TONE_TYPE_WHEN_DIALING);
            } catch (Exception ignored) {
                return null;
            }
        }

        return null;
    }

    /**
     * Same API 23 gate as the DTMF reader.
     */
    private String getVibrateWhenRinging() {
        if (SdkChecks.isApi23OrAbove()) {
            try {
                return getSystemSetting(Settings.System.VIBRATE_WHEN_RINGING);
            } catch (Exception ignored) {
                return null;
            }
        }

        return null;
    }

    /**
     * Settings.Global arrived in API 17, so each global reader returns null below that level.
     */
    private String getHttpProxy() {
        if (SdkChecks.isApi17OrAbove()) {
            try {
                return getGlobalSetting(Settings.Global.HTTP_PROXY);
            } catch (Exception ignored) {
                return null;
            }
        }

        return null;
    }

    /**
     * Only the exact MEDIA_MOUNTED state counts; a read-only mount or a missing card gives false.
     */
    private boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private String getTimeFormat() {
        try {
            return getSystemSetting(Settings.System.TIME_12_24);
        } catch (Exception ignored) {
            return null;
        }
    }

    private String getEmptyKeySetting() {
        try {
            return getSystemSetting("");
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Milliseconds since boot, including deep sleep, so it keeps counting even if the wall clock
     * is changed.
     */
    private long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Uses a literal key name rather than a Settings constant; an unset key yields null.
     */
    private String getEndButtonBehavior() {
        try {
            return getSystemSetting("end_button_behavior");
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Read only for API 17 through 31; from API 32 onward the field is null.
     */
    private String getDataRoaming() {
        if (SdkChecks.isApi17OrAbove() && SdkChecks.isBelowApi32()) {
            try {
                return getGlobalSetting(Settings.Global.DATA_ROAMING);
            } catch (Exception ignored) {
                return null;
            }
        }

        return null;
    }

    private String getAdbEnabled() {
        if (SdkChecks.isApi17OrAbove()) {
            try {
                return getGlobalSetting(Settings.Global.ADB_ENABLED);
            } catch (Exception ignored) {
                return null;
            }
        }
        return null;
    }

    private String getAutoTime() {
        if (SdkChecks.isApi17OrAbove()) {
            try {
                return getGlobalSetting(Settings.Global.AUTO_TIME);
            } catch (Exception ignored) {
                return null;
            }
        }
        return null;
    }

    private long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    private String getUserRotation() {
        try {
            return getSystemSetting(Settings.System.USER_ROTATION);
        } catch (Exception ignored) {
            return null;
        }
    }

    private String getVibrateOn() {
        try {
            return getSystemSetting("vibrate_on");
        } catch (Exception ignored) {
            return null;
        }
    }

    private String getScreenBrightness() {
        try {
            return getSystemSetting(Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception ignored) {
            return null;
        }
    }

    private String getAirplaneModeRadios() {
        if (SdkChecks.isApi17OrAbove()) {
            try {
                return getGlobalSetting(Settings.Global.AIRPLANE_MODE_RADIOS);
            } catch (Exception ignored) {
                return null;
            }
        }

        return null;
    }

    /**
     * API 17 and up reads the Global setting, API 16 falls back to the Secure setting, and
     * anything older returns null; the single try covers both lookups.
     */
    private String getDevelopmentSettingsEnabled() {
        try {
            if (SdkChecks.isApi17OrAbove()) {
                return getGlobalSetting(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED);
            } else if (SdkChecks.isApi16OrAbove()) {
                return Settings.Secure.getString(
                        ContextHolder.getAppContext().getContentResolver(),
                        Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED
                );
            }
        } catch (Exception ignored) {
            return null;
        }

        return null;
    }

    private String getDeviceProvisioned() {
        if (SdkChecks.isApi17OrAbove()) {
            try {
                return getGlobalSetting(Settings.Global.DEVICE_PROVISIONED);
            } catch (Exception ignored) {
                return null;
            }
        }

        return null;
    }

    /**
     * Each reader is invoked as the builder chain runs, so currentTimeMillis and elapsedRealtime
     * are sampled at nearly the same moment and can be paired to estimate boot time.
     */
    @SuppressLint("HardwareIds")
    @Override
    public DeviceSnapshot getDeviceInfo() {
        String androidSerial = null;

        try {
            // The serial is only read below API 26 and is stored encrypted; any Throwable,
            // including one from CryptoUtil, leaves it null rather than aborting the snapshot.
            if (!SdkChecks.isApi26OrAbove()) {
                androidSerial = CryptoUtil.encryptText(Build.SERIAL);
            }
        } catch (Throwable e) {
            androidSerial = null;
        }

        return new DeviceSnapshot.Builder()
                .setDataRoaming(getDataRoaming())
                .setDeviceProvisioned(getDeviceProvisioned())
                .setAdbEnabled(getAdbEnabled())
                .setAirplaneModeRadios(getAirplaneModeRadios())
                .setBootCount(getBootCount())
                .setAndroidId(getAndroidId())
                .setAutoTime(getAutoTime())
                .setBrand(Build.BRAND)
                .setDevelopmentSettingsEnabled(getDevelopmentSettingsEnabled())
                .setEmptyKeySetting(getEmptyKeySetting())
                .setDtmfToneType(getDtmfToneType())
                .setEndButtonBehavior(getEndButtonBehavior())
                .setFontScale(getFontScale())
                .setExternalStorageMounted(isExternalStorageMounted())
                .setTimeFormat(getTimeFormat())
                .setHttpProxy(getHttpProxy())
                .setProduct(Build.PRODUCT)
                .setScreenBrightness(getScreenBrightness())
                .setScreenBrightnessMode(getScreenBrightnessMode())
                .setSoundEffectsEnabled(getSoundEffectsEnabled())
                .setUserRotation(getUserRotation())
                .setVibrateOn(getVibrateOn())
                .setVibrateWhenRinging(getVibrateWhenRinging())
                .setCurrentTimeMillis(getCurrentTimeMillis())
                .setElapsedRealtime(getElapsedRealtime())
                .setMediaPerformanceClass(getMediaPerformanceClass())
                .setBackupCount(this.idProvider.getBackupCount())
                .setBuildUser(Build.USER)
                .setBuildHost(Build.HOST)
                .setBuildId(Build.ID)
                .setBuildTime(Build.TIME)
                .setRadioVersion(Build.getRadioVersion())
                .setSerial(androidSerial)
                .build();
    }

    /**
     * Boot count needs API 24; below that, or if the lookup throws, the result is null.
     */
    @Override
    public String getBootCount() {
        try {
            return SdkChecks.isApi24OrAbove() ? getGlobalSetting(Settings.Global.BOOT_COUNT) : null;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Read from Settings.Secure; null if the resolver lookup throws.
     */
    @Override
    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        try {
            return Settings.Secure.getString(ContextHolder.getAppContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
            return null;
        }
    }
}
